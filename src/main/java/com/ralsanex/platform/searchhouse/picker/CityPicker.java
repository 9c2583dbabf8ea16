/*
 * Fetches the city list from the server, shows it as a single-choice dialog with the current city
 * checked, and reports back through OnCityPickListener. showPicker starts the request, and its
 * success hands the entry array to show, which builds the dialog. A failed request, an empty list
 * or a finishing activity each end in onPickerCancel. The picked entry is passed on as its raw
 * JSON object.
 */
package com.ralsanex.platform.searchhouse.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.util.StringConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The map search's city choice: showPicker() asks the server for the cities (city/lists.json,
 * entry) and lists them by name, the current one (its city_en) checked. The listener is told when
 * the list is shown, which city record was picked, or that the list was left without a pick (or
 * could not be had).
 */
public class CityPicker {

    /** What the city list tells its opener. */
    public interface OnCityPickListener {

        void onPickerReady();

        void onCityPicked(JSONObject city);

        void onPickerCancel();
    }

    private final Context context;
    private final String currentCity;
    private final int type;
    private final OnCityPickListener listener;

    public CityPicker(Context context, String currentCity, int type, OnCityPickListener listener) {
        this.context = context;
        this.currentCity = currentCity;
        this.type = type;
        this.listener = listener;
    }

    public void showPicker() {
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null result or a missing entry array becomes null, which show treats as an
                // empty list.
                show(result == null ? null : result.optJSONArray("entry"));
            }

            @Override
            public boolean onFailure(String code, String msg) {
                listener.onPickerCancel();
                return false;
            }
        });
        request.sendRequest(StringConstants.cityListUrl);
    }

    private void show(JSONArray array) {
        final List<JSONObject> cities = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject city = array.optJSONObject(i);
            // Skipping non-object elements keeps names and cities index-aligned, which the click
            // handler relies on.
            if (city != null) {
                cities.add(city);
            }
        }
        // No dialog is built over an activity that is finishing; the listener is told to cancel
        // instead, as it is for an empty list.
        if (cities.isEmpty() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            listener.onPickerCancel();
            return;
        }
        String[] names = new String[cities.size()];
        // Stays -1 when no city_en matches, which leaves no row checked; if several match, the
        // last one wins. Example: city_en values bj and sh with currentCity sh give checked 1.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).optString("city_cn");
            if (cities.get(i).optString("city_en").equals(currentCity)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing is not a cancel, so a pick reports only onCityPicked and
                        // never onPickerCancel as well.
                        dialog.dismiss();
                        listener.onCityPicked(cities.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onPickerCancel();
                    }
                })
                .show();
        // Called after show(), once the dialog has been put up.
        listener.onPickerReady();
    }
}
