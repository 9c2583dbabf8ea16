/*
 * ViewPager whose swipe paging can be switched off, and whose one-argument setCurrentItem jumps to
 * the page without animation.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * While noScroll is set, the && short-circuits, so the superclass never sees the event and the
     * pager neither intercepts nor consumes it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**处理禁用滑动**/
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**处理禁用滑动**/
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }


    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false; callers that want animation must use the two-argument
        // form.
        super.setCurrentItem(item, false);
    }


}
