package com.ralsanex.mobile.pay.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * The device's ANDROID_ID, sent with a payment; "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
