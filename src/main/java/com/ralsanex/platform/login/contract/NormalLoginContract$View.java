package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BaseView;

/**
 * Normal-login view type; adds nothing beyond BaseView.
 */
public interface NormalLoginContract$View extends BaseView {
}
