/*
 * A ScrollView that keeps two flags, one for content scrolled fully to the top and one for fully
 * to the bottom, and exposes them through ScrollBoundary so SlidingDetailsLayout can decide when
 * to move the page instead. Both flags are recomputed after each layout and on every scroll
 * change.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 拖，scrollview适配
 */
public class PageOneScrollView extends ScrollView implements SlidingDetailsLayout.ScrollBoundary {
    /**
     * 是否滑动到最顶部
     */
    private boolean atTop = false;
    /**
     * 是否滑动到最底部
     */
    private boolean atBottom = false;

    public PageOneScrollView(Context context, AttributeSet arrts) {
        super(context, arrts);
    }

    @Override
    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Content shorter than the view cannot scroll, so both ends count as reached; a first
        // child must exist or this call fails.
        if (getChildAt(0).getHeight() < getHeight()) {
            atTop = true;
            atBottom = true;
        } else {
            atTop = getScrollY() == 0;
            // At the bottom when the content's bottom meets the visible bottom, e.g. child bottom
            // 1500, height 800 and scrollY 700 give 0.
            atBottom = getChildAt(0).getBottom() - (getHeight() + getScrollY()) == 0;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        atTop = getScrollY() == 0;
        atBottom = getChildAt(0).getBottom() - (getHeight() + getScrollY()) == 0;
    }
}
