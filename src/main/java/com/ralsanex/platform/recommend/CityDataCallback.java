package com.ralsanex.platform.recommend;

import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.util.CityPreferences;

import org.json.JSONObject;

/**
 * The answer to the chosen city's request (RecommendFragment.requestCityData): the city's record
 * (its flags and map centre) is kept as the chosen city, then the page loads that city's data.
 */
class CityDataCallback extends HttpCallback {

    private final RecommendFragment fragment;

    CityDataCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        if (entry != null && entry.length() > 0) {
            CityPreferences.saveCity(entry);
        }
        if (fragment.getActivity() != null) {
            fragment.loadData(fragment.typeFirstPage);
        }
    }
}
