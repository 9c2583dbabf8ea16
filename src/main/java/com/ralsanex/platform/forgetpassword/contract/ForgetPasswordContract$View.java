package com.ralsanex.platform.forgetpassword.contract;

import com.ralsanex.platform.base.BaseView;

/**
 * Callbacks the presenter uses to report code-sending and password-reset outcomes to the screen.
 */
public interface ForgetPasswordContract$View extends BaseView {
    void onCodeSent(String data);
    void onCodeError(String message);
    void onResetSuccess(String message);
    void onResetError(String message);
}
