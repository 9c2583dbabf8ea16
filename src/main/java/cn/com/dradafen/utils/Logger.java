/*
 * Wraps android.util.Log under the shared tag "dradafen" and drops every message while the public
 * DEBUG flag is false, which is its default.
 */
package cn.com.dradafen.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	public static boolean DEBUG = false;

	private static final String TAG = "dradafen";

	public static void d(String msg){
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg){
		if (DEBUG) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg){
		if (DEBUG) {
			Log.i(TAG, msg);
		}
	}

	public static void v(String msg){
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void w(String msg){
		if (DEBUG) {
			Log.w(TAG, msg);
		}
	}

    public static void d(String key, String msg){
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                // This overload also skips empty messages and falls back to the shared tag when
                // key is null or empty.
                key = TextUtils.isEmpty(key) ? TAG : key;
                Log.d(key, msg);
            }
        }
    }
}
