package com.ralsanex.platform.register.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.login.bean.UserPojo;

/**
 * Callbacks the registration presenter sends to its screen for code and register results.
 */
public interface RegisterContract$View extends BaseView {
    void onCodeSent(String message);
    void showCodeError(String message);
    void showRegisterError(String message);
    void onRegisterSuccess(UserPojo userPojo);

}
