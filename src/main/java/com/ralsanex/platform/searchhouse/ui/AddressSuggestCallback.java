package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;

import org.json.JSONObject;

/**
 * The places matching the word typed in CarActivity's start box: shown as suggestions (by their
 * display names), unless a start place was chosen or the box emptied meanwhile.
 */
class AddressSuggestCallback extends HttpCallback {

    private final CarActivity activity;

    AddressSuggestCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry == null || activity.isFinishing() || activity.startPlace != null
                || activity.startAddrEdit.getText().toString().trim().isEmpty()) {
            return;
        }
        CheKeywordCompleteEntry.CheKeywordCompleteBean bean =
                new Gson().fromJson(entry.toString(), CheKeywordCompleteEntry.CheKeywordCompleteBean.class);
        if (bean.list == null || bean.list.isEmpty()) {
            activity.wordsListView.clearData();
            activity.wordsListView.setVisibility(View.GONE);
            return;
        }
        activity.wordsListView.setData(bean.list, "car_my_location");
    }

    @Override
    public boolean onFailure(String code, String msg) {
        // no suggestions: the box keeps its word
        return true;
    }
}
