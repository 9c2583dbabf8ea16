/*
 * Stores the push server host and a log switch in a private SharedPreferences file. The getters
 * return null and false when nothing has been set. The setters use apply, which updates the
 * in-memory value at once and writes to disk asynchronously.
 */
package com.dalmelia.push.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsWrapper {
	private static final String PREFS_NAME = "dalmelia_push";
	private static final String KEY_PUSH_SERVER_HOST = "pushServerHost";
	private static final String KEY_LOG_ENABLE = "isLogEnable";
	private final SharedPreferences prefs;

	public SharedPrefsWrapper(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getPushServerHost() {
		return prefs.getString(KEY_PUSH_SERVER_HOST, null);
	}

	public void setPushServerHost(String pushServerHost) {
		prefs.edit().putString(KEY_PUSH_SERVER_HOST, pushServerHost).apply();
	}

	public boolean getLogEnable() {
		return prefs.getBoolean(KEY_LOG_ENABLE, false);
	}

	public void setLogEnable(boolean isLogEnable) {
		prefs.edit().putBoolean(KEY_LOG_ENABLE, isLogEnable).apply();
	}
}
