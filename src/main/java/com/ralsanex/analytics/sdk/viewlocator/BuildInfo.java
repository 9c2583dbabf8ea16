/*
 * Static accessors for the Build fields that events report: OS release, manufacturer and model.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.os.Build;

class BuildInfo {

    private BuildInfo() {
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    static String getModel() {
        return Build.MODEL;
    }
}
