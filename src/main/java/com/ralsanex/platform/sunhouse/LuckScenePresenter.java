package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import f.a.p.a;
import f.a.p.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the video list for the current city and hands the result to the activity.
 */
public class LuckScenePresenter extends BasePresenter<LuckSceneActivity> {
    private a compositeDisposable = new a();
    @Override
    public void detachView() {
        super.detachView();
        // Drops any request still running so no callback reaches a detached view.
        compositeDisposable.f();
    }
    public void loadData(int pagination) {
        // Cancels the previous request first, so only the latest page request can deliver; a quick
        // refresh during load-more discards the older one.
        compositeDisposable.f();
        Map<String, String> param = new HashMap();
        param.put("city", LocationConfig.currentCityCode);
        // Page number is sent as a decimal string, e.g. 2 becomes "2".
        param.put("page", pagination + "");
        b_2 disposable = NetworkManager.getInstance().createEncryptedService(SunHouseRequest.class)
                .getVideoList(param)
                .f(ResponseTransformer.handleResult())
                .f(RxSchedulers.getInstance().transformer())
                .F(videoListBean -> {
                    getMvpView().updateLayout(videoListBean);

                }, throwable -> {
                    getMvpView().showError(throwable.getMessage());
                });
        compositeDisposable.d(disposable);
    }
}
