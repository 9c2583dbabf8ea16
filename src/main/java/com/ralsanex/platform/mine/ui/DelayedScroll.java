package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after the last page: closes the list's pull indicator.
 */
class DelayedScroll implements Runnable {
    private final CardListFragment fragment;

    DelayedScroll(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
