package com.ralsanex.szb;

import android.content.Context;

/**
 * Starts the live/RTC SDK: sets the SdkConfig values its
 * requests send (client key, app name and version, channel token, test or production server).
 */
public class SdkInitializer {

    public static boolean useTestServer;

    public static void init(Context context, String clientKey, String appName, String appVersion) {
        SdkConfig.useTestServer = useTestServer;
        SdkConfig.clientKey = clientKey == null ? "" : clientKey;
        SdkConfig.appName = appName == null ? "" : appName;
        SdkConfig.appVersion = appVersion == null ? "" : appVersion;
    }

    public static void setChannel(String channel) {
        SdkConfig.channel = channel == null ? "" : channel;
    }
}
