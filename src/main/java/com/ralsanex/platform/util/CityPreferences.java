package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The city the user chose, kept as JSON under "choose_city" in the app's preferences.
 */
public class CityPreferences {

    private static final String KEY_CHOOSE_CITY = "choose_city";

    private CityPreferences() {
    }

    /**
     * The city record of a location answer: its city fields (city_en, city_cn, map ...), without
     * the picture shown with it.
     */
    public static JSONObject fromLocation(JSONObject location) {
        JSONObject city = new JSONObject();
        if (location == null) {
            return city;
        }
        Iterator<String> keys = location.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("image".equals(key)) {
                continue;
            }
            try {
                city.put(key, location.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return city;
    }

    /**
     * Applies the stored chosen city to the running app and tells the city listeners.
     */
    public static void notifyCityChanged(Context context) {
        String json = PrefUtil.getString(KEY_CHOOSE_CITY, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        CityBean.City city;
        try {
            city = new Gson().fromJson(json, CityBean.City.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (city == null || TextUtils.isEmpty(city.city_en)) {
            return;
        }
        com.ralsanex.platform.data.prefs.SpUtil.init(context);
        CityCacheUtil.applyCity(city);
        CityChangeNotifier.getInstance().notifyCityChanged(city);
    }
}
