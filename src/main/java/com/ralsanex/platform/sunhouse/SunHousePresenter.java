/*
 * Loads the page data for one city through SunHouseRequest.getList and hands the result to the
 * attached SunHouseFragment. The RxJava chain unwraps the response with ResponseTransformer and
 * applies the shared scheduler transformer before subscribing.
 */
package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SunHousePresenter extends BasePresenter<SunHouseFragment> {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void detachView() {
        super.detachView();
        compositeDisposable.clear();
    }


    public void loadData(String city) {
        // Clearing first disposes any earlier request still in flight, so only the latest city's
        // result can reach the view.
        compositeDisposable.clear();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("city", city);
        Disposable subscribe = NetworkManager.getInstance().createService(SunHouseRequest.class)
                .getList(parmas)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(listBean -> {
                    // A result that arrives after the view has detached is dropped.
                    if (null == getMvpView()) return;
                    getMvpView().updateLayout(listBean);
                }, throwable -> {
                    if (null == getMvpView()) return;
                    getMvpView().showError(throwable.getMessage());
                });
        compositeDisposable.add(subscribe);
    }

}
