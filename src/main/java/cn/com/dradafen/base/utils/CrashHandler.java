/*
 * Acts as the process-wide handler for uncaught exceptions: init stores the context and the
 * previous default handler, then installs the single shared instance in their place. When a crash
 * arrives, a helper thread shows a toast, the crashing thread waits until it has been shown, and a
 * CrashEntity with device, OS and app version, time, crash type and trimmed stack trace is saved
 * to shared preferences. Only one entity is kept until clearCrashEntity removes it, and
 * getCrashEntity lets later code read it. The crash is then passed to the previous handler, or the
 * process is killed when there was none.
 */
package cn.com.dradafen.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import cn.com.dradafen.utils.SharedPreferenceUtil;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误信息.
 */
public class CrashHandler implements UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理类
     */
    private UncaughtExceptionHandler mDefaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * 程序的Context对象
     */
    private Context mContext;
    private Map<String, String> infos = new HashMap<String, String>();

    /**
     * 用于格式化日期
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // init must run before a crash for the toast and the saved record to have a context; until
        // it runs, this handler is not installed.
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // A toast needs a Looper, so this thread prepares and runs one itself. The crash is passed
        // on only after the toast has been shown.
        final CountDownLatch shown = new CountDownLatch(1);
        new Thread(){
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    Toast.makeText(mContext, "很抱歉,程序出现异常", Toast.LENGTH_LONG).show();
                } finally {
                    // The latch is released before Looper.loop, which does not return, so the
                    // crashing thread can continue; if the toast call throws, finally still
                    // releases it.
                    shown.countDown();
                }
                Looper.loop();
            }
        }.start();
        try {
            // An interrupt ends the wait early and is ignored, so crash handling continues anyway.
            shown.await();
        } catch (InterruptedException e) {
        }

        // handleException returns false on every path, so the previous handler always gets the
        // crash when one exists; the kill and exit branch runs only when none was recorded.
        if ((!handleException(ex)) && mDefaultHandler != null) {
            //如果用户自己没有处理，则系统默认异常处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //如果用户自己处理了异常信息，则自行退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //保存崩溃信息
        saveCrashInfo(ex);
        return false;
    }


    /**
     * The one preferences key used to save, read and remove the crash record.
     */
    public static String key = "uncaughtException";

    private void saveCrashInfo(Throwable ex) {

        CrashEntity entity = new CrashEntity();
        entity.device = Build.MODEL;
        entity.sysVersion = Build.VERSION.RELEASE;
        // Stored as epoch milliseconds in text, not through the formatter field.
        entity.time = String.valueOf(System.currentTimeMillis());
        entity.appVersion = SysUtils.getVersion(mContext);

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        entity.crashLog = result.toString();

        try {
            // The crash type is taken from the first "Caused by:" entry, with 10 being the length
            // of that marker, or from the start of the log when there is no such entry. Any
            // failure here, such as no ':' afterward, is swallowed, leaving
            // crashType null and crashLog untrimmed.
            int causeIndex = entity.crashLog.indexOf("Caused by:");
            String realPath = causeIndex < 0 ? entity.crashLog : entity.crashLog.substring(causeIndex + 10);
            // For "java.lang.NullPointerException: boom" the text before the first ':' gives the
            // type "java.lang.NullPointerException", 30 characters, which is kept whole.
            String crashType = realPath.substring(0, realPath.indexOf(":")).trim();
            if (crashType.length() > 50) {
                // A result over 50 characters means text from later lines crept in before the
                // first ':', so it is cut at the first newline-tab, where the stack frames start.
                crashType = crashType.substring(0, crashType.indexOf("\n\t"));
            }
            entity.crashType = crashType;
            int index = entity.crashLog.lastIndexOf(crashType);
            // The log then starts at the last place the type appears and loses its final
            // character, which is the line end that printStackTrace writes.
            entity.crashLog = entity.crashLog.substring(index, entity.crashLog.length() - 1);
        } catch (Exception e) {
        }

        // A record is written only when none is stored, so the first crash is kept and later ones
        // are dropped until clearCrashEntity runs.
        if (getCrashEntity(mContext) == null) {
            SharedPreferenceUtil.saveSerializable(mContext, key, entity, true);
        }
    }

    public static CrashEntity getCrashEntity(Context context) {
        return (CrashEntity) SharedPreferenceUtil.getSerializable(context, key);

    }

    public static void clearCrashEntity(Context context) {
        SharedPreferenceUtil.removeString(context, key);
    }


    /**
     * userId is not set by saveCrashInfo and stays null in saved records.
     */
    public static class CrashEntity implements Serializable {
        public String device;
        public String sysVersion;
        public String time;
        public String crashType;
        public String crashLog;
        public String appVersion;
        public String userId;
    }


    private SpannableStringBuilder createStringBuilder(String crashLog) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(crashLog);
        // The regex is a character class, so the log is split at every space and every ')';
        // lastIndex then advances by each token plus one separator to map token offsets back into
        // the full log.
        String[] lines = crashLog.split("[ ) ]");
        int lastIndex = 0;
        for (String line : lines) {
            int index = line.indexOf(":");
            if (index > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                // For the token "a.b.C.m(C.java:10", ':' is at 14 and '(' at 7, so the line number
                // "10" turns blue and the file name "C.java" turns red.
                stringBuilder.setSpan(colorSpan, lastIndex + index + 1, lastIndex + line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int begin = line.indexOf("(");
                if (begin > 0) {
                    colorSpan = new ForegroundColorSpan(Color.RED);
                    stringBuilder.setSpan(colorSpan, lastIndex + begin + 1, lastIndex + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            lastIndex = lastIndex + line.length() + 1;
        }
        int index = crashLog.indexOf("Exception");
        if (index > 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(154, 50, 205));
            // The purple span runs from the last '.' before the first "Exception" to the end of
            // that word, e.g. ".NullPointerException" in "java.lang.NullPointerException"; the
            // same rule applies to "Error" when "Exception" is absent.
            int paksIndex = crashLog.substring(0, index).lastIndexOf(".");
            stringBuilder.setSpan(colorSpan, paksIndex, index + "Exception".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            index = crashLog.indexOf("Error");
            if (index > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(154, 50, 205));
                int paksIndex = crashLog.substring(0, index).lastIndexOf(".");
                stringBuilder.setSpan(colorSpan, paksIndex, index + "Error".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }

    /**
     * Returns the log up to the end of the first "Exception", or else of the first "Error", so
     * "java.lang.IllegalStateException: x" gives "java.lang.IllegalStateException"; when neither
     * word appears after index 0 the result is "".
     */
    private String getExceptionTitle(String crashLog) {
        String title = "";
        int index = crashLog.indexOf("Exception");
        if (index > 0) {
            title = crashLog.substring(0, index + "Exception".length());
        } else {
            index = crashLog.indexOf("Error");
            if (index > 0) {
                title = crashLog.substring(0, index + "Error".length());
            }
        }
        return title;
    }
}
