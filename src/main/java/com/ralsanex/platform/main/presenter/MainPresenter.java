/*
 * Looks up the city for a latitude and longitude pair through the encrypted MainRequest service. A
 * usable result goes to the main view's showCity, and CityChangeNotifier broadcasts it only when
 * CityCacheUtil holds no cached city. Failures, completion and subscription events have empty
 * handlers.
 */
package com.ralsanex.platform.main.presenter;

import android.text.TextUtils;

import com.ralsanex.platform.apiservice.MainRequest;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.main.contract.MainContract;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.CityCacheUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void loadCity(String latitude, String longitude) {
        // No ResponseTransformer is applied here, so the raw BaseResponse arrives in onNext and is
        // checked by hand.
        NetworkManager.getInstance().createEncryptedService(MainRequest.class)
                .getCity(latitude, longitude)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new Observer<BaseResponse<CityBean.LocationCity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CityBean.LocationCity> baseResponse) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Each level is tested because the response, its data, the nested data or
                        // city_en may be missing. An empty city_en discards the whole result, so
                        // showCity never sees a city without it.
                        if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().data != null
                                && !TextUtils.isEmpty(baseResponse.getData().data.city_en)) {
                            getMvpView().showCity(baseResponse.getData());
                            //无定位城市，才会分发
                            if (CityCacheUtil.getCachedCity() == null) {
                                CityChangeNotifier.getInstance().notifyCityChanged(baseResponse.getData().data);
                            }
                        }
                    }

                    // No view callback runs on failure, so the view keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
