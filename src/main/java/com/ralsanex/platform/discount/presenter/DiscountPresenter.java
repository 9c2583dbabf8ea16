package com.ralsanex.platform.discount.presenter;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.discount.view.DiscountView;

/**
 * Presenter of the two-tab discount page (fragment.DiscountFragment). The page loads nothing
 * itself: each tab's fragment has its own presenter.
 */
public class DiscountPresenter extends BasePresenter<DiscountView> {
}
