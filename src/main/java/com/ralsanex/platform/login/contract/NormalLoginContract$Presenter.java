package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Normal-login presenter type; adds nothing beyond BasePresenter.
 */
public abstract class NormalLoginContract$Presenter extends BasePresenter<NormalLoginContract$View> {
}
