package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.RegionItem;
import com.ralsanex.platform.searchhouse.view.OnMapMarkerClickListener;

/** A region chosen on SearchHourseMapActivity's filter popup: the popup counts as closed and the houses load again. */
class MapAreaPopupCallback implements OnMapMarkerClickListener {

    private final SearchHourseMapActivity activity;

    MapAreaPopupCallback(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkerClick(RegionItem regionItem) {
        activity.tabOpen = false;
        activity.loadHouseList();
    }
}
