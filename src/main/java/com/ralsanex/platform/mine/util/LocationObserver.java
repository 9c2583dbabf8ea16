package com.ralsanex.platform.mine.util;

import com.amap.api.location.AMapLocation;

/** Told of each place the device is located at (LocationObserverManager). */
public interface LocationObserver {

    void onLocationChanged(AMapLocation location);
}
