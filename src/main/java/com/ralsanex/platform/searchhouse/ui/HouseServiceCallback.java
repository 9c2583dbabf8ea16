package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseMarketInfoBean;

import org.json.JSONObject;

/**
 * The city's new-house market (house/market_info.json: houses on sale, newly opened, average
 * price and its trend): the map's loading cover goes and the market row shows it. A failure shows
 * the load-failed cover (tapping it asks again); the loading dialog closes either way.
 */
class HouseServiceCallback extends HttpCallback {

    private final SearchHouseFragment fragment;

    HouseServiceCallback(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loadLayout.setVisibility(View.GONE);
        fragment.loadFailLayout.setVisibility(View.GONE);
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry != null) {
            SearchHouseFragment.bindMarketInfo(fragment,
                    new Gson().fromJson(entry.toString(), NewHouseMarketInfoBean.class));
        }
    }

    @Override
    public boolean onFailure(String code, String msg) {
        if (fragment.getActivity() != null) {
            fragment.loadLayout.setVisibility(View.GONE);
            fragment.loadFailLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onComplete() {
        fragment.hideLoadingDialog();
    }
}
