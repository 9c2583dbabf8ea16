package com.ralsanex.platform.searchhouse.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The city's houses that the car goes to, for CarActivity: they fill keyWordList and the house
 * list under the history (by name, in the same order, so a row's position picks its house); with
 * none, that part is hidden. For the map search (SearchHouseFragment, house/map_lists.json): the
 * city's houses become the map's houses and markers (with none, the tip says there are none
 * around); its loading text goes either way.
 */
class HouseListCallback extends HttpCallback {

    private final CarActivity activity;
    private final SearchHouseFragment fragment;

    HouseListCallback(CarActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    HouseListCallback(SearchHouseFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (fragment != null) {
            List<NewHouseInfo> found = NearbyHouseCallback.parseHouses(getEntryArrayFromResponse(result));
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.houseList.clear();
            fragment.houseList.addAll(found);
            fragment.mapHelper.refreshMarkers(fragment.houseList);
            if (found.isEmpty()) {
                SearchHouseFragment.showMapTip(fragment, 0);
            }
            return;
        }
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
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                fragment.hideLoading();
            }
            return;
        }
        activity.closeLoadDialog();
    }
}
