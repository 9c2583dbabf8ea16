package com.ralratra.chat.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;

import java.util.UUID;

/**
 * The id the chat server knows this device by: the device's ANDROID_ID, or a random id when it
 * has none, kept so it stays the same between runs.
 */
public class IMDeviceInfo {

    public static String getUniqueID() {
        String id = SharedPrefenceUtil.getString("deviceUniqueId");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(EIMInit.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SharedPrefenceUtil.putString("deviceUniqueId", id);
        }
        return id;
    }
}
