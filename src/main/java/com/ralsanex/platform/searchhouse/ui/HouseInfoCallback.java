package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;

import org.json.JSONObject;

/**
 * The house's basic information (house/info.json) for the detail tab: shown (bindHouseInfo), the
 * like count asked for, and the screen's pager and bottom bar let go; an error shows the tab's
 * error view.
 */
class HouseInfoCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;

    HouseInfoCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (fragment.activity == null) {
            return;
        }
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry == null) {
            fragment.loadLayout.showErrorAndHide(fragment.viewContent);
            return;
        }
        fragment.houseInfo = new Gson().fromJson(entry.toString(), NewHouseInfoDetailBean.class);
        fragment.isLoaded = true;
        fragment.loadLayout.showContentAndShow(fragment.viewContent);
        fragment.bindHouseInfo();
        fragment.loadDianZan(0);
        fragment.activity.noScroll = false;
        fragment.activity.applyNoScroll();
    }

    @Override
    public boolean onFailure(String code, String msg) {
        if (fragment.loadLayout != null) {
            fragment.loadLayout.showErrorAndHide(fragment.viewContent);
        }
        return false;
    }
}
