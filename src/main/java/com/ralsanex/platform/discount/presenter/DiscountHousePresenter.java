/*
 * Fetches one page of coupon listings for a city and hands the result to the attached fragment.
 * loadData builds the query and calls DiscountApi.getCouponList on the encrypted service from
 * NetworkManager. It passes the stream through ResponseTransformer.handleResult and the
 * RxSchedulers transformer, then routes success to showHouses and failure to the view's showError.
 * Every subscription goes into one CompositeDisposable, which detachView clears.
 */
package com.ralsanex.platform.discount.presenter;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.discount.DiscountApi;
import com.ralsanex.platform.discount.bean.DiscountListBean;
import com.ralsanex.platform.discount.fragment.DiscountHouseFragment;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DiscountHousePresenter extends BasePresenter<DiscountHouseFragment> {
    /**
     * Holds the requests started by loadData; clear() disposes them but keeps the composite
     * usable, so the presenter can load again after detachView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public void loadData(int page, String city) {
        Map<String, String> query = new HashMap<>();
        query.put("city", city);
        // The page number is sent as text with a fixed page size, e.g. loadData(2, c) sends page=2
        // and page_size=10.
        query.put("page", page + "");
        query.put("page_size", "10");
        Disposable disposable = NetworkManager.getInstance().createEncryptedService(DiscountApi.class).getCouponList(query).compose(ResponseTransformer.<DiscountListBean>handleResult()).compose(RxSchedulers.getInstance().<DiscountListBean>transformer()).subscribe(bean -> showHouses(bean), e -> {
            // The view may be detached before the response arrives, so a null view drops the error
            // instead of showing it.
            if (getMvpView() == null) return;
            getMvpView().showError(e.getMessage());
        });
        // Earlier requests are not cancelled here; each call adds one more subscription until
        // detachView clears them all.
        disposables.add(disposable);
    }

    private void showHouses(DiscountListBean bean) throws Exception {
        if (getMvpView() == null) return;
        getMvpView().showDiscountList(bean);
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }
}
