/*
 * Parses the house's extra detail from the response entry into a bean on the fragment, binds it to
 * the views, then passes the same bean to the share callback if one is set.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;

import org.json.JSONObject;

/** The house's services and house-type pictures (house/more.json): shown, and told to the screen. */
class MoreDetailCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;

    MoreDetailCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // A missing entry or a detached fragment ends here with nothing changed.
        if (entry == null || fragment.activity == null) {
            return;
        }
        fragment.moreDetail = new Gson().fromJson(entry.toString(), NewHouseMoreDetailInfoBean.class);
        fragment.bindMoreDetail();
        if (fragment.shareCallback != null) {
            fragment.shareCallback.onMoreDetailLoaded(fragment.moreDetail);
        }
    }
}
