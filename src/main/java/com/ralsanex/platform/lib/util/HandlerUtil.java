package com.ralsanex.platform.lib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay (the older login screen closes itself this way once
 * its result is set).
 */
public class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
