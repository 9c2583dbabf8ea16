/*
 * Thin wrapper over the xlog Log that writes every entry under one fixed tag, puts the caller's
 * tag in front of the message, and drops all output while enabled is false.
 */
package com.ralsanex.imlib.core;

import com.tencent.mars.xlog.Log;

public class ImLog {
    public static boolean enabled = true;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d("leju_im", tag + " " + message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i("leju_im", tag + " " + message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e("leju_im", tag + " " + message);
        }
    }

    /**
     * Only e.getMessage() is appended, not the stack trace; a null exception throws
     * NullPointerException once logging is enabled.
     */
    public static void errorWithException(String tag, String message, Exception e) {
        if (enabled) {
            Log.e("leju_im", tag + " " + message + " " + e.getMessage());
        }
    }
}
