package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The "more" cell after the detail tab's house types: the screen's house-type tab. */
class EmptyHouseTypeClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;

    EmptyHouseTypeClickListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null) {
            fragment.activity.viewPager.setCurrentItem(1);
        }
    }
}
