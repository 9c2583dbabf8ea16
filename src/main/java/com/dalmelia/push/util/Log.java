/*
 * Wrapper over android.util.Log with one fixed tag; each method logs only while the public static
 * logFlag is true, and it starts out false.
 */
package com.dalmelia.push.util;

public class Log {
	private static final String TAG = "DalmeliaPush";
	public static boolean logFlag = false;

	public static void v(String msg) {
		if (logFlag) android.util.Log.v(TAG, msg);
	}

	public static void i(String msg) {
		if (logFlag) android.util.Log.i(TAG, msg);
	}

	public static void w(String msg) {
		if (logFlag) android.util.Log.w(TAG, msg);
	}

	public static void e(String msg) {
		if (logFlag) android.util.Log.e(TAG, msg);
	}
}
