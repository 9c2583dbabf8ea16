package com.ralsanex.imlib.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.imlib.IMClient;

/**
 * Long-link helpers: the auth command a new connection sends (40002 login; 40004 re-login with
 * the token already saved for the connecting user).
 */
public class LinkUtils {

    public static final int CMD_LOGIN = 40002;
    public static final int CMD_RELOGIN = 40004;

    public static int getCmd(Context context) {
        String uid = IMClient.getConnectingUid(context);
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(IMClient.getConnectingToken(context, uid))) {
            return CMD_RELOGIN;
        }
        return CMD_LOGIN;
    }
}
