/*
 * Fetches a building's information through an encrypted Retrofit service and applies the shared
 * scheduler transformer. It passes the whole InfoBean to the view, or the failure's message to
 * showError. Both callbacks skip the view once it has detached.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.bean.InfoBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Loads a building's detailed information; a failed request shows the screen's error text. */
public class HouseInfoPresenter extends HouseInfoContract.IPresenter {

    /**
     * Declared here, and the presenter builds it afresh on each load. city and hid are sent as
     * form fields.
     */
    public interface Service {
        /** The answer is the bean itself: error_code beside data (InfoBean.data). */
        @FormUrlEncoded @POST("v70/housenew/house_info_detail.json")
        Observable<InfoBean> info(@Field("city") String city, @Field("hid") String hid);
    }

    @Override
    public void loadHouseInfo(String city, String hid) {
        NetworkManager.getInstance().createEncryptedService(Service.class)
                .info(city, hid)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<InfoBean>() {
                    @Override
                    public void success(InfoBean result) {
                        // The bean is passed without checking error_code or data, so showDetail
                        // receives error answers too.
                        if (isViewAttached()) getMvpView().showDetail(result);
                    }

                    @Override
                    public void error(Throwable e) {
                        // getMessage can be null for an exception that has no message, and it is
                        // passed to showError unchanged.
                        if (isViewAttached()) getMvpView().showError(e.getMessage());
                    }
                });
    }
}
