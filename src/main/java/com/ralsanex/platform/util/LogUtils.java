/*
 * Debug-gated logging: while debugEnabled is false every method returns without writing. logLong
 * splits long messages into pieces of at most maxLogLength characters at error level, and log
 * writes at debug level.
 */
package com.ralsanex.platform.util;

import android.util.Log;

/* Log工具 */
public class LogUtils {
    private static boolean debugEnabled;
    private static int maxLogLength = 2000;

    public static void logLong(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        // Example: a 4500-character message is written as pieces of 2000, 2000 and 500 characters.
        if (msg.length() > maxLogLength) {
            while (msg.length() > maxLogLength) {
                Log.e(tag, msg.substring(0, maxLogLength));
                msg = msg.substring(maxLogLength);
            }
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        log("LogUtils", msg);
    }
}
