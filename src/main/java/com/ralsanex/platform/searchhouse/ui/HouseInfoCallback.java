package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;

import org.json.JSONObject;

/**
 * The house's basic information (house/info.json) for the detail tab: shown (bindHouseInfo), the
 * like count asked for, and the screen's pager and bottom bar let go; an error shows the tab's
 * error view. For the map search (SearchHouseFragment, house/map_house_info.json): the house's
 * popup data, shown in the popup while that house is still the one tapped (a failure lets the
 * next tap ask again); its loading dialog closes either way.
 */
class HouseInfoCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;
    private final SearchHouseFragment mapFragment;
    private final String hid;

    HouseInfoCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
        this.mapFragment = null;
        this.hid = null;
    }

    HouseInfoCallback(SearchHouseFragment mapFragment, String hid) {
        this.fragment = null;
        this.mapFragment = mapFragment;
        this.hid = hid;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (mapFragment != null) {
            JSONObject entry = getEntryObjectFromResponse(result);
            if (entry == null || mapFragment.getActivity() == null || !hid.equals(mapFragment.currentHid)) {
                return;
            }
            mapFragment.mapInfo = new Gson().fromJson(entry.toString(), NewHouseMapInfoBean.class);
            mapFragment.mapInfoCache.put(hid, mapFragment.mapInfo);
            SearchHouseFragment.bindMapInfo(mapFragment, mapFragment.mapInfo);
            return;
        }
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
        if (mapFragment != null) {
            if (hid.equals(mapFragment.currentHid)) {
                mapFragment.currentHid = null;
            }
            return false;
        }
        if (fragment.loadLayout != null) {
            fragment.loadLayout.showErrorAndHide(fragment.viewContent);
        }
        return false;
    }

    @Override
    public void onComplete() {
        if (mapFragment != null) {
            mapFragment.hideLoadingDialog();
        }
    }
}
