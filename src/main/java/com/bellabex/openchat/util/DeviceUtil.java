package com.bellabex.openchat.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

public class DeviceUtil {

	public static boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The device's ANDROID_ID, or "" when the context or the id is missing.
	 */
	public static String getDeviceID(Context context) {
		if (context == null) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
