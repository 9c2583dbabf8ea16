package com.ralsanex.platform.util;

import com.amap.api.location.AMapLocation;

/**
 * Location callbacks of the map screens.
 */
public class LocationUtil {

    public interface LocationListener {
        void onLocationStart();

        void onLocationChanged(AMapLocation location);
    }
}
