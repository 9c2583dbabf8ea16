/*
 * Fetches one page of scene entries for the current city over the encrypted network service and
 * delivers it to LuckSceneActivity. Only one request is kept alive at a time in
 * compositeDisposable. detachView also clears it, so no callback reaches a detached view.
 */
package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LuckScenePresenter extends BasePresenter<LuckSceneActivity> {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    public void detachView() {
        super.detachView();
        compositeDisposable.clear();
    }
    public void loadData(int pagination) {
        // Disposes any request still in flight first, so a refresh started during a load-more
        // cancels the load-more, and only the latest response updates the page counter.
        compositeDisposable.clear();
        Map<String, String> param = new HashMap();
        param.put("city", LocationConfig.currentCityCode);
        param.put("page", pagination + "");
        Disposable disposable = NetworkManager.getInstance().createEncryptedService(SunHouseRequest.class)
                .getVideoList(param)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(videoListBean -> {
                    getMvpView().updateLayout(videoListBean);

                }, throwable -> {
                    getMvpView().showError(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }
}
