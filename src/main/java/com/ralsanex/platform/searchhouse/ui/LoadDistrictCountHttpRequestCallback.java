/*
 * Refills SearchHourseMapActivity's shared mapAreas from the response's "list" array and hands it
 * to mapHelper.showAreas. It then sums each area's count for showResultHint, and closes the load
 * dialog when the request completes.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The city's districts with their house counts, for SearchHourseMapActivity: they become the
 * map's markers, and the hint tells the houses of all of them together.
 */
class LoadDistrictCountHttpRequestCallback extends HttpCallback {

    private final SearchHourseMapActivity activity;

    LoadDistrictCountHttpRequestCallback(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        JSONArray list = entry == null ? null : entry.optJSONArray("list");
        // mapAreas is cleared before parsing, so a missing entry or list leaves the map with no
        // areas and the hint at zero, not the previous districts.
        activity.mapAreas.clear();
        if (list != null) {
            List<MapAreaBean> areas = new Gson().fromJson(list.toString(), new TypeToken<List<MapAreaBean>>() {
            }.getType());
            activity.mapAreas.addAll(areas);
        }
        activity.mapHelper.showAreas(activity.mapAreas);
        // The total is summed in an int over the areas just shown; for example, counts of 12, 30
        // and 8 give a hint of 50.
        int total = 0;
        for (MapAreaBean area : activity.mapAreas) {
            total += area.getCount();
        }
        activity.showResultHint(total);
    }

    @Override
    public void onComplete() {
        activity.closeLoadDialog();
    }
}
