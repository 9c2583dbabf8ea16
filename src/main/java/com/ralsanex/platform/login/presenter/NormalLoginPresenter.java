/*
 * Handles login by account and password, and graphic captcha requests. Each call builds an
 * encrypted LoginRegRequest service and passes the response through
 * ResponseTransformer.handleResult and the shared scheduler transformer. Only then do results
 * reach the view, and only when the attached view is a LoginContract.LoginView. Errors become
 * display text through errorText.
 */
package com.ralsanex.platform.login.presenter;

import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.login.contract.LoginContract;
import com.ralsanex.platform.login.contract.NormalLoginContract;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

/**
 * 账号密码登录：登录与图形验证码
 */
public class NormalLoginPresenter extends NormalLoginContract.Presenter implements LoginContract.Presenter {

    /**
     * Returns null both when no view is attached and when the view is of another type, so callers
     * need one null check for both cases.
     */
    private LoginContract.LoginView loginView() {
        Object view = getMvpView();
        return view instanceof LoginContract.LoginView ? (LoginContract.LoginView) view : null;
    }

    /**
     * An ApiException with code 1002 becomes a fixed network-failure message. Any other error
     * shows its own message, which can be null.
     */
    private static String errorText(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == 1002) {
            return "网络连接失败";
        }
        return e.getMessage();
    }

    @Override
    public void login(String mobile, String password, String graphCode) {
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .loginByAccount(mobile, password, graphCode)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<UserPojo>() {

                    @Override
                    public void error(Throwable e) {
                        // The view can be detached while the request is in flight, so it is looked
                        // up again when the result arrives.
                        if (loginView() == null)
                            return;
                        loginView().onLoginFailed(errorText(e));
                    }

                    @Override
                    public void success(UserPojo resp) {
                        if (loginView() == null)
                            return;
                        loginView().onLoginSuccess(resp.data);
                    }
                });
    }

    @Override
    public void requestGraphCode(String mobile) {
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .getImageCode(mobile)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<StringEntry>() {

                    @Override
                    public void error(Throwable e) {
                        if (loginView() == null)
                            return;
                        loginView().showError(errorText(e));
                    }

                    @Override
                    public void success(StringEntry entry) {
                        if (loginView() == null)
                            return;
                        // The captcha comes back as the string in StringEntry.data and is passed
                        // on unchanged. Failures of this request go to showError, not
                        // onLoginFailed.
                        loginView().showGraphCode(entry.data);
                    }
                });
    }
}
