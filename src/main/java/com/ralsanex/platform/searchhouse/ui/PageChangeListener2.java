/*
 * Keeps the detail screen's tabs in step with swipes by passing each newly selected page index to
 * selectTab.
 */
package com.ralsanex.platform.searchhouse.ui;

import androidx.viewpager.widget.ViewPager;

/** Highlights the detail screen's tab of the page the pager shows. */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    private final NewHouseDetailInfoActivity activity;

    PageChangeListener2(NewHouseDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used as the tab index, so pages and tabs must share one order.
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
