/*
 * Writes debug and error messages to the Android log under one tag, only while the static enabled
 * flag is true. Messages longer than maxChunkSize are split into consecutive pieces. ERROR goes to
 * Log.e and every other level to Log.w.
 */
package com.ralsanex.comm;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	
	private static int maxChunkSize = 1000;
	public static boolean enabled=false;

	private enum LogType {
		VERBOSE, DEBUG, INFO, WARN, ERROR
	}
	
	private static void printLog(LogType type, String tag, String str){
		switch (type) {
		case ERROR:
			Log.e(tag, str);
			break;

		case DEBUG:
		case INFO:
		case VERBOSE:
		case WARN:
			Log.w(tag, str);
			break;

		default:
			Log.w(tag, str);
			break;
		}
	}
	
	public static void debug(String log){
		logChunked(LogType.DEBUG,"LJ_IM", log );
	}
	
	private static void logChunked(LogType type,String tag,String msg ) {
		// Null or empty messages are dropped before any length check.
		if( TextUtils.isEmpty(msg)){
			return ;
		}
		if (msg.length() <= maxChunkSize) {
			if (enabled) {
				printLog(type, tag, msg);
			}
			return;
		}
		// Example: a 2500-character message gives packets=2, so the loop prints characters 0–1000,
		// 1000–2000 and 2000–2500.
		int packets = msg.length() / maxChunkSize;
		for (int i = 0; i <= packets; i++) {

			int pos = (maxChunkSize * (i + 1));
			String logline = null;
			if (pos >= msg.length()) {
				logline = msg.substring(maxChunkSize * i);
			} else {
				logline = msg.substring(maxChunkSize * i, pos);
			}
			if (enabled) {
				printLog(type, tag, logline);
			}
		}

	}
	public static void error(String log){
		logChunked(LogType.ERROR, "LJ_IM", log );
	}
}
