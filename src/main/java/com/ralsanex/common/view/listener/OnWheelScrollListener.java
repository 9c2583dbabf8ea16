package com.ralsanex.common.view.listener;

import com.ralsanex.common.view.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel view is scrolled
 * by touch or fling gesture.
 * <p>
 * The onScrollingFinished() method is called when the wheel view was stopped
 * being scrolled.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose scrolling was started.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose scrolling was ended.
     */
    void onScrollingFinished(WheelView wheel);
}
