package com.ralsanex.platform.searchhouse.ui;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;

/**
 * LookHouseActivity's pager: with both tabs shown, the page swiped to selects its tab (page 0 the
 * car tab, page 1 the team tab), as a tap on the tab does.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final LookHouseActivity activity;

    PageChangeListener(LookHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.insertMode == 3) {
            int tabId = position == 0 ? R.id.car_look_button : R.id.team_look_button;
            activity.selectTab(tabId);
            activity.selectedTabId = tabId;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
