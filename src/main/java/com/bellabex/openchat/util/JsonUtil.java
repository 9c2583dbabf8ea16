/*
 * One shared Gson for the SDK's JSON conversions.
 */
package com.bellabex.openchat.util;

import com.google.gson.Gson;

public class JsonUtil {
	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}
}
