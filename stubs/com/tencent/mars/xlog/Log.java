/* Plain stand-in for Tencent Mars (com.tencent.mars), not served (its native core is not here): the log front end; lines go to android.util.Log through the installed LogImp. */
package com.tencent.mars.xlog;

/**
 * Passes each message at or above the LogImp's level to that LogImp, which by default writes
 * straight to android.util.Log. Here LogImp methods take only a tag and text, whereas the Mars
 * LogImp methods also take the source position and process and thread ids.
 */
public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public interface LogImp {
        void logV(String tag, String log);

        void logI(String tag, String log);

        void logD(String tag, String log);

        void logW(String tag, String log);

        void logE(String tag, String log);

        void logF(String tag, String log);

        int getLogLevel();
    }

    private static final LogImp debugLog = new LogImp() {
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
            return level;
        }
    };

    private static int level = LEVEL_INFO;
    private static LogImp logImp = debugLog;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    /**
     * Only stores the level and ignores the jni flag, whereas Mars also passes the level to the
     * native Xlog when that flag is true.
     */
    public static void setLevel(int newLevel, boolean jni) {
        level = newLevel;
    }

    public static int getLogLevel() {
        return logImp != null ? logImp.getLogLevel() : LEVEL_NONE;
    }

    private static String format(String format, Object... obj) {
        return obj == null || obj.length == 0 ? format : String.format(format, obj);
    }

    public static void f(String tag, String msg) {
        f(tag, msg, (Object[]) null);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, (Object[]) null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, (Object[]) null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, (Object[]) null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, (Object[]) null);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, (Object[]) null);
    }

    public static void f(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_FATAL) {
            logImp.logF(tag, format(format, obj));
        }
    }

    public static void e(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_ERROR) {
            logImp.logE(tag, format(format, obj));
        }
    }

    public static void w(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_WARNING) {
            logImp.logW(tag, format(format, obj));
        }
    }

    public static void i(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_INFO) {
            logImp.logI(tag, format(format, obj));
        }
    }

    public static void d(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_DEBUG) {
            logImp.logD(tag, format(format, obj));
        }
    }

    public static void v(String tag, String format, Object... obj) {
        if (logImp != null && logImp.getLogLevel() <= LEVEL_VERBOSE) {
            logImp.logV(tag, format(format, obj));
        }
    }

    /**
     * Logs at any level, whereas Mars skips this when the LogImp's level is above LEVEL_ERROR.
     */
    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        if (logImp != null) {
            logImp.logE(tag, format(format, obj) + "  " + android.util.Log.getStackTraceString(tr));
        }
    }
}
