package com.ralsanex.platform.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the recommend list loads the page's data again (then its first news page).
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final RecommendFragment fragment;

    PullRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(fragment.typeFirstPage);
    }
}
