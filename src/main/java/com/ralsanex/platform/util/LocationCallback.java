package com.ralsanex.platform.util;

import com.amap.api.location.AMapLocation;

/**
 * A screen told where the user was located (onLocated) or that locating failed (onLocateFailed).
 */
public interface LocationCallback {

    void onLocated(AMapLocation location);

    void onLocateFailed();
}
