/*
 * Wraps a map inside a scrolling page so that dragging the map does not scroll the page. While a
 * gesture is in progress it asks the registered ScrollView not to intercept touches. On release it
 * lets the ScrollView intercept again. Until setScrollView is called, nothing is blocked.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ScrollView;

public class MapContainer extends ConstraintLayout {
    public MapContainer(Context context) {
        this(context, null);
    }

    private ScrollView scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 屏蔽点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this container, so none bubble up to its parents.
        return true;
    }

    /**
     * 按下时阻断父布局滑动
     * 松开时继续滑动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false lets each event continue on to the child views.
        return false;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
