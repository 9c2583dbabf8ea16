package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after a page without cards: closes the list's pull indicator.
 */
class DelayedRefresh implements Runnable {
    private final CardListFragment fragment;

    DelayedRefresh(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
