/*
 * Loads the daily information list for a date and city and delivers it to one of two view
 * callbacks. Both methods build an encrypted HouseCircleRequest service and send getListDayInfo
 * with the same arguments and a null third argument. The result then passes through the shared
 * scheduler transformer and ResponseTransformer.handleResult. The methods differ only in whether
 * the result reaches showDayInfo or showDayInfoSummary, so a caller picks one by how the view
 * should render it.
 */
package com.ralsanex.platform.housecircle.presenter;

import com.ralsanex.platform.apiservice.HouseCircleRequest;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;
import com.ralsanex.platform.housecircle.contract.HouseIntelligenceContract;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HouseIntelligencePresenter extends HouseIntelligenceContract.Presenter {


    @Override
    public void loadDayInfo(String pageDate, String cityCode) {//获取房屋圈天翼信息列表
        HouseCircleRequest service = NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class);
        service.getListDayInfo(pageDate,cityCode,null)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Observer<HouseIntelligenceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HouseIntelligenceBean result) {
                        // The view may detach while the request is in flight; without this check
                        // the callback would dereference a null view.
                        if (HouseIntelligencePresenter.this.getMvpView() == null) return;
                        HouseIntelligencePresenter.this.getMvpView().showDayInfo(result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (HouseIntelligencePresenter.this.getMvpView() == null) return;
                        // Errors pass the exception message to showError unchanged, so the view
                        // receives whatever text the unwrapping step or the network layer put
                        // there.
                        HouseIntelligencePresenter.this.getMvpView().showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void loadDayInfoSummary(String pageDate, String cityCode) {
        HouseCircleRequest service = NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class);
        service.getListDayInfo(pageDate,cityCode,null)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Observer<HouseIntelligenceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HouseIntelligenceBean result) {
                        if (HouseIntelligencePresenter.this.getMvpView() == null) return;
                        HouseIntelligencePresenter.this.getMvpView().showDayInfoSummary(result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (HouseIntelligencePresenter.this.getMvpView() == null) return;
                        HouseIntelligencePresenter.this.getMvpView().showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
