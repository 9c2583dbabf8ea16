/*
 * Every public method only picks a priority (debug, warn or error) and a tag, then hands off to
 * print, so the many debug variants are interchangeable and differ just in whether the tag is
 * passed.
 */
package com.platform.lib.util;

import android.util.Log;

/**
 * Log output of the app's modules; the calls without a tag use "leju". Messages longer than one
 * logcat line are written in pieces. Nothing is written while enabled is false.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "leju";
    private static final int MAX_CHUNK = 3000;

    /**
     * Public and read on every call, so any code can switch all output off or on at run time.
     */
    public static boolean enabled = true;

    private Logger2() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void logDebugTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void logError(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // A null or empty tag falls back to the default, and a null message prints as the text
        // "null".
        String safeTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        // The start == 0 clause makes an empty message still print one empty line; a
        // 7000-character message prints as lines of 3000, 3000 and 1000 characters.
        for (int start = 0; start < text.length() || start == 0; start += MAX_CHUNK) {
            Log.println(priority, safeTag, text.substring(start, Math.min(text.length(), start + MAX_CHUNK)));
            if (text.isEmpty()) {
                break;
            }
        }
    }
}
