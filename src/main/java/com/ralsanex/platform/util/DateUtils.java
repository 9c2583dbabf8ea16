/*
 * Static helpers that convert between timestamps, formatted strings and readable durations.
 * Several methods accept timestamps in either seconds or milliseconds and tell them apart by size:
 * values below 10^12 are treated as seconds. Parse failures are logged and replaced with a
 * fallback value instead of being thrown.
 */
package com.ralsanex.platform.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	public static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");

	private static final SimpleDateFormat DATE_FORMATS[] = new SimpleDateFormat[4];


	/**
	 * Splits the milliseconds into days, hours, minutes and seconds by repeated division and
	 * subtraction, and drops the leftover milliseconds. For example, 90061000 gives 1 day, then
	 * 3661000 gives 1 hour, then 61000 gives 1 minute and 1 second, so the result is "1天1小时1分1秒".
	 */
	public static String formatDuration(long dur) {
		// 1. get days of duration
		long day = 24 * 60 * 60 * 1000;
		long days = dur / day;
		dur -= days * day;
		// 2. get hours of duration
		long hour = 60 * 60 * 1000;
		long hours = dur / hour;
		dur -= hours * hour;
		// 3. get minutes of duration
		long min = 60 * 1000;
		long mins = dur / min;
		dur -= mins * min;
		// 4. get seconds of duration
		long second = 1000;
		long seconds = dur / second;
		// 5. concat all of them
		return String.format("%d天%d小时%d分%d秒", (int) days, (int) hours, (int) mins, (int) seconds);
	}

	public static TimeZone getDefaultTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		if (tz == null) {
			tz = CHINA_TIME_ZONE;
		}
		return tz;
	}

	/**
	 * If parsing fails, date keeps its initial value, so the result is the current time rather
	 * than an error.
	 */
	public static long parseTime(String sdate, String format) {
		SimpleDateFormat smp = new SimpleDateFormat(format);
		Date date = new Date();
		try {
			date = smp.parse(sdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * The string is always treated as seconds and multiplied by 1000, unlike formatTimestamp. A
	 * non-numeric value throws NumberFormatException.
	 */
	public static String formatShortTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(Long.parseLong(timestamp) * 1000);
	}

	public static String formatTimestamp(long timestamp, String fmt, Locale locale) {
		// Values below 10^12 are taken as seconds, so 1700000000 becomes 1700000000000 ms.
		if (timestamp < 1000000000000L) {
			timestamp *= 1000L;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, locale);
		TimeZone tz = getDefaultTimeZone();
		if (tz != null) {
			sdf.setTimeZone(tz);
		}
		return sdf.format(timestamp);
	}

	public static String formatTimestampString(String timestamp, String fmt) {
		// An empty, null or non-numeric input is returned unchanged rather than formatted.
		if (!TextUtils.isEmpty(timestamp)) {
			try {
				return formatTimestamp(Long.valueOf(timestamp), fmt, Locale.getDefault());
			} catch (Exception ex) {
				ex.printStackTrace();
				return timestamp;
			}
		}
		return timestamp;
	}

	public static long toMillis(String timeStamp) {
		if (TextUtils.isEmpty(timeStamp)) {
			return 0;
		}
		Long ts = 0L;
		try {
			ts = Long.valueOf(timeStamp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// An unparsable string leaves ts at 0, which stays 0 after scaling. For example,
		// "1700000000" becomes 1700000000000.
		return ts < 1000000000000L ? ts * 1000L : ts;
	}

	static {
		DATE_FORMATS[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		DATE_FORMATS[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
		DATE_FORMATS[2] = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		DATE_FORMATS[3] = new SimpleDateFormat("MM-dd", Locale.CHINA);
	}
}
