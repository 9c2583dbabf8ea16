package com.ralsanex.platform.mine.ui;

import android.os.Bundle;

import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;

/**
 * Base of the card holder's pages (the card lists and the tabs that hold them): a page without
 * its own layout, presenter or set-up; a title for the tab strip; the loading style its host picks;
 * and a page already shown when its view is built is told it is visible.
 */
public abstract class BaseCardFragment extends BaseFragment {

    protected int loadingStyle;

    public void setLoadingStyle(int loadingStyle) {
        this.loadingStyle = loadingStyle;
    }

    /** The page's title in a tab strip; none by default. */
    public CharSequence getTitle() {
        return null;
    }

    @Override
    protected void init() {
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            onVisible();
        }
    }
}
