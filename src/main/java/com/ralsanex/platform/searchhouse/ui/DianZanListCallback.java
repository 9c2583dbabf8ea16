/*
 * Parses the like answer into a DianZanBean, keeps it on the fragment, and shows the like count
 * and whether this user has liked the house.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.DianZanBean;

import org.json.JSONObject;

/**
 * The house's likes (house/get_house_dianzan.json): the count, and the
 * icon selected when this user has liked it (status "1").
 */
class DianZanListCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;

    DianZanListCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // Without the count view there is nowhere to show the result, so the answer is dropped.
        if (entry == null || fragment.tvLikeCount == null) {
            return;
        }
        DianZanBean bean = new Gson().fromJson(entry.toString(), DianZanBean.class);
        fragment.dianZanInfo = bean;
        // A missing score shows "0", and any status other than "1", null included, leaves the like
        // icon unselected.
        fragment.tvLikeCount.setText(bean.score == null ? "0" : bean.score);
        fragment.ivLikeIcon.setSelected("1".equals(bean.status));
    }
}
