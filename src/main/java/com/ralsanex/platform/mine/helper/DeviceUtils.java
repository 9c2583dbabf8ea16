/*
 * Derives a device identifier by hashing the system ANDROID_ID with the shared MD5 helper.
 */
package com.ralsanex.platform.mine.helper;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsanex.common.util.Utils;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * @return ANDROID_ID 的 MD5，取不到时为空串
     */
    public static String getDeviceId(Context context) {
        // A null context returns an empty string before the content resolver is touched.
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An id that is missing or empty is not hashed, so callers get "" in place of a hash of
        // nothing.
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        return Utils.MD5(androidId);
    }
}
