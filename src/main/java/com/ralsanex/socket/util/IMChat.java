/*
 * Single access point that passes an Android context to the library's helpers and writes
 * notification settings to shared preferences.
 */
package com.ralsanex.socket.util;

import android.content.Context;

import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.socket.IMMessageService;
import com.ralsanex.socket.db.IMContentDB;

public class IMChat {

    private static IMChat instance = null;

    /**
     * Creates one instance on the first call and returns that same instance after that.
     */
    public static IMChat getInstance() {
        if (instance == null)
            instance = new IMChat();
        return instance;
    }

    /**
     * Hands the context to the preference, context, database and image helpers first, and starts
     * the message service last.
     */
    public void init(Context context)
    {
        IMSharedPrefUtil.init(context);
        IMContext.init(context);
        IMContentDB.init(context);
        ImageLoader2.init(context);
        IMMessageService.startService(context);
    }

    public void setDebugMode(boolean debug) {
        LogUtil.DEBUG = debug;
    }

    public void showNotification(boolean show)
    {
        IMSharedPrefUtil.put("leju_notify_show", show);
    }

    public void showNotifyTime(String start, String end)
    {
        IMSharedPrefUtil.put("leju_notify_start", start);
        IMSharedPrefUtil.put("leju_notify_end", end);
    }
}
