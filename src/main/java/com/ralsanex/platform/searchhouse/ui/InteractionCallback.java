/*
 * Parses the interaction response into NewHouseInteractionDetailInfoBean and stores it on
 * NewHouseDetailFragment. The fragment binds it first, then it is passed on to priceCallback if
 * one is set.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;

import org.json.JSONObject;

/** The house's forum link, comments and nearby houses (house/interaction.json): shown, and told to the screen. */
class InteractionCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;

    InteractionCallback(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // Without an entry, or once the fragment's activity is cleared, nothing is stored or
        // forwarded.
        if (entry == null || fragment.activity == null) {
            return;
        }
        fragment.interactionInfo = new Gson().fromJson(entry.toString(), NewHouseInteractionDetailInfoBean.class);
        // The fragment binds its own views before the listener is told, so the listener sees
        // interactionInfo already set.
        fragment.bindInteraction();
        if (fragment.priceCallback != null) {
            fragment.priceCallback.onInteractionLoaded(fragment.interactionInfo);
        }
    }
}
