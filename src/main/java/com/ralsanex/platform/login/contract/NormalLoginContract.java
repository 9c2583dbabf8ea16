package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;

public interface NormalLoginContract {

    /**
     * Normal-login view type; adds nothing beyond BaseView.
     */
    public interface View extends BaseView {
    }

    /**
     * Normal-login presenter type; adds nothing beyond BasePresenter.
     */
    public abstract class Presenter extends BasePresenter<View> {
    }
}
