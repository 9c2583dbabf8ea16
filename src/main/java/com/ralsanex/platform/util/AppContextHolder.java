/*
 * Keeps one process-wide Context in a static field so code that has no Context of its own, such as
 * CallStateMonitor, can reach system services.
 */
package com.ralsanex.platform.util;

import android.content.Context;

public class AppContextHolder {

	private static Context appContext;
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static void setAppContext(Context context) {
		AppContextHolder.appContext = context;
	}
}
