package com.ralsanex.platform.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * Location callbacks of the map screens. getInstance/addListener (the older car page): one fix for
 * each added listener, located through LocationHelper; a failed fix is not passed on.
 */
public class LocationUtil {

    private static LocationUtil instance;
    private final LocationHelper helper;

    private LocationUtil(Context context) {
        helper = LocationHelper.getInstance(context.getApplicationContext());
    }

    public static LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public void addListener(final LocationListener listener) {
        listener.onLocationStart();
        helper.addListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onLocationFailure() {
            }
        });
    }

    public interface LocationListener {
        void onLocationStart();

        void onLocationChanged(AMapLocation location);
    }
}
