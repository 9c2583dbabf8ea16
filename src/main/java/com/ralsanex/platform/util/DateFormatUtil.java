package com.ralsanex.platform.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The trip lists' time fields: the server sends a time either as a Unix timestamp (seconds, or
 * milliseconds when it has 13 digits) or as "yyyy-MM-dd HH:mm:ss" text.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** The time in milliseconds, or -1 when the text is empty or no time. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1L;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            return text.length() >= 13 ? value : value * 1000L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }

    /** The time (milliseconds) in the given pattern and locale. */
    public static String format(long millis, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /** The time in the given pattern; text that is no time is shown as it came. */
    public static String formatTime(String time, String pattern) {
        long millis = parseTime(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
