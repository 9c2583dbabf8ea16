package com.ralsanex.platform.searchhouse.ui;

import android.widget.ScrollView;

import com.ralsanex.platform.searchhouse.view.DetailInfoNotifyingScrollView;

/** Passes the detail tab's scroll position on to the screen that listens for it. */
class DetailScrollChangedListener implements DetailInfoNotifyingScrollView.OnScrollChangedListener {

    private final NewHouseDetailFragment fragment;

    DetailScrollChangedListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
        if (fragment.scrollCallback != null) {
            fragment.scrollCallback.onScrollChanged(t);
        }
    }
}
