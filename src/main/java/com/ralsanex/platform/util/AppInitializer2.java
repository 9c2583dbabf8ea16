/*
 * Stores the given Context in AppContextHolder; it has to run before anything reads that holder,
 * such as CallStateMonitor.startListening.
 */
package com.ralsanex.platform.util;

import android.content.Context;

public class AppInitializer2 {


	public static void init(Context context) {
		AppContextHolder.setAppContext(context);
	}
}
