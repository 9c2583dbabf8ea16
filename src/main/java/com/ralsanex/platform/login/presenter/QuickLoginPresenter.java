/*
 * Handles SMS-code login. getAuthCode asks the server to send a code to the number, and login then
 * sends the number and the code to get the user. Both requests use an encrypted LoginRegRequest
 * service, handleResult and the scheduler transformer. Results reach the view only when it is a
 * QuickLoginView. Nothing here enforces calling getAuthCode before login: login sends whatever
 * code it is given.
 */
package com.ralsanex.platform.login.presenter;

import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.login.contract.QuickLoginContract;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

/**
 * 手机验证码快速登录：发送验证码与登录
 */
public class QuickLoginPresenter extends QuickLoginContract.Presenter implements QuickLoginContract.QuickLoginPresenterContract {

    /**
     * Null covers two cases, no attached view and a view of another type, so every callback checks
     * once and drops the result.
     */
    private QuickLoginContract.QuickLoginView quickLoginView() {
        Object view = getMvpView();
        return view instanceof QuickLoginContract.QuickLoginView ? (QuickLoginContract.QuickLoginView) view : null;
    }

    /**
     * Error code 1002 maps to a fixed network-failure text. Every other error uses its own
     * message, which may be null.
     */
    private static String errorText(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == 1002) {
            return "网络连接失败";
        }
        return e.getMessage();
    }

    /**
     * type is passed unchanged to getRegisterCode.
     */
    @Override
    public void getAuthCode(String mobile, int type) {
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .getRegisterCode(mobile, type)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<StringEntry>() {

                    @Override
                    public void error(Throwable e) {
                        // The view may have gone while the request ran, so it is checked at
                        // delivery time rather than when subscribing.
                        if (quickLoginView() == null)
                            return;
                        quickLoginView().onCodeError(errorText(e));
                    }

                    @Override
                    public void success(StringEntry entry) {
                        if (quickLoginView() == null)
                            return;
                        // The view gets the server's string from StringEntry.data, not any value
                        // entered by the user.
                        quickLoginView().onCodeSent(entry.data);
                    }
                });
    }

    @Override
    public void login(String mobile, String code) {
        NetworkManager.getInstance()
                .createEncryptedService(LoginRegRequest.class)
                .postUserLogin(mobile, code)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<UserPojo>() {

                    @Override
                    public void error(Throwable e) {
                        if (quickLoginView() == null)
                            return;
                        // Login failures use onLoginError, kept apart from onCodeError, so the
                        // view can tell which step failed.
                        quickLoginView().onLoginError(errorText(e));
                    }

                    @Override
                    public void success(UserPojo resp) {
                        if (quickLoginView() == null)
                            return;
                        quickLoginView().onLoginSuccess(resp.data);
                    }
                });
    }
}
