package com.ralsanex.platform.lib.util;

/**
 * 日志管理器
 */
public class Logger {
    private enum LogType {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    /**
     * Not read by print.
     */
    private static int maxLength = 1000;

    /**
     * The body is empty, so every public method below discards its message.
     */
    private static void print(LogType type, String tag,
            String msg) {
    }

    /**
     * DEBUG日志输出
     * 
     * @param msg
     *            the content of the message
     */
    public static void debug(String msg) {
        // Calls without a tag use "leju" as the tag.
        print(LogType.DEBUG, "leju", msg);

    }

    /**
     * DEBUG日志输出
     * 
     * @param tag
     *            the tag of the method
     * @param msg
     *            the content of the message
     */
    public static void debug(String tag, String msg) {
        print(LogType.DEBUG, tag, msg);
    }

    /**
     * INFO日志输出
     * 
     * @param msg
     *            the content of the message
     */
    public static void info(String msg) {
        print(LogType.INFO, "leju", msg);

    }

    /**
     * INFO日志输出
     * 
     * @param tag
     *            the tag of the method
     * @param msg
     *            the content of the message
     */
    public static void info(String tag, String msg) {
        print(LogType.INFO, tag, msg);
    }

    /**
     * ERROR日志输出
     * 
     * @param msg
     *            the content of the message
     */
    public static void error(String msg) {
        print(LogType.ERROR, "leju", msg);

    }

    /**
     * ERROR日志输出
     * 
     * @param tag
     *            the tag of the method
     * @param msg
     *            the content of the message
     */
    public static void error(String tag, String msg) {
        print(LogType.ERROR, tag, msg);

    }

}
