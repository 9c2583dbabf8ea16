/*
 * Reads the device's ANDROID_ID from the secure settings, mapping a null context or a null setting
 * to an empty string so callers never get null.
 */
package com.platform.lib.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 设备的 ANDROID_ID，取不到时为空串
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
