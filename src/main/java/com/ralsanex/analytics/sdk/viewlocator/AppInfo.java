/*
 * Reads the app's version name from PackageManager; it returns "" for a null context, an unknown
 * package or a null versionName, never null.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.content.Context;
import android.content.pm.PackageManager;

class AppInfo {

    private AppInfo() {
    }

    static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
