/*
 * Sends the house-circle list and praise requests through an encrypted service and hands each
 * decoded result to the attached view. Each call builds a fresh HouseCircleRequest service. It
 * applies the shared scheduler transformer and then ResponseTransformer.handleResult to unwrap the
 * response, and subscribes with a BaseObserver. Each callback that does any work first checks
 * getMvpView(), so a response that arrives after the view has gone is dropped.
 */
package com.ralsanex.platform.housecircle.presenter;

import com.ralsanex.platform.apiservice.HouseCircleRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.housecircle.contract.HouseCircleContract;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class HouseCirclePresenter extends HouseCircleContract.Presenter {


    @Override
    public void loadCircleList(String cityCode,int pageIndex, int pageSize) {
        HouseCircleRequest service = NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class);
        service.getHouseCircleList(cityCode,pageIndex, pageSize)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new BaseObserver<HouseCircleBean>() {
                    @Override
                    public void success(HouseCircleBean result) {
                        if (HouseCirclePresenter.this.getMvpView() == null) return;
                        HouseCirclePresenter.this.getMvpView().showCircleList(result);

                    }

                    @Override
                    public void error(Throwable e) {
                        if (HouseCirclePresenter.this.getMvpView() == null) return;
                        // A code of 1002 goes to showListErrorMessage with the server message,
                        // which lets the view show its full error layout on a first page. Any
                        // other failure goes to showError with an empty message, so the view only
                        // stops its refresh indicators and shows no toast.
                        if (((ApiException)e).getCode() == 1002){
                            HouseCirclePresenter.this.getMvpView().showListErrorMessage(e.getMessage());
                        }else {
                            HouseCirclePresenter.this.getMvpView().showError("");
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void start(Disposable d) {

                    }
                });
    }

    @Override
    public void praiseCircle(String newsid, int type,String city) {
        HouseCircleRequest service = NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class);
        service.praise(newsid,type,city)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void success(StringEntry result) {
                        if (HouseCirclePresenter.this.getMvpView() == null) return;
                        HouseCirclePresenter.this.getMvpView().onPraiseSuccess(result);
                    }

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void start(Disposable d) {

                    }
                });
    }


}
