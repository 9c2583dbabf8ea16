package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BaseView;

/**
 * Quick-login view type; adds nothing beyond BaseView.
 */
public interface QuickLoginContract$View extends BaseView {
}
