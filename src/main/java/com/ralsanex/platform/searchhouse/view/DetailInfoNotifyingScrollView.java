/*
 * Extends ScrollView only to forward each scroll change to one optional listener, passing the view
 * itself together with the new and old offsets.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the older new-house detail tab (searchhouse.ui.NewHouseDetailFragment):
 * a ScrollView that tells its listener each scroll position.
 */
public class DetailInfoNotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept: setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public DetailInfoNotifyingScrollView(Context context) {
        super(context);
    }

    public DetailInfoNotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailInfoNotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass is called before the listener, so the ScrollView's own handling of the
        // change still runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // l and t are the new horizontal and vertical offsets, and oldl and oldt the previous
            // ones.
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
