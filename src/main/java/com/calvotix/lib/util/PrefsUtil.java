package com.calvotix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat service's own preferences: who is signed in and how this device registers with the
 * message service (account, app version, platform/app/channel codes, device id).
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "calvotix_messenger";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the account that has just signed in, and clears a "kicked" mark left by an earlier
     * session.
     */
    public static void saveLoginInfo(Context context, String accountId, String version, String platform,
                                     String appType, String channel, String deviceId) {
        saveUserInfo(context, accountId, version, platform, appType, channel, deviceId);
        prefs(context).edit().putBoolean("kicked", false).apply();
    }

    public static void saveUserInfo(Context context, String accountId, String version, String platform,
                                    String appType, String channel, String deviceId) {
        prefs(context).edit()
                .putString("account_id", accountId)
                .putString("version", version)
                .putString("platform", platform)
                .putString("app_type", appType)
                .putString("channel", channel)
                .putString("device_id", deviceId)
                .apply();
    }
}
