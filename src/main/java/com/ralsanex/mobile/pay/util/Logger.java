package com.ralsanex.mobile.pay.util;

/**
 * The pay screens' log line, written through PayLogger at debug level.
 */
public class Logger {

    public static void log(String msg) {
        PayLogger.debug(msg);
    }
}
