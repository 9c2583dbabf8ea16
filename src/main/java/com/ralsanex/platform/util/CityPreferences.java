package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.platform.app.LejuApplication;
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
     * Makes this city record (city_en, city_cn, esf, ljd, mcard, map ...) the chosen city: kept
     * under "choose_city", applied to the running app, its flags and map centre in LejuApplication.
     */
    public static void saveCity(JSONObject json) {
        CityBean.City city = new Gson().fromJson(json.toString(), CityBean.City.class);
        PrefUtil.putString(KEY_CHOOSE_CITY, json.toString());
        CityCacheUtil.applyCity(city);
        LejuApplication.cityEsf = json.optString("esf");
        LejuApplication.cityLjd = json.optString("ljd");
        LejuApplication.cityMCard = json.optString("mcard");
        JSONObject map = json.optJSONObject("map");
        LejuApplication.cityX = map == null ? "" : map.optString("x");
        LejuApplication.cityY = map == null ? "" : map.optString("y");
    }

    /**
     * Makes a city of the older city switch (recommend.bean.CityBean, its map centre in x and y)
     * the chosen city, as saveCity(JSONObject) does with a city record.
     */
    public static void saveCity(com.ralsanex.platform.recommend.bean.CityBean city) {
        try {
            JSONObject json = new JSONObject(new Gson().toJson(city));
            JSONObject map = new JSONObject();
            map.put("x", city.x);
            map.put("y", city.y);
            json.put("map", map);
            saveCity(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps this city record as the located city (LejuApplication.localCity*), leaving the chosen
     * city as it is.
     */
    public static void saveLocalCity(JSONObject json) {
        LejuApplication.localCityCn = json.optString("city_cn");
        LejuApplication.localCityEn = json.optString("city_en");
        LejuApplication.localEsf = json.optString("esf");
        LejuApplication.localLjd = json.optString("ljd");
        LejuApplication.localMCard = json.optString("mcard");
        JSONObject map = json.optJSONObject("map");
        LejuApplication.localX = map == null ? "" : map.optString("x");
        LejuApplication.localY = map == null ? "" : map.optString("y");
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
