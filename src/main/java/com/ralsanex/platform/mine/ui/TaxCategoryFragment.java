/*
 * A lazily loaded fragment that carries which tax category to show, defaulting to a new house, and
 * leaves layout, presenter and loading to subclasses.
 */
package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.base.BasePresenter;

public class TaxCategoryFragment extends LazyLoadFragment {
    protected TaxCalculatorFragment.TaxCategory houseType = TaxCalculatorFragment.TaxCategory.NEWHOUSE;

    /**
     * Must be called before the subclass first builds its view, because the category is only read
     * then.
     */
    public void setHouseType(TaxCalculatorFragment.TaxCategory houseType) {
        this.houseType = houseType;
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void lazyLoad2() {

    }
}
