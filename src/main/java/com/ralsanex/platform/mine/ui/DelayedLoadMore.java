package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after a page shown: closes the list's pull indicator.
 */
class DelayedLoadMore implements Runnable {
    private final CardListFragment fragment;

    DelayedLoadMore(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
