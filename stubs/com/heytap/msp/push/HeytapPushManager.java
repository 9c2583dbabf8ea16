/* Plain stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push), not served: no OPPO push service runs here, so push is
   unsupported and registration never answers. */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callBackResultService) {
    }

    public static void unRegister() {
    }

    public static void requestNotificationPermission() {
    }

    public static String getRegisterID() {
        return null;
    }
}
