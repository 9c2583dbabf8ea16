package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The detail tab's map row: the map around the house. */
class NearbyMapClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;

    NearbyMapClickListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openNearbyMap(0);
    }
}
