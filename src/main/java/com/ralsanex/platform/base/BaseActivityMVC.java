/*
 * Activity base with no presenter, so onCreate and onDestroy skip attach and detach.
 */
package com.ralsanex.platform.base;

public abstract class BaseActivityMVC extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    @Override
    protected BasePresenter<BaseView> initPresenter() {
        return null;
    }
}
