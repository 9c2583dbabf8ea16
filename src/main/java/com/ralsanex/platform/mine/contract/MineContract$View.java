package com.ralsanex.platform.mine.contract;

import com.ralsanex.platform.base.BaseView;

/**
 * View side of the mine screen contract; adds nothing beyond BaseView.
 */
public interface MineContract$View extends BaseView {
}
