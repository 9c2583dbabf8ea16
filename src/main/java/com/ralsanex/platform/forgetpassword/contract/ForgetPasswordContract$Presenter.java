package com.ralsanex.platform.forgetpassword.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter half of the forgot-password screen; results are reported back through the View
 * callbacks.
 */
public abstract class ForgetPasswordContract$Presenter extends BasePresenter<ForgetPasswordContract$View> {
    public abstract void sendCode(String phone, int type);
    public abstract void resetPassword(String phone, String code, String newPassword, String confirmPassword);
}
