package com.ralsanex.platform.recommend;

import android.widget.AbsListView;

/**
 * Scrolling the recommend list switches its title bar (search bar, or sticky search and nav).
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    private final RecommendFragment fragment;

    ListScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.updateTitleBar(firstVisibleItem);
    }
}
