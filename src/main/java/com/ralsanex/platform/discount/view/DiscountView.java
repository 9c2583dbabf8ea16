package com.ralsanex.platform.discount.view;

import com.ralsanex.platform.base.BaseView;

/**
 * View of the discount screen: the page shows one of its tabs.
 */
public interface DiscountView extends BaseView {
    void setCurrentTab(int tab);
}
