package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Quick-login presenter type; adds nothing beyond BasePresenter.
 */
public abstract class QuickLoginContract$Presenter extends BasePresenter<QuickLoginContract$View> {
}
