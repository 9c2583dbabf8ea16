package com.ralsanex.platform.mine.ui;

/**
 * Run by CardListFragment a moment after an answer without a list: closes the list's pull indicator.
 */
class DelayedEmpty implements Runnable {
    private final CardListFragment fragment;

    DelayedEmpty(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
