/*
 * Writes statistics logs at error level through android.util.Log, but only while the static
 * enabled flag is true; the flag starts true.
 */
package com.ralsanex.exposure.support;

import android.util.Log;

/**
 * ExposureLogger.enabled = BuildConfig.DEBUG;   可以在项目入口设置
 */
public class ExposureLogger {
    public static boolean enabled = true;

    public static void log(String tag, String info) {
        if (enabled) {
            Log.e(tag, info);
        }
    }
}
