/*
 * Sends the code request and the registration request over the encrypted login service and reports
 * each outcome to the attached view. Both calls share one pipeline: ResponseTransformer unwraps
 * the result, RxSchedulers switches threads, and a BaseObserver handles the outcome. Its error and
 * success hooks first check that a view is still attached. Error code 1002 is shown as a fixed
 * network-failure message, and any other error shows its own message.
 */
package com.ralsanex.platform.register.presenter;

import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.register.contract.RegisterContract;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void sendRegisterCode(String phone, int flag) {
        // flag is passed through unchanged; the registration screen sends 0.
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .getRegisterCode(phone, flag)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<StringEntry>() {

                    @Override
                    public void start(Disposable d) {
                    }

                    @Override
                    public void error(Throwable e) {
                        // The view may have been detached while the request ran; without this
                        // check the callback would call into a null view.
                        if (getMvpView() == null)
                            return;
                        // The cast assumes every error reaching this observer is an ApiException;
                        // any other Throwable would raise ClassCastException here.
                        ApiException throwable = (ApiException) e;
                        if (throwable.getCode() == 1002) {
                            getMvpView().showCodeError("网络连接失败");
                        } else {
                            getMvpView().showCodeError(e.getMessage());
                        }
                    }

                    @Override
                    public void success(StringEntry stringEntry) {
                        if (getMvpView() == null)
                            return;
                        // stringEntry.data is handed to the view, which starts the 60-second
                        // resend countdown.
                        getMvpView().onCodeSent(stringEntry.data);

                    }

                    @Override
                    public void complete() {
                    }

                });

    }

    @Override
    public void register(String phone, String password, String code) {
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .register(phone, password, code)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<UserPojo>() {

                    @Override
                    public void start(Disposable d) {
                    }

                    @Override
                    public void error(Throwable e) {
                        if (getMvpView() == null)
                            return;
                        // Same handling as the code request, but routed to the registration error
                        // display.
                        ApiException throwable = (ApiException) e;
                        if (throwable.getCode() == 1002) {
                            getMvpView().showRegisterError("网络连接失败");
                        } else {
                            getMvpView().showRegisterError(e.getMessage());
                        }
                    }

                    @Override
                    public void success(UserPojo resp) {
                        if (getMvpView() == null)
                            return;
                        // The whole response goes to the view, not only its data; the view stores
                        // resp.data as the logged-in user.
                        getMvpView().onRegisterSuccess(resp);
                    }

                    @Override
                    public void complete() {
                    }


                });

    }


}
