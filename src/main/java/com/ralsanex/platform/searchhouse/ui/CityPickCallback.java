package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.searchhouse.picker.CityPicker;
import com.ralsanex.platform.util.CityPreferences;

import org.json.JSONObject;

/**
 * The map search's city choice: the loading dialog goes once the list shows; a city other than
 * the current one becomes the app's city (CityPreferences.saveCity, as the city pickers keep it),
 * the map moves to its centre and its houses and market are asked for; leaving the list tells the
 * fragment (onPickerCancel).
 */
class CityPickCallback implements CityPicker.OnCityPickListener {

    private final SearchHouseFragment fragment;

    CityPickCallback(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickerReady() {
        fragment.hideLoadingDialog();
    }

    @Override
    public void onCityPicked(JSONObject city) {
        fragment.hideLoadingDialog();
        if (fragment.getActivity() == null || city.optString("city_en").equals(LocationConfig.currentCityCode)) {
            return;
        }
        CityPreferences.saveCity(city);
        fragment.mapHelper.moveTo(LocationConfig.latitude, LocationConfig.longitude);
        fragment.requestMapHouses();
        fragment.requestHouseServices();
    }

    @Override
    public void onPickerCancel() {
        fragment.hideLoadingDialog();
        fragment.onPickerCancel();
    }
}
