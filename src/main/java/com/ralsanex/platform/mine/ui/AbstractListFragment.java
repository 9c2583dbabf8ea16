/*
 * Base for list fragments that call loadData once, the first time the fragment is both visible and
 * has a view.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;

import com.ralsanex.platform.base.BaseFragment;

public abstract class AbstractListFragment extends BaseFragment {

    protected boolean firstLoad = true;

    public abstract CharSequence getSectionTitle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a visibility hint that arrived before the view existed; firstLoad keeps a later
        // hint from loading again.
        if (firstLoad && getUserVisibleHint()) {
            loadData();
            firstLoad = false;
        }
    }

    /**
     * Empty hook that subclasses override to fetch their data.
     */
    protected void loadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser && getView() != null) {
            firstLoad = false;
            loadData();
        }
    }
}
