/*
 * Singleton entry point over EventTracker. init starts AnalyticsSdk with EventTracker's appKey.
 * setCity and setPageName store values that track merges into each event's JSON before passing it
 * to EventTracker.trackCustomEvent. Both values live on the one shared instance, so the latest set
 * call applies to every later event; setCityName and onEvent are aliases.
 */
package com.ralsanex.analytics.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.analytics.sdk.viewlocator.EventTracker;

import org.json.JSONObject;

/**
 * The app's entry to the analytics SDK: starts it, keeps the city and page name that the app's
 * own events carry, and reports those events as custom events.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    private String city = "";
    private String pageName = "";

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        AnalyticsSdk.getInstance().init(context, EventTracker.appKey, false, false);
    }

    /**
     * Null is stored as "", so track always writes a string value for "city".
     */
    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCityName(String city) {
        setCity(city);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName == null ? "" : pageName;
    }

    public String getTrackId() {
        return EventTracker.currentTrackId;
    }

    /**
     * "city" and "page" are put after parsing, so they overwrite the same keys from expandJson:
     * {"city":"a","n":1} with city "b" sends {"city":"b","n":1,"page":...}. If expandJson is not
     * valid JSON, the catch sends "{}" with neither city nor page.
     */
    public void track(String eventName, String expandJson) {
        JSONObject params;
        try {
            params = TextUtils.isEmpty(expandJson) ? new JSONObject() : new JSONObject(expandJson);
            params.put("city", city);
            params.put("page", pageName);
        } catch (Exception e) {
            params = new JSONObject();
        }
        EventTracker.trackCustomEvent(eventName, params.toString());
    }

    public void onEvent(String eventName, String expandJson) {
        track(eventName, expandJson);
    }
}
