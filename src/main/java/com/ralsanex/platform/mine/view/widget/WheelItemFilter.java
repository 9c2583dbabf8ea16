package com.ralsanex.platform.mine.view.widget;

/**
 * Which item numbers a wheel still shows: WheelRecycler keeps the item views this filter contains
 * and caches the others for reuse.
 */
public interface WheelItemFilter {

    boolean contains(int index);
}
