/*
 * Builds an activity's page-properties JSON; a null activity gets an empty object back.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Page properties of an activity: screen_name (its class) and title, when it has one.
 */
public class ActivityProperties {

    private ActivityProperties() {
    }

    public static JSONObject getProperties(Activity activity) {
        JSONObject properties = new JSONObject();
        if (activity == null) {
            return properties;
        }
        // A failure while reading the name or title is logged, and the object comes back with
        // whatever keys were already put, so callers never see an exception.
        try {
            properties.put("screen_name", activity.getClass().getCanonicalName());
            String title = DeviceInfoUtils.getActivityTitle(activity);
            if (!TextUtils.isEmpty(title)) {
                properties.put("title", title);
            }
        } catch (Exception e) {
            com.ralsanex.analytics.sdk.Logger.logException(e);
        }
        return properties;
    }
}
