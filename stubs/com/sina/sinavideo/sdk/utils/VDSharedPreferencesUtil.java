/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player-core plugin's saved state (path, version, MD5, download flag), in SharedPreferences. */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VDSharedPreferencesUtil {

    private static final String NAME = "vd_sdk_plugin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getPluginPath(Context context) {
        return prefs(context).getString("plugin_path", null);
    }

    public static void setPluginPath(Context context, String path) {
        prefs(context).edit().putString("plugin_path", path).apply();
    }

    public static int getPluginVersion(Context context) {
        return prefs(context).getInt("plugin_version", 0);
    }

    public static void setPluginVersion(Context context, int version) {
        prefs(context).edit().putInt("plugin_version", version).apply();
    }

    public static void setPluginUpgradeVersion(Context context, int version) {
        prefs(context).edit().putInt("plugin_upgrade_version", version).apply();
    }

    public static String getPluginMD5(Context context) {
        return prefs(context).getString("plugin_md5", null);
    }

    public static void setPluginMD5(Context context, String md5) {
        prefs(context).edit().putString("plugin_md5", md5).apply();
    }

    public static void setPluginDownload(Context context, boolean downloaded) {
        prefs(context).edit().putBoolean("plugin_download", downloaded).apply();
    }
}
