/*
 * Turns the entry's list array into houses, replaces the activity's list in place, redraws the map
 * markers from it and shows the count; the loading view is hidden on completion.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses of SearchHourseMapActivity's keyword search: they replace the list and the map's
 * markers, and the hint tells how many were found.
 */
class NewHouseSearchRequestCallback extends HttpCallback {

    private final SearchHourseMapActivity activity;

    NewHouseSearchRequestCallback(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // No entry or no list array yields an empty list, which still clears the old houses and
        // markers and shows a count of 0.
        JSONArray list = entry == null ? null : entry.optJSONArray("list");
        List<NewHouseInfo> houses = list == null ? new ArrayList<NewHouseInfo>()
                : new Gson().<List<NewHouseInfo>>fromJson(list.toString(), new TypeToken<List<NewHouseInfo>>() {
                }.getType());
        // Cleared and refilled in place, so the list object the activity holds stays the same.
        activity.houseList.clear();
        activity.houseList.addAll(houses);
        activity.mapHelper.showHouses(activity.houseList);
        activity.showResultHint(activity.houseList.size());
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
