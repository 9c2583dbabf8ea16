/*
 * Contract for login with a phone verification code. The presenter requests a code for a mobile
 * number and then logs in with the mobile and the code. The view receives the message about the
 * code being sent or failing, and then the logged-in user or an error text.
 */
package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.login.bean.UserBean;

/**
 * 手机验证码快速登录
 */
public interface QuickLoginContract {

    interface QuickLoginView extends BaseView {
        void onCodeSent(String msg);

        void onCodeError(String msg);

        void onLoginSuccess(UserBean user);

        void onLoginError(String errMsg);
    }

    interface QuickLoginPresenterContract {
        void getAuthCode(String mobile, int type);

        void login(String mobile, String code);
    }

    /**
     * Quick-login view type; adds nothing beyond BaseView.
     */
    public interface View extends BaseView {
    }

    /**
     * Quick-login presenter type; adds nothing beyond BasePresenter.
     */
    public abstract class Presenter extends BasePresenter<View> {
    }
}
