/* Plain stand-in for Tencent Mars (com.tencent.mars), not served (its native core is not here): the xlog writer; without the native appender its lines go to android.util.Log at the level set by
   appenderOpen. */
package com.tencent.mars.xlog;

/**
 * Writes each line to android.util.Log instead of through the Mars native appender. So
 * appenderOpen only stores the level, nothing reaches log files, and close, flush and the console
 * switch do nothing.
 */
public class Xlog implements Log.LogImp {

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static int sLevel = LEVEL_INFO;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix,
                                    int cacheDays, String pubkey) {
        sLevel = level;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }

    public static void appenderClose() {
    }

    public static void appenderFlush(boolean isSync) {
    }

    public static void setLogLevel(int logLevel) {
        sLevel = logLevel;
    }

    @Override
    public void logV(String tag, String log) {
        android.util.Log.v(tag, log);
    }

    @Override
    public void logI(String tag, String log) {
        android.util.Log.i(tag, log);
    }

    @Override
    public void logD(String tag, String log) {
        android.util.Log.d(tag, log);
    }

    @Override
    public void logW(String tag, String log) {
        android.util.Log.w(tag, log);
    }

    @Override
    public void logE(String tag, String log) {
        android.util.Log.e(tag, log);
    }

    @Override
    public void logF(String tag, String log) {
        android.util.Log.e(tag, log);
    }

    @Override
    public int getLogLevel() {
        return sLevel;
    }
}
