/*
 * Fragment base without a presenter that implements BaseView and forwards showError to
 * ErrorDisplay.
 */
package com.ralsanex.platform.base;

public abstract class BaseFragmentMVC extends BaseFragment implements BaseView{

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showError(String errorMsg) {
        ErrorDisplay.showError(this, errorMsg);
    }
}
