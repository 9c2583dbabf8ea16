/*
 * Answers whether an active network exists and is connected.
 */
package com.bellabex.openchat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * The network state, read through the SDK's application context.
 */
public class NetWorkUtil {

    public static boolean isNetworkAvailable() {
        // LoginManager.applicationContext must be set before the first call, or this line throws a
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) LoginManager.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network there is no info, so this returns false.
        return info != null && info.isConnected();
    }
}
