/*
 * Formats epoch timestamps and converts between seconds and milliseconds. Several methods treat
 * any value below 1,000,000,000,000 as seconds and multiply it by 1000, so callers may pass either
 * unit. formatTimestamp formats in the device's default zone, with Asia/Shanghai as the fallback.
 * formatTimestampString and parseTimestampToMillis parse strings first and absorb parse failures.
 */
package com.platform.lib.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化类
 */
public class DateUtils {

    /**
     * Built once in the static block with the default locale; a SimpleDateFormat keeps mutable
     * state, so one shared across threads needs outside locking.
     */
    private static final SimpleDateFormat[] FORMATS;

    public static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");


    static {
        FORMATS = new SimpleDateFormat[]
                {
                        // 包含带时间的格式
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                        // 包含时区的格式
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z"),
                        new SimpleDateFormat("yyyy-MM-dd"),
                        new SimpleDateFormat("MM-dd")
                };
    }

    /**
     * 获取自纪元（1970年1月1日）起到给定时间的天数
     */
    public static int daysSinceEpoch(long timeInMillis) {

        final long millisPerSecond = 1000L;
        final long millisPerDay = millisPerSecond * 60 * 60 * 24;
        final long millisPerHour = millisPerSecond * 60 * 60;
        final long millisPerMinute = millisPerSecond * 60;

        // Integer division truncates, e.g. 90,000,000 ms is 1 day plus 1 hour and returns 1;
        // negative input rounds toward zero.
        long days = timeInMillis / millisPerDay;
        timeInMillis = timeInMillis - (days * millisPerDay);
        long hours = timeInMillis / millisPerHour;
        timeInMillis = timeInMillis - (hours * millisPerHour);
        long minutes = timeInMillis / millisPerMinute;
        timeInMillis = timeInMillis - (minutes * millisPerMinute);
        long seconds = timeInMillis / millisPerSecond;

        return (int) days;
    }

    /**
     * 注意：SimpleDateFormat是非线程安全的，建议放在一个方法内，用完销毁
     */
    public static String formatDate(long millSeconds, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSeconds);
        return format.format(date);
    }

    public static TimeZone getDefaultTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            timeZone = CHINA_TIME_ZONE; // 异常情况指定为中国时区
        }
        return timeZone;
    }

    public static String formatTimestamp(long timestamp, String format, Locale locale) {
        // 因为支持的是秒时间戳，所以这里的值要换成毫秒
        if(timestamp < 1_000_000_000_000L) {
            // E.g. 1,700,000,000 becomes 1,700,000,000,000 ms, while a value already at or above
            // the threshold is kept.
            timestamp *= 1000L;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        TimeZone timeZone = getDefaultTimeZone();
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        // DateFormat.format(Object) takes the boxed long as epoch milliseconds.
        return dateFormat.format(timestamp);
    }

    public static String formatTimestampString(String timestamp, String format) {
        String text = timestamp;
        if (!TextUtils.isEmpty(timestamp)) {
            try {
                text = formatTimestamp(Long.valueOf(timestamp), format, Locale.getDefault());
            } catch (Exception e) {
                // Non-numeric text lands here, and the original string is returned unchanged.
                e.printStackTrace();
            }
        }
        return text;
    }

    public static long parseTimestampToMillis(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return 0;
        }
        // Unparsable text leaves 0, which passes the seconds check and returns 0.
        Long time = Long.valueOf("0");
        try {
            time = Long.valueOf(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 秒时间戳转换为毫秒
        if (time < 1_000_000_000_000L) {
            time *= 1_000;
        }
        return time;
    }

    public static long toMillis(long timestamp) {
        // Same seconds rule as formatTimestamp, e.g. 1,700,000,000 returns 1,700,000,000,000.
        if(timestamp < 1_000_000_000_000L ) {
            return timestamp * 1000L;
        } else {
            return timestamp;
        }
    }
}
