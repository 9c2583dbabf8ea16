/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the SDK's log lines, written to android.util.Log. */
package com.sina.sinavideo.sdk.utils;

import android.util.Log;

public class LogS {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
