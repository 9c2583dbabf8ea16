/*
 * nextPage advances one page and reposts itself every LOOP_INTERVAL_MS while looperPic is true,
 * which forms a self-repeating chain on the view's message queue. setLooperPic and
 * onAttachedToWindow first remove any pending run and then restart the chain, so only one chain
 * stays alive; onDetachedFromWindow stops it. Touch events are also passed to an optional listener
 * before the pager handles them.
 */
package com.ralsanex.platform.home.view.looperbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns its pages by itself while looping is on, wrapping from the last page
 * back to the first.
 */
public class LoopViewPager extends ViewPager {

    public interface TouchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }

    private static final long LOOP_INTERVAL_MS = 3000;

    private TouchEventListener touchEventListener;
    /**
     * False until setLooperPic(true) is called. While it is false, scheduleNextPage posts nothing,
     * so the chain ends after its current run.
     */
    private boolean looperPic;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages the order is 0, 1, 2, and then back to 0 by a smooth scroll.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // The next run is scheduled even with one page or none, so pages start turning once
            // the adapter has more.
            scheduleNextPage();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        // Removing the pending run first keeps a second chain from starting when looping is turned
        // on twice.
        removeCallbacks(nextPage);
        scheduleNextPage();
    }

    private void scheduleNextPage() {
        if (looperPic) {
            postDelayed(nextPage, LOOP_INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null) {
            // The listener only observes the event; the return value still comes from ViewPager.
            touchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        scheduleNextPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The runnable is removed before the view detaches, so it cannot turn pages on a detached
        // view.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
