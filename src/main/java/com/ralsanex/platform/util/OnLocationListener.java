package com.ralsanex.platform.util;

import com.amap.api.location.AMapLocation;

/** A screen that follows the device's place and the city picker it opens (cancelled with no city). */
public interface OnLocationListener {

    void onLocationChanged(AMapLocation location);

    void onPickerCancel();
}
