package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import org.json.JSONObject;

import java.util.List;

/**
 * The city's houses around the map's centre (house/map_lists_dist.json): they become the map's
 * houses and markers (loaded), and with none the tip says there are none around; the loading
 * dialog closes either way.
 */
class MapHouseCallback extends HttpCallback {

    private final SearchHouseFragment fragment;

    MapHouseCallback(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        List<NewHouseInfo> houses = NearbyHouseCallback.parseHouses(getEntryArrayFromResponse(result));
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loaded = true;
        fragment.houseList.clear();
        fragment.houseList.addAll(houses);
        fragment.mapHelper.refreshMarkers(fragment.houseList);
        if (houses.isEmpty()) {
            SearchHouseFragment.showMapTip(fragment, 0);
        }
    }

    @Override
    public void onComplete() {
        fragment.hideLoadingDialog();
    }
}
