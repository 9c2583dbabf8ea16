package com.ralsanex.platform.searchhouse.ui;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.ralsanex.platform.mine.util.LocationObserver;

/**
 * The device located (the map's locate): the place becomes the map search's centre and the houses
 * around it are asked for; a manual locate is done.
 */
class LocationUpdateObserver implements LocationObserver {

    private final SearchHouseFragment fragment;

    LocationUpdateObserver(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (fragment.getActivity() == null || location == null) {
            return;
        }
        fragment.pendingLocate = false;
        fragment.centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        SearchHouseFragment.requestNearbyHouses(fragment, location.getLatitude(), location.getLongitude());
    }
}
