/*
 * Connects the registration screen and its presenter: the presenter sends a verification code or
 * registers a phone and password, and the view hears of a sent code, an error, or the new user.
 */
package com.ralsanex.platform.register.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.login.bean.UserPojo;

public interface RegisterContract {

    public interface View extends BaseView {
        void onCodeSent(String message);
        void showCodeError(String message);
        void showRegisterError(String message);
        /**
         * Receives the new account's user data once registration succeeds.
         */
        void onRegisterSuccess(UserPojo userPojo);

    }

    public abstract class Presenter extends BasePresenter<View>{
        public abstract void register(String phone, String password, String code);
        public abstract void sendRegisterCode(String phone, int flag);
    }
}
