package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after an error with every counted card held: closes the list's pull indicator.
 */
class DelayedRetry implements Runnable {
    private final CardListFragment fragment;

    DelayedRetry(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
