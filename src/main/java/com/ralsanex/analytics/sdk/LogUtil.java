/*
 * Forwards debug messages to Logger.info, so they are logged at info level.
 */
package com.ralsanex.analytics.sdk;

public class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
