package com.ralsanex.platform.searchhouse.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/**
 * Scrolls ImageThumbGridViewActivity's tab strip to the selected tab once, just before the first
 * drawing (when the tabs are measured). The strip holds each tab followed by a divider, so tab i
 * is child 2 * i.
 */
class ScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final ImageThumbGridViewActivity activity;
    private final int index;
    private final HorizontalScrollView scrollView;

    ScrollPreDrawListener(ImageThumbGridViewActivity activity, int index, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.index = index;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onPreDraw() {
        scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (scrollView.getChildCount() > 0) {
            ViewGroup strip = (ViewGroup) scrollView.getChildAt(0);
            View tab = strip.getChildAt(2 * index);
            if (tab != null) {
                scrollView.scrollTo(tab.getLeft(), 0);
            }
        }
        return true;
    }
}
