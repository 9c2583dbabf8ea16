/*
 * ViewPager that fires a callback when the user drags beyond the first or last page by more than
 * criticalValue pixels. dispatchTouchEvent records the down x and clears sideFired before any
 * child sees the event. onTouchEvent then compares each move against that x and fires at most once
 * per gesture.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SideViewPager extends ViewPager {

    private int downX;
    private boolean sideFired;
    /**
     * Horizontal drag distance in pixels that must be exceeded.
     */
    private int criticalValue = 200;
    private OnSideListener sideListener;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            sideFired = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !sideFired) {
            //最后一页继续左滑
            if (downX - event.getX() > criticalValue && getCurrentItem() == getAdapter().getCount() - 1) {
                if (sideListener != null) {
                    sideListener.onLastItemSwipe();
                    // sideFired is set only when a listener exists, so with no listener the checks
                    // repeat on every move.
                    sideFired = true;
                }
            }

            //第一页继续右滑
            if (event.getX() - downX > criticalValue && getCurrentItem() == 0) {
                if (sideListener != null) {
                    sideListener.onFirstItemSwipe();
                    sideFired = true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    public void setOnSideListener(OnSideListener sideListener) {
        this.sideListener = sideListener;
    }

    public interface OnSideListener {

        void onLastItemSwipe();//最后个Item，继续左滑

        void onFirstItemSwipe();//第一个Item, 继续右滑
    }
}
