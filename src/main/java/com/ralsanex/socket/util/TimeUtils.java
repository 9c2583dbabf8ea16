/*
 * Formats and parses message timestamps for display, mostly in the device's default time zone.
 * getTimeAgo picks a label by age, relying on startOfDay to compare calendar days and on
 * formatShortTime, formatWeekAndShortTime and timestampToString to render it. Parsing runs through
 * parseTimestamp, which tries a shared array of formatters in order, and timestampToMillis adds a
 * fallback value. checkNotifyTime compares the current clock time with a stored notification
 * window.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.text.TextUtils;

import com.im.socket.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Fallback returned by getDisplayTimeZone when no default zone is available.
     */
    public static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Two message times closer than this many milliseconds, 66 seconds, make isShowLastTimestamp
     * return true.
     */
    public static final int MESSAGE_INTERVAL = 66 * 1000;

    private static final int SECOND = 1000;// 1s = 1*1000ms
    private static final int MINUTE = 60 * 1000;// 1m = 60*1000ms
    private static final int HOUR = 60 * 60 * 1000;// 1h = 60*60*1000ms
    private static final int DAY = 24 * 60 * 60 * 1000;// 24h = 24*60*60*1000ms

    /**
     * 接受的日期格式
     */
    private static final SimpleDateFormat[] ACCEPTED_TIMESTAMP_FORMATS = new SimpleDateFormat[]{
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault()),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
    };

    /**
     * This formatter is static and shared across calls, and isValidFormatForIfModifiedSinceHeader
     * uses it to test the zone-less pattern.
     */
    private static final SimpleDateFormat VALID_IFMODIFIEDSINCE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * 检测通知开始和结束时间
     */
    public static boolean checkNotifyTime() {
        String start = IMSharedPrefUtil.get("leju_notify_start", "00:00");
        String end = IMSharedPrefUtil.get("leju_notify_end", "24:00");


        // Times are compared as integers with the colon dropped, so "08:30" becomes 830 and the
        // default end "24:00" becomes 2400, above any real HH:mm value. Both ends are inclusive,
        // and a start later than the end, such as 22:00 to 07:00, makes the condition false for
        // every n. A stored value that is not digits around a colon throws NumberFormatException.
        int s = Integer.valueOf(start.replace(":", ""));
        int e = Integer.valueOf(end.replace(":", ""));
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        int n = Integer.valueOf(now.replace(":", ""));

        LogUtil.e("start:" + start + " " + s + "  end:" + end + " " + e + "  now:" + now + " " + n);

        if (n >= s && n <= e) {
            return true;
        }

        return false;
    }

    public static String formatShortTime(final long timestamp) {
        DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        TimeZone tz = getDisplayTimeZone();
        if (tz != null)
            format.setTimeZone(tz);
        return format.format(timestamp);
    }

    public static String formatShortTimeWithDay(final long timestamp) {
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        TimeZone tz = getDisplayTimeZone();
        if (tz != null)
            format.setTimeZone(tz);
        return format.format(timestamp);
    }

    public static String formatWeekAndShortTime(Context context, long timestamp) {
        String[] weeks = context.getResources().getStringArray(R.array.week_zh);
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timestamp);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week_index is 0 to 6. The
        // week_zh array therefore needs seven entries starting with Sunday. The day name is joined
        // to the time with no separator.
        int week_index = ca.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[week_index] + formatShortTime(timestamp);
    }

    /**
     * 当前时间的数字格式字符串 (yyyyMMddHHmmss)
     *
     * @return
     */
    public static String formateDateDigit() {
        long currtime = TimeUtils.getCurrentTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(currtime);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static TimeZone getDisplayTimeZone() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        if (defaultTimeZone != null) {
            return defaultTimeZone;
        }
        return DEFAULT_TIMEZONE;
    }

    /**
     * 根据不同时间段，显示不同时间格式
     *
     * @param timestamp
     * @return
     */
    public static String getTimeAgo(long timestamp, Context context) {

        // Values below 1e12 are taken as seconds. A ten-digit seconds value is below that bound
        // and gets multiplied by 1000, while millisecond values near the present have thirteen
        // digits.
        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }
        long now = getCurrentTime();

        // Future and non-positive times return null, so callers must handle a missing label.
        if (timestamp > now || timestamp <= 0) {
            return null;
        }

        final long diff = now - timestamp;

        if (diff < 10 * SECOND) {// 小于十秒
            return formatShortTime(timestamp);

        } else if (startOfDay(timestamp) == startOfDay(now)) {// 超过十秒，今天
            return formatShortTime(timestamp);
        } else if (startOfDay(timestamp) == startOfDay(startOfDay(now) - 1)) {// 昨天，显示昨天+时间
            return "昨天 " + formatShortTime(timestamp);
        }

        // mins holds whole days of age, diff divided by DAY. A message 3.9 days old gives 3 and
        // shows the weekday plus the time. An age of 4 days or more falls through to month, day
        // and time.
        long mins = diff / DAY;
        if (mins <= 3) {
            return formatWeekAndShortTime(context, timestamp);
        }
        return timestampToString(timestamp);
    }

    /**
     * 是否显示时间轴（相邻时间是否小于66s）
     *
     * @param time
     * @param compareTime
     * @return
     */
    public static boolean isShowLastTimestamp(long time, long compareTime) {
        // The difference is made absolute, so argument order does not matter. Times 60000 ms apart
        // return true; times 66000 ms apart return false.
        long diff = time - compareTime;
        if (diff < 0) {
            diff = -diff;
        }
        return diff < MESSAGE_INTERVAL;
    }

    /**
     * Returns true if the date string can be parsed with the
     * "yyyy-MM-dd HH:mm:ss" format.
     *
     * @param dateHeader
     * @return
     */
    public static boolean isValidFormatForIfModifiedSinceHeader(String dateHeader) {
        try {
            // Any exception from parse, such as ParseException for text that does not start with
            // the pattern, yields false. Trailing text after a valid prefix is accepted.
            return VALID_IFMODIFIEDSINCE_FORMAT.parse(dateHeader) != null;
        } catch (Exception e) {
            // ignore
        }

        return false;
    }

    /**
     * Parses the string with the first accepted format that matches, or
     * returns null if none does.
     *
     * @param rfc2822Timestamp
     * @return
     */
    public static Date parseTimestamp(String rfc2822Timestamp) {
        // Formats are tried in order and the first that parses wins; the zoned pattern is tried
        // first because parse ignores trailing text.
        for (SimpleDateFormat format : ACCEPTED_TIMESTAMP_FORMATS) {
            // The formatters are static and shared, so the zone is reset to the current default
            // before each attempt. Strings without an offset are read in that zone.
            format.setTimeZone(TimeZone.getDefault());

            try {
                return format.parse(rfc2822Timestamp);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * 时间戳转换成毫秒
     *
     * @param rfc2822Timestamp
     * @param defaultTimeMills
     * @return
     */
    public static long timestampToMillis(String rfc2822Timestamp, long defaultTimeMills) {
        // Empty input, or text that no accepted format can parse, returns defaultTimeMills instead
        // of throwing.
        if (!TextUtils.isEmpty(rfc2822Timestamp)) {
            Date date = parseTimestamp(rfc2822Timestamp);
            if (date != null) {
                return date.getTime();
            }

        }
        return defaultTimeMills;
    }

    private static String timestampToString(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // getTimeAgo uses this for messages four or more days old. It formats in the default time
        // zone and shows no year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return format.format(cal.getTime());
    }

    private static long startOfDay(long timestamp) {
        // Gives local midnight of the day containing timestamp in the default zone, so two times
        // on the same calendar day map to the same value.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
