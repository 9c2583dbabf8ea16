/*
 * Fetches the house coupon feed for a city and passes it to DiscountHouseFragmentNew. The request
 * goes through the encrypted DiscountApi service and ResponseTransformer.handleResult, then
 * RxSchedulers' transformer. Success goes to showDiscountData and failure to showError. Each
 * subscription joins `disposables`, so detachView cancels any in-flight request.
 */
package com.ralsanex.platform.discount.fragment;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.discount.DiscountApi;
import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DiscountHousePresenterNew extends BasePresenter<DiscountHouseFragmentNew> {
    /**
     * clear() in detachView disposes the current requests but leaves this container usable for
     * later loadData calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }

    public void loadData(String cityCode) {
        Map<String, String> params = new HashMap<>();
        // The only parameter is the city; the endpoint takes no page number.
        params.put("city", cityCode);
        Disposable disposable = NetworkManager.getInstance()
                .createEncryptedService(DiscountApi.class)
                .getHouseCoupons(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(discountInfoBean -> onDataLoaded(discountInfoBean), e -> {
                    // A failure that arrives after the view is gone is dropped.
                    if (getMvpView() == null) return;
                    getMvpView().showError(e.getMessage());
                });
        disposables.add(disposable);
    }

    /**
     * Declared to throw Exception so it can serve as the RxJava success Consumer; like the error
     * path, it does nothing once the view is detached.
     */
    private void onDataLoaded(DiscountHouseBeanNew discountInfoBean) throws Exception {
        if (getMvpView() == null) return;
        getMvpView().showDiscountData(discountInfoBean);
    }

}
