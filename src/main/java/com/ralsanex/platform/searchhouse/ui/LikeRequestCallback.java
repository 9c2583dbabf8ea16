package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.http.HttpCallback;

import org.json.JSONObject;

/** The answer to a like (house/house_dianzan.json): the house's likes are asked for again. */
class LikeRequestCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;

    LikeRequestCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (fragment.activity != null) {
            fragment.loadDianZan(0);
        }
    }
}
