/*
 * Logs debug, info and error messages under one tag only while DEBUG is true, ignores empty ones,
 * and splits long debug and error messages into pieces of at most MAX_LENGTH characters.
 */
package com.ralsanex.socket.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static final String TAG = "LEJU_IM";

    /**
     * Public and mutable; false by default, so nothing is logged until a caller sets it true.
     */
    public static boolean DEBUG = false;

    /**
     * log里面 最大长度
     */
    private static int MAX_LENGTH = 1000;

    public static void d(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!DEBUG) {
            return;
        }
        // 日志 小于首次长度
        if (msg.length() <= MAX_LENGTH) {
            Log.d(TAG, msg);
        } else {
            // 日志 索引
            int logContentCount = msg.length() / MAX_LENGTH;
            // 日志长度太大因此切割成多段
            for (int logIndex = 0; logIndex <= logContentCount; logIndex++) {
                // For a 2500-character message the count is 2, so three pieces are logged:
                // characters 0 to 1000, 1000 to 2000, and, once end passes the length, 2000 to the
                // end.
                int end = MAX_LENGTH * (logIndex + 1);
                if (end > msg.length()) {
                    Log.d(TAG, msg.substring(MAX_LENGTH * logIndex));
                } else {
                    Log.d(TAG, msg.substring(MAX_LENGTH * logIndex, end));
                }
            }
        }
    }


    public static void e(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!DEBUG) {
            return;
        }
        // 日志 小于首次长度
        if (msg.length() <= MAX_LENGTH) {
            Log.e(TAG, msg);
        } else {
            // 日志 索引
            int logContentCount = msg.length() / MAX_LENGTH;
            // 日志长度太大因此切割成多段
            for (int logIndex = 0; logIndex <= logContentCount; logIndex++) {
                int end = MAX_LENGTH * (logIndex + 1);
                if (end > msg.length()) {
                    Log.e(TAG, msg.substring(MAX_LENGTH * logIndex));
                } else {
                    Log.e(TAG, msg.substring(MAX_LENGTH * logIndex, end));
                }
            }
        }
    }



    /**
     * Logs in one call with no splitting, however long the message.
     */
    public static void i(String msg) {
        if (TextUtils.isEmpty(msg) || !DEBUG) {
            return;
        }
        Log.i(TAG, msg);
    }

    /**
     * Converts the int to its decimal text and logs it through the string version.
     */
    public static void e(int msg) {
        e(msg + "");
    }


}
