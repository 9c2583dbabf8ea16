/*
 * Parses the house-type response into NewHouseTypeInfoBean, stores it on NewHouseHouseTypeFragment
 * and redraws the tab. onComplete closes the fragment's loading view whether or not data arrived.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseTypeInfoBean;

import org.json.JSONObject;

/** The house's types on sale with their rooms (house/housetype.json) for the house-type tab. */
class HouseTypeRequestListener extends HttpCallback {

    private final NewHouseHouseTypeFragment fragment;

    HouseTypeRequestListener(NewHouseHouseTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // No entry, or a detached fragment, leaves houseTypeInfo as it was and skips the redraw.
        if (entry == null || fragment.getActivity() == null) {
            return;
        }
        // refreshView reads houseTypeInfo, so the field must be set first.
        fragment.houseTypeInfo = new Gson().fromJson(entry.toString(), NewHouseTypeInfoBean.class);
        fragment.refreshView();
    }

    @Override
    public void onComplete() {
        if (fragment.getActivity() != null) {
            fragment.dismissLoading();
        }
    }
}
