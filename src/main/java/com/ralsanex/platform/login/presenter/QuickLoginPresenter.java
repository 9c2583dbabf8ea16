package com.ralsanex.platform.login.presenter;

import com.ralsanex.platform.login.contract.QuickLoginContract$Presenter;

/**
 * Concrete quick-login presenter; only inherits behaviour from its contract.
 */
public class QuickLoginPresenter extends QuickLoginContract$Presenter {
}
