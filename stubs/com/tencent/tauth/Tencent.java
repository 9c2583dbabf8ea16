/* Plain stand-in for the old QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: QQ is not reachable here, so every share answers with an error (code -6). */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares and login report error -6 to a non-null listener at once, whereas the QQ SDK hands them
 * to QQ; isSessionValid is always false here.
 */
public class Tencent {

    public static final int ERROR_NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notAvailable(listener);
        return ERROR_NOT_AVAILABLE;
    }

    public void logout(Context context) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
        }
    }
}
