package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.http.HttpResponseCallback;

/**
 * The answer to CardListFragment's pull-down request of page 1: the first page takes the place of
 * the cards held and paging starts again after it; a failed request closes the pull indicator.
 */
class RefreshCallback extends HttpResponseCallback {
    private final CardListFragment fragment;

    RefreshCallback(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        fragment.currentPage = 1;
        fragment.parseCards(String.valueOf(content), true);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.listView.onRefreshComplete();
        return false;
    }
}
