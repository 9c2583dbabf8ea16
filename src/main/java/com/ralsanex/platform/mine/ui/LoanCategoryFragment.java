/*
 * Lazy-loading fragment that holds a loan kind, LOAN until setType changes it. Its lazy load and
 * init do nothing, and it returns 0 as its layout id.
 */
package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.base.BasePresenter;

public class LoanCategoryFragment extends LazyLoadFragment {

    protected LoanCalculatorFragment.LoanType type = LoanCalculatorFragment.LoanType.LOAN;

    public void setType(LoanCalculatorFragment.LoanType type) {
        this.type = type;
    }

    @Override
    protected void lazyLoad2() {

    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }
}
