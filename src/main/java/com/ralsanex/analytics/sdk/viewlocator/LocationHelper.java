package com.ralsanex.analytics.sdk.viewlocator;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralsanex.analytics.sdk.BaseConfig;
import com.ralsanex.analytics.sdk.Logger;

import org.json.JSONObject;

/**
 * Reads the device's last known position for the event profile: "j" longitude, "w" latitude,
 * "lp"/"lc" province and city (left empty, no geocoder here). Without a location permission or a
 * fix the callback gets no call, so the profile stays empty and the next event asks again.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(JSONObject location);
    }

    private LocationCallback callback;
    private boolean locating;

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void startLocating() {
        locating = true;
        Context context = BaseConfig.appContext;
        if (context == null) {
            return;
        }
        if (!DeviceInfoUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                && !DeviceInfoUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null || !locating) {
                return;
            }
            JSONObject profile = new JSONObject();
            profile.put("lp", "");
            profile.put("lc", "");
            profile.put("j", String.valueOf(best.getLongitude()));
            profile.put("w", String.valueOf(best.getLatitude()));
            if (callback != null) {
                callback.onLocation(profile);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void stopLocating() {
        locating = false;
    }
}
