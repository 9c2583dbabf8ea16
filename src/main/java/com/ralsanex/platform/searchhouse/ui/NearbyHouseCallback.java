package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The houses around the place the map search located (house/nearby_house.json): they become the
 * map's houses and markers, and the tip says to drag the map for more; with none, the houses stay
 * and the tip says there are none nearby.
 */
class NearbyHouseCallback extends HttpCallback {

    private final SearchHouseFragment fragment;

    NearbyHouseCallback(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        List<NewHouseInfo> houses = parseHouses(getEntryArrayFromResponse(result));
        if (fragment.getActivity() == null) {
            return;
        }
        if (houses.isEmpty()) {
            SearchHouseFragment.showMapTip(fragment, 0);
            return;
        }
        fragment.houseList.clear();
        fragment.houseList.addAll(houses);
        fragment.mapHelper.refreshMarkers(fragment.houseList);
        SearchHouseFragment.showMapTip(fragment, -1);
    }

    /** The houses of an entry array (none for null or an unreadable one). */
    static List<NewHouseInfo> parseHouses(JSONArray array) {
        List<NewHouseInfo> houses = null;
        if (array != null) {
            try {
                houses = new Gson().fromJson(array.toString(), new TypeToken<List<NewHouseInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return houses == null ? new java.util.ArrayList<NewHouseInfo>() : houses;
    }
}
