package com.ralsanex.platform.searchhouse.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.adapter.LookHouseTeamAdapter;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.ralsanex.platform.support.time.format.TimeFormatter;

import org.json.JSONObject;

/**
 * Answer of LookHouseTeamFragment's request for its viewing group's line: the group's name, route,
 * line title and muster time fill the page, its houses the list; the loading dialog closes either
 * way (a failure shows the server's message).
 */
class TeamInfoCallback extends HttpCallback {

    private final LookHouseTeamFragment fragment;

    TeamInfoCallback(LookHouseTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry == null || fragment.getActivity() == null) {
            return;
        }
        MapKftInfoBean info = new Gson().fromJson(entry.toString(), MapKftInfoBean.class);
        fragment.info = info;
        fragment.nameText.setText(info.getActivity_name());
        fragment.areaText.setText(info.getLookhouse_route());
        fragment.typeText.setText(info.getTitle());
        String muster = info.getMuster_time();
        fragment.dateText.setText(TextUtils.isEmpty(muster) || !TextUtils.isDigitsOnly(muster)
                ? muster : TimeFormatter.format(Long.parseLong(muster)));
        fragment.houseAdapter = new LookHouseTeamAdapter(fragment.getActivity(), info);
        fragment.houseList.setAdapter(fragment.houseAdapter);
    }

    @Override
    public void onComplete() {
        fragment.hideLoading();
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.hideLoading();
        return false;
    }
}
