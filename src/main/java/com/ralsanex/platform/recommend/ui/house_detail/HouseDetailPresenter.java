/*
 * Runs the house detail requests and delivers each result to the attached view. The three part
 * loaders and the share loader go through the shared HouseDetailApi. The part loaders use
 * ViewObserver, whose failure path logs and hides the loading indicator, while a share failure
 * goes to showError. Each view callback first checks isViewAttached, so answers that arrive after
 * the view detaches are dropped. reportLead posts to a build-dependent URL on its own and only
 * logs the outcome.
 */
package com.ralsanex.platform.recommend.ui.house_detail;

import android.util.Log;

import com.ralsanex.platform.BuildFlags;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.home.bean.ProtencialReportBean;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.model.RecommendApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the house detail page's parts and hands each to the page; a failed request shows the
 * page's error view.
 */
public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.View> implements HouseDetailContract.Presenter {

    /**
     * The shared failure path for the top, middle and bottom loads: it logs the message and hides
     * the loading indicator. Subclasses supply only success.
     */
    private abstract class ViewObserver<T> extends BaseObserver<T> {
        @Override
        public void error(Throwable e) {
            Log.e("HouseDetailPresenter", "request failed: " + e.getMessage());
            if (isViewAttached()) getMvpView().hideLoading();
        }
    }

    /**
     * Unwraps the envelope and yields null for a null response or for a response whose data is
     * null, so the view callbacks must accept null.
     */
    private static <T> T dataOf(BaseResponse<T> response) {
        return response == null ? null : response.getData();
    }

    @Override
    public void loadTopData(String city, String hid) {
        HouseDetailApi.getInstance().loadTop(city, hid, new ViewObserver<BaseResponse<DetailTopBean>>() {
            @Override
            public void success(BaseResponse<DetailTopBean> response) {
                // The check happens at delivery, not at request time, because the page may close
                // while the request is in flight.
                if (isViewAttached()) getMvpView().onTopLoaded(dataOf(response));
            }
        });
    }

    @Override
    public void loadMiddleData(String city, String hid) {
        HouseDetailApi.getInstance().loadMiddle(city, hid, new ViewObserver<BaseResponse<DetailMiddleBean>>() {
            @Override
            public void success(BaseResponse<DetailMiddleBean> response) {
                if (isViewAttached()) getMvpView().onMiddleLoaded(dataOf(response));
            }
        });
    }

    @Override
    public void loadBottomData(String city, String hid) {
        HouseDetailApi.getInstance().loadBottom(city, hid, new ViewObserver<BaseResponse<DetailBottomBean>>() {
            @Override
            public void success(BaseResponse<DetailBottomBean> response) {
                if (isViewAttached()) getMvpView().onBottomLoaded(dataOf(response));
            }
        });
    }

    @Override
    public void loadShareData(String city, String hid) {
        // A plain BaseObserver, because the share answer has no envelope and its failure is shown
        // to the user with a message instead of only hiding the loader.
        HouseDetailApi.getInstance().loadShare(city, hid, new BaseObserver<DetailShareBean>() {
            @Override
            public void success(DetailShareBean shareBean) {
                if (isViewAttached()) getMvpView().onShareLoaded(shareBean);
            }

            @Override
            public void error(Throwable e) {
                if (isViewAttached()) getMvpView().showError("分享信息获取失败");
            }
        });
    }

    /** The lead report of the building page (潜客上报), sent with the same fields. */
    @Override
    public void reportLead(String imId, String uid, String groupId, String msgId, String city, String hid) {
        // The host follows the build flag: the test host when IS_TEST_ENV is set, otherwise the
        // production host.
        String url = BuildFlags.IS_TEST_ENV ? "http://test.example/api/worktable/potential"
                : "https://prod.example/api/worktable/potential";
        // These keys are the server's field names. The city goes as city_en, the user id as
        // ucenter_id and the IM id as im_user_id, and the device id is added from the application.
        Map<String, String> params = new HashMap<>();
        params.put("hid", hid);
        params.put("city_en", city);
        params.put("im_user_id", imId);
        params.put("group", groupId);
        params.put("msgId", msgId);
        params.put("ucenter_id", uid);
        params.put("deviceId", LejuApplication.DEVICE_ID);
        // Uses the plain service, not the encrypted one, with a full URL. Neither outcome calls
        // the view.
        NetworkManager.getInstance().createPlainService(RecommendApi.class)
                .postUrl(url, params)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<BaseResponse<ProtencialReportBean>>() {
                    @Override
                    public void success(BaseResponse<ProtencialReportBean> result) {
                        Log.d("HouseDetailPresenter", "lead reported");
                    }

                    @Override
                    public void error(Throwable e) {
                        Log.e("HouseDetailPresenter", "lead report failed: " + e.getMessage());
                    }
                });
    }
}
