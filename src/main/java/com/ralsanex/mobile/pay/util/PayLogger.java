package com.ralsanex.mobile.pay.util;

/**
 * 打log类
 */
public class PayLogger {
    private static int maxChunkSize = 1000;

    private enum LogType {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    // Logging is disabled; messages are discarded.
    private static void printLog(LogType type, String tag, String str) {
    }

    /**
     * debug log
     */
    public static void debug(String msg) {
        printLog(LogType.DEBUG, "leju", msg);
    }


    /**
     * error log
     */
    public static void error(String msg) {
        printLog(LogType.ERROR, "leju", msg);
    }
}
