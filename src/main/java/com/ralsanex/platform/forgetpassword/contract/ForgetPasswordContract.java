/*
 * Pairs the password-reset screen with its presenter: the presenter sends a verification code and
 * resets the password, and reports each outcome to the view through a matching success or error
 * callback.
 */
package com.ralsanex.platform.forgetpassword.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;

public interface ForgetPasswordContract {

    public interface View extends BaseView {
        void onCodeSent(String data);
        void onCodeError(String message);
        void onResetSuccess(String message);
        void onResetError(String message);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void sendCode(String phone, int type);
        public abstract void resetPassword(String phone, String code, String newPassword, String confirmPassword);
    }
}
