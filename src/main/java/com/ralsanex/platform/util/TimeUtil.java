/*
 * Formats the current moment and lengths of time as strings, tests text for a plain decimal
 * number, and turns dp into pixels from the screen density. Every method is static and keeps no
 * state. The only shared member is the number pattern, used by both the string duration parser and
 * the number checks, so a change to it changes what all of them accept.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Times for requests and lists (now as a date, a date-time or Unix seconds; a length in seconds
 * as m:ss or h:mm:ss), the hour and minute of a date, number checks, and the screen's metrics
 * with dp to px.
 */
public class TimeUtil {

    /**
     * Matches an optional minus sign, digits, and an optional fraction with at least one digit
     * after the point: "-3" and "12.5" match, but "1.", ".5", "+2", "1e3" and the empty string do
     * not. Callers trim the text before matching.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    private TimeUtil() {
    }

    public static String getCurrentDate() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Now, in Unix seconds.
     */
    public static String getTimestamp() {
        // Integer division drops the milliseconds, so 1234567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getTime() {
        return getTimestamp();
    }

    public static int getHour(Date date) {
        // Calendar.getInstance uses the default time zone, so the hour (0 to 23) is local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 75 gives "1:15", 3725 gives "1:02:05"; an unreadable length gives "0:00".
     */
    public static String formatDuration(long seconds) {
        // A negative length is clamped to zero, which gives "0:00".
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        // Takes what is left after whole hours, then counts whole minutes: for 3725, 3725 % 3600 =
        // 125, and 125 / 60 = 2.
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // Under an hour there is no hour field and the minutes are not padded, so 600 gives
        // "10:00". Locale.US keeps the digits ASCII.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    public static String formatDuration(String seconds) {
        if (seconds == null || !NUMBER.matcher(seconds.trim()).matches()) {
            return formatDuration(0L);
        }
        // The cast truncates, so "75.9" gives 75 and "1:15". "-5" passes the pattern and then
        // becomes "0:00" through the clamp.
        return formatDuration((long) Double.parseDouble(seconds.trim()));
    }

    public static boolean isNumber(String text) {
        // Null gives false. Surrounding spaces are ignored, so " 42 " gives true.
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    public static boolean isNumeric(String text) {
        return isNumber(text);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results: 10 dp at density 2.75 is 27.5, plus
        // 0.5 is 28.0, which gives 28.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
