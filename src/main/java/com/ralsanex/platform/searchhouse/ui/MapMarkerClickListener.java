package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The detail tab's map picture: the map around the house. */
class MapMarkerClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;

    MapMarkerClickListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openNearbyMap(0);
    }
}
