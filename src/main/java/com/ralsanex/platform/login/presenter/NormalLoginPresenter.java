package com.ralsanex.platform.login.presenter;

import com.ralsanex.platform.login.contract.NormalLoginContract$Presenter;

/**
 * Concrete normal-login presenter; only inherits behaviour from its contract.
 */
public class NormalLoginPresenter extends NormalLoginContract$Presenter {

}
