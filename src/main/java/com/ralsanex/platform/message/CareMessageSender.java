package com.ralsanex.platform.message;

import android.content.Context;

/**
 * Keeps the device token the chat service registered this device under.
 */
public class CareMessageSender {
	private static final String PREFS_NAME = "care_message";
	private static final String KEY_TOKEN = "device_token";

	public static void saveToken(Context context, String token) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
	}

	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
	}
}
