package com.ralsanex.platform.register.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter for registration: asks for an SMS code and then submits the account.
 */
public abstract class RegisterContract$Presenter extends BasePresenter<RegisterContract$View>{
    public abstract void register(String phone, String password, String code);
    /**
     * flag is passed on unchanged to the code request.
     */
    public abstract void sendRegisterCode(String phone, int flag);
}
