/*
 * Requests a verification code and submits a password reset for a phone number, then reports each
 * outcome to the attached view. Both methods build the same chain: an encrypted LoginRegRequest
 * service call, then ResponseTransformer.handleResult to turn the server reply into a success
 * value or an error, then the RxSchedulers transformer. A BaseObserver ends the chain and calls
 * the matching success or error callback on the view. No state is kept between calls.
 */
package com.ralsanex.platform.forgetpassword.presenter;

import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.forgetpassword.contract.ForgetPasswordContract;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    @Override
    public void sendCode(String phone,int type){
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .getRegisterCode(phone,type)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void error(Throwable e) {
                        // The view may be gone by the time the response arrives, so each callback
                        // returns early rather than call into a null view.
                        if (getMvpView() == null) {
                            return;
                        }
                        // The error is read as an ApiException. Code 1002 gets a fixed message in
                        // place of the exception's own text, and any other code passes
                        // e.getMessage() through.
                        if(((ApiException) e).getCode() == 1002) {
                            getMvpView().onCodeError("网络连接失败");
                        }else{
                            getMvpView().onCodeError(e.getMessage());
                        }
                    }

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void success(StringEntry mine) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // The data field of the reply is what onCodeSent receives.
                        getMvpView().onCodeSent(mine.data);
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }



    @Override
    public void resetPassword(String phone,String code,String newPassword,String confirmPassword){
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .findPassWord(phone,code,newPassword,confirmPassword)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void error(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Uses the same 1002 mapping as sendCode, routed to onResetError.
                        if(((ApiException) e).getCode() == 1002) {
                            getMvpView().onResetError("网络连接失败");
                        }else{
                            getMvpView().onResetError(e.getMessage());
                        }
                    }

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void success(StringEntry mine) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().onResetSuccess(mine.data);
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }
}
