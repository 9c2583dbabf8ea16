package com.ralsanex.platform.searchhouse.ui;

/**
 * Told by the new-house detail tab (NewHouseDetailFragment) how far its page is scrolled (the
 * scroll position in pixels, 0 at the top); the detail screen fades its title bar in with it.
 */
public interface ScrollOffsetListener {
    void onScrollChanged(int delta);
}
