/*
 * Holds the messaging SDK's process-wide settings in static fields that configure fills and other
 * classes read. ClientInfo.getSdkInfo, for example, reads isTestEnv. The class also passes an
 * offline push token on to the IM manager.
 */
package com.common.imsdk;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

public class ImInit {

    public static boolean isTestEnv;
    public static String clientId = "";
    public static Context appContext;
    public static boolean logEnabled;
    public static int logLevel;
    public static String logPath = "";

    public static void configure(Context context, String appKey, boolean logEnabled, int logLevel, String logPath) {
        // Only the application context is kept, so no activity outlives its screen here.
        appContext = context != null ? context.getApplicationContext() : null;
        // A null key or path is stored as "" so readers never need a null check.
        clientId = appKey == null ? "" : appKey;
        ImInit.logEnabled = logEnabled;
        ImInit.logLevel = logLevel;
        ImInit.logPath = logPath == null ? "" : logPath;
    }

    public static void setOfflinePushToken2(long bussid, String token, TIMCallBack callBack) {
        TIMOfflinePushToken pushToken = new TIMOfflinePushToken(bussid, token);
        // The callback reports whether the IM manager accepted the token.
        TIMManager.getInstance().setOfflinePushToken(pushToken, callBack);
    }
}
