/*
 * Loads one page of promotions for a city and passes it to the attached fragment. The request goes
 * through DiscountApi.getPromotionList on NetworkManager's encrypted service, then
 * ResponseTransformer.handleResult and the RxSchedulers transformer. Success goes to
 * showPromotions and failure to the view's showError. Only the newest request is kept, because
 * each loadData clears the shared CompositeDisposable before subscribing.
 */
package com.ralsanex.platform.discount.presenter;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.discount.DiscountApi;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.discount.fragment.DiscountPromotionFragment;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DiscountPromotionPresenter extends BasePresenter<DiscountPromotionFragment> {
    private CompositeDisposable disposables = new CompositeDisposable();

    public void loadData(int page, String city) {
        // Disposing the previous request means an earlier, slower page cannot arrive after the
        // page asked for now and replace it on screen.
        disposables.clear();
        Map<String, String> query = new HashMap<>();
        query.put("city", city);
        query.put("page", page + "");
        query.put("page_size", "10");
        Disposable disposable = NetworkManager.getInstance().createEncryptedService(DiscountApi.class).getPromotionList(query).compose(ResponseTransformer.<DiscountPromotionListBean>handleResult()).compose(RxSchedulers.getInstance().<DiscountPromotionListBean>transformer()).subscribe(bean -> showPromotions(bean), e -> {
            if (getMvpView() == null) return;
            getMvpView().showError(e.getMessage());
        });
        disposables.add(disposable);
    }

    /**
     * Skips the update when no view is attached, as the response may land after detachView.
     */
    private void showPromotions(DiscountPromotionListBean bean) throws Exception {
        if (getMvpView() == null) return;
        getMvpView().showPromotionList(bean);
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }
}
