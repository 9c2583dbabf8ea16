package com.ralsanex.platform.searchhouse.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The city's houses that the car goes to, for CarActivity: they fill keyWordList and the house
 * list under the history (by name, in the same order, so a row's position picks its house); with
 * none, that part is hidden.
 */
class HouseListCallback extends HttpCallback {

    private final CarActivity activity;

    HouseListCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        List<KeyWordBean> houses = null;
        if (entry != null) {
            houses = new Gson().fromJson(entry.toString(), CheKeywordCompleteEntry.CheKeywordCompleteBean.class).list;
        }
        activity.keyWordList = houses == null ? new ArrayList<KeyWordBean>() : houses;
        List<String> names = new ArrayList<>();
        for (KeyWordBean house : activity.keyWordList) {
            names.add(house.getC_name());
        }
        activity.destHistoryListView.setAdapter(
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        activity.resultLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.closeLoadDialog();
    }
}
