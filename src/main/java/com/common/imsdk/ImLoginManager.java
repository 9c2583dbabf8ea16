/*
 * All session state is static. Login and logout are synchronized so that status, user, token and
 * listeners change together, and readers see the changes through volatile fields. Login completes
 * on the caller's thread and calls onConnected before onSuccess.
 */
package com.common.imsdk;

import android.text.TextUtils;

import com.common.imsdk.callback.ConnectListener;
import com.common.imsdk.callback.ForceOfflineListener;
import com.common.imsdk.callback.OperationCallback;
import com.common.imsdk.callback.ResultCallback;

/**
 * The IM session of the messaging SDK: a login with the mauth token the app server issued opens
 * it (the token names the session's user), logout closes it. Status 1 = logged in, 0 = not.
 */
public class ImLoginManager {

    public static final int STATUS_LOGOUT = 0;
    public static final int STATUS_LOGIN = 1;

    /**
     * Error codes passed to the callbacks' onError.
     */
    public static final int ERR_INVALID_TOKEN = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static volatile int loginStatus = STATUS_LOGOUT;
    private static volatile String loginUser = "";
    private static ConnectListener connectListener;
    private static ForceOfflineListener forceOfflineListener;

    public static synchronized void loginByMauth(String mauth, ResultCallback resultCallback,
                                                 ConnectListener connectListener,
                                                 ForceOfflineListener forceOfflineListener) {
        // A null or empty token is rejected before any field changes, so an earlier session stays
        // as it was.
        if (TextUtils.isEmpty(mauth)) {
            if (resultCallback != null) {
                resultCallback.onError(ERR_INVALID_TOKEN, "mauth token is empty");
            }
            return;
        }
        // A second login while logged in replaces the token and listeners without a logout first.
        ImLoginManager.connectListener = connectListener;
        ImLoginManager.forceOfflineListener = forceOfflineListener;
        // The token is shared through ClientInfo so that requests carry it.
        ClientInfo.mauthToken = mauth;
        // The session's user is the token text itself.
        loginUser = mauth;
        loginStatus = STATUS_LOGIN;
        if (connectListener != null) {
            connectListener.onConnected();
        }
        if (resultCallback != null) {
            resultCallback.onSuccess();
        }
    }

    public static synchronized void logout2(OperationCallback callback) {
        // Logging out while logged out reports 6014 and changes nothing.
        if (loginStatus != STATUS_LOGIN) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        loginStatus = STATUS_LOGOUT;
        loginUser = "";
        ClientInfo.mauthToken = "";
        // The listeners are dropped so that none is held past the session.
        connectListener = null;
        forceOfflineListener = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static int getLoginStatus() {
        return loginStatus;
    }

    /**
     * Returns the same value as getLoginStatus.
     */
    public static int getLoginStatus2() {
        return loginStatus;
    }

    public static String getLoginUser2() {
        return loginUser;
    }
}
