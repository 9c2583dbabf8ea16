package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after a pull-up when every card is held: closes the list's pull indicator.
 */
class PullUpDelay implements Runnable {
    private final CardListFragment fragment;

    PullUpDelay(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
