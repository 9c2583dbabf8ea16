package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;

import org.json.JSONObject;

/**
 * The addresses matching the word typed in CarFragment's start-point box: shown as suggestions
 * (by their display names), unless a start point was chosen meanwhile.
 */
class AddressCompleteResponseHandler extends HttpCallback {

    private final CarFragment fragment;

    AddressCompleteResponseHandler(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry == null || fragment.getActivity() == null || fragment.selectedKeyword != null
                || fragment.searchInput.getText().toString().trim().isEmpty()) {
            return;
        }
        CheKeywordCompleteEntry.CheKeywordCompleteBean bean =
                new Gson().fromJson(entry.toString(), CheKeywordCompleteEntry.CheKeywordCompleteBean.class);
        if (bean.list == null || bean.list.isEmpty()) {
            fragment.wordsList.clearData();
            fragment.wordsList.setVisibility(View.GONE);
            return;
        }
        fragment.wordsList.setData(bean.list, "car_my_location");
        fragment.wordsList.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        // no suggestions: the box keeps its word
        return true;
    }
}
