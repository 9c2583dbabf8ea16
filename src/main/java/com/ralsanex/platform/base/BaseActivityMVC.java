package com.ralsanex.platform.base;

/**
 * For screens without a presenter; initPresenter always returns null.
 */
public abstract class BaseActivityMVC extends BaseActivity {

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
