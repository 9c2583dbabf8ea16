/*
 * Base for list fragments that defer their first loadData until the fragment is both visible to
 * the user and has a view. onResume and setUserVisibleHint each check pendingLoad, so the first of
 * them to see both conditions loads once.
 */
package com.ralsanex.platform.news.fragment;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.lib.util.ViewUtil;

public abstract class AbstractListFragment extends BaseFragment {
    /**
     * True until the first load starts; it is cleared on whichever path fires first.
     */
    protected boolean pendingLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Subclasses return the text tied to their loading view.
     */
    public abstract CharSequence initLoadingView();

    protected void loadData() {
        // 由子类实现真正的加载逻辑
    }

    /**
     * Hands onRefreshComplete to ViewUtil.postDelayed with zero delay instead of calling it
     * inline.
     */
    protected void finishRefresh(final PullToRefreshListView refreshView) {
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 0L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the visibility hint turned true before the view existed.
        if (pendingLoad && getUserVisibleHint()){
            loadData();
            pendingLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null when the hint arrives before onCreateView, so the load is left for
        // onResume.
        if (pendingLoad && isVisibleToUser && getView() != null) {
            pendingLoad = false;
            loadData();
        }
    }
}
