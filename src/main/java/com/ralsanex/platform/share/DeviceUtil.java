/*
 * Reads this app's version name and converts dip values to pixels; both are static calls that need
 * only a Context.
 */
package com.ralsanex.platform.share;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 设备与应用信息
 */
public class DeviceUtil {

    /**
     * 当前应用的 versionName, 取不到时返回 ""
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
