/*
 * Replaces SearchHourseMapActivity's mapAreas with the response's parsed "list" array and redraws
 * them through mapHelper.showAreas. Unlike the district-count callback, it neither updates the
 * result hint nor closes the load dialog.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The communities near a place, for SearchHourseMapActivity: they become the map's markers. */
class LoadNearbyAreasHttpRequestCallback extends HttpCallback {

    private final SearchHourseMapActivity activity;

    LoadNearbyAreasHttpRequestCallback(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        JSONArray list = entry == null ? null : entry.optJSONArray("list");
        // Clearing before the null check means a reply without an entry or list empties the map's
        // areas.
        activity.mapAreas.clear();
        if (list != null) {
            List<MapAreaBean> areas = new Gson().fromJson(list.toString(), new TypeToken<List<MapAreaBean>>() {
            }.getType());
            activity.mapAreas.addAll(areas);
        }
        activity.mapHelper.showAreas(activity.mapAreas);
    }
}
