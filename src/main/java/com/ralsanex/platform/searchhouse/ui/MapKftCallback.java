package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.MapKftBean;

import org.json.JSONObject;

/**
 * The answer to a page of LookHouseTeamMapActivity's viewing groups: the page (entry: info, total,
 * maxpage) becomes the screen's mapData and its markers, and the bottom bar shows the page's first
 * group, the page number of maxpage and the total. A failed or empty answer keeps the last page.
 */
class MapKftCallback extends HttpCallback {

    private final LookHouseTeamMapActivity activity;

    MapKftCallback(LookHouseTeamMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.hideLoading();
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry == null) {
            return;
        }
        MapKftBean page = new Gson().fromJson(entry.toString(), MapKftBean.class);
        if (page == null) {
            return;
        }
        activity.mapData = page;
        activity.mapOverlay.setItems(page.info);
        boolean empty = page.info == null || page.info.isEmpty();
        activity.titleText.setText(empty ? "" : page.info.get(0).title);
        activity.pageText.setText(empty ? "" : (activity.pageIndex + 1) + "/" + page.maxpage);
        activity.countText.setText(page.total == null ? "" : page.total);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        activity.hideLoading();
        return false;
    }
}
