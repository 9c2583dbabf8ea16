/*
 * Static string helpers: cutting text at separators, lowercase hex encoding, random alphanumeric
 * prefixes, null/empty checks for text and org.json values, and building styled SpannableStrings
 * whose spans are placed from regex matches. The nested TimeUtils formats epoch times for display,
 * picks relative labels and parses timestamp strings. getTimeAgo and formatTimeInMS both treat
 * values below 10^12 as seconds and multiply them by 1000 before use. The SimpleDateFormat
 * instances in TimeUtils' static fields are shared by every caller, and parseTimestamp changes
 * their time zone on each call.
 */
package com.ralratra.chat.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;

import com.ralratra.chat.R;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {

	public static final String UTF8 = "UTF-8";
	public static final String SHA1 = "SHA-1";
	public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	/**
	 * Keeps the text before the first separator, e.g. "a@b/c" with "/" gives "a@b"; with no
	 * separator, or a null or empty value, the value is returned unchanged.
	 */
	public static String cutOutString(String value, String separator) {
		if (isNullOrEmpty(value)) {
			return value;
		}
		if (value.indexOf(separator) > -1) {
			return value.subSequence(0, value.indexOf(separator)).toString();
		} else {
			return value;
		}
	}

	/**
	 * Each byte becomes two characters, high nibble first, so the output is twice the input
	 * length; masking with 0xF0 before the unsigned shift keeps the index in 0..15 for negative
	 * bytes, e.g. byte -1 gives "ff".
	 */
	public static String encodeHex(byte[] data) {
		int l = data.length;
		char[] out = new char[l << 1];
		for (int i = 0, j = 0; i < l; i++) {
			out[j++] = HEX_CHARS[(0xF0 & data[i]) >>> 4];
			out[j++] = HEX_CHARS[0x0F & data[i]];
		}
		return new String(out);
	}

	private static Random randGen = new Random();
	/**
	 * The digits appear twice in the 72-character alphabet, so each digit is drawn twice as often
	 * as any single letter.
	 */
	private static char[] numbersAndLetters = ("0123456789abcdefghijklmnopqrstuvwxyz"
			+ "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

	/**
	 * Returns null when length is below 1; otherwise each character is drawn independently from
	 * numbersAndLetters using the shared Random.
	 */
	public static String generateMessagePrefix(int length) {
		if (length < 1) {
			return null;
		}
		char[] randBuffer = new char[length];
		for (int i = 0; i < length; i++) {
			randBuffer[i] = numbersAndLetters[randGen.nextInt(numbersAndLetters.length)];
		}
		return new String(randBuffer);
	}

	/**
	 * Expects non-null input because length() is called directly; isNullOrEmpty checks for null
	 * before delegating here.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str.length() == 0;
	}

	/**
	 * null and a zero-length array both count as empty, so isJSONArrayNotEmpty always returns the
	 * opposite result.
	 */
	public static boolean isJSONArrayEmpty(JSONArray array) {
		if (array == null || array.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isJSONArrayNotEmpty(JSONArray array) {
		if (array != null && array.length() > 0) {
			return true;
		}
		return false;
	}

	public static boolean isJSONObjectEmpty(JSONObject obj) {
		if (obj == null || obj.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(CharSequence str) {
		return str == null || isEmpty(str);
	}

	/**
	 * 对CharSequqce进行null及empty检查，null或空情况下抛IllegalArgumentException
	 * 
	 * @param obj
	 *            被检查的对象，CharSequence类型
	 * @param errorMessage
	 *            发生错误时的提示信息
	 * @return obj本身
	 */
	@SuppressWarnings("UnusedDeclaration")
	public static <CS extends CharSequence> CS requireNotNullOrEmpty(CS obj,
			String errorMessage) {
		if (isNullOrEmpty(obj)) {
			throw new IllegalArgumentException(errorMessage);
		}
		return obj;
	}

	/**
	 * 将String对象转换为UTF-8编码的字节数组
	 * 
	 * @param in
	 *            String对象
	 * @return UTF-8编码的字节数组
	 */
	public static byte[] toBytes(String in) {
		// Every Java platform must support UTF-8, so the catch exists only because getBytes
		// declares the checked exception.
		try {
			return in.getBytes(UTF8);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8 encoding not supported by platform", e);
		}
	}

	/**
	 * Returns null when s or append is empty. Otherwise the text becomes s, CRLF, append. Group 1
	 * of the first regex match in s is coloured color1, starting one character after the match
	 * start, e.g. "[(](\d+)" on "Tel (123)" matches at 4 and colours 5..8, "123". The regex must
	 * have at least one capturing group.
	 */
	public static SpannableString transformLeService(Context context,
			String regex, float size,int color1, int color2, String s, String append) {
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(append)) {
			return null;
		}
		String logo = s + "\r\n" + append;
		SpannableString ss = new SpannableString(logo);
		Pattern phonePattern = Pattern.compile(regex);
		Matcher phoneMatcher = phonePattern.matcher(s);
		if (phoneMatcher.find()) {
			String clickPhone = phoneMatcher.group(1);
			int phoneStart = phoneMatcher.start() + 1;
			int phoneEnd = phoneStart + clickPhone.length();
			ss.setSpan(new ForegroundColorSpan(color1), phoneStart, phoneEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The range from logo.length() - append.length() to the end covers exactly the appended
		// text, after the CRLF.
		ss.setSpan(
				new ForegroundColorSpan(color2),
				logo.length() - append.length(), logo.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Converts size from sp to pixels for the current display; the cast to int truncates the
		// fraction.
		float sizeSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				context.getResources().getDisplayMetrics());
		ss.setSpan(new AbsoluteSizeSpan((int) sizeSp), logo.length()
				- append.length(), logo.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * Only the first case-insensitive match is styled. Its first two characters and its last
	 * character are removed, e.g. "@{bob}" becomes "bob", and a space is added after the content.
	 * The match must be at least three characters long.
	 */
	public static SpannableString transformToSpannableString(Context context,
			int color, int backColor, String source, String regex) {
		SpannableString ss = new SpannableString(source);
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(ss);
		if (m.find()) {
			String gz = m.group();
			String content = gz.substring(2, gz.length()-1);
			// replace substitutes every literal occurrence of the matched text, not only the
			// first.
			String s = source.replace(gz, content + " ");
			ss = new SpannableString(s);
			// The text before the match is unchanged by the rewrite, so the match start is still
			// the right offset in the new string.
			int start = m.start();
			
			int end = start+content.length();
			ss.setSpan(new ScaleXSpan(1.1F), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.NORMAL), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TypefaceSpan("sans-serif"),  start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(color), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new BackgroundColorSpan(backColor), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
	/**
	 * The spans cover the first source.length() characters of s, and source's text is not
	 * otherwise read, so s must be at least as long as source.
	 */
	public static SpannableString transformToSpannableStrings(Context context,
			int color, int backColor, String source, String s) {
		SpannableString ss   =   new   SpannableString(s);
		ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, source.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TypefaceSpan("sans-serif"),  0, source.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public static String trimSuffixSymbol(String str, String symbol) {
		String text = "";
		if (str != null && symbol != null) {
			int index = str.lastIndexOf(symbol);
			if (index != -1) {
				text = str.subSequence(index, str.length()).toString();
			}
		}
		return text;
	}

	/**
	 * Keeps the text before the last "@", e.g. "user@host" gives "user"; null gives "" and text
	 * without "@" is returned whole.
	 */
	public static String trimSymbol(String str) {
		if (str == null) {
			return "";
		}
		int index = str.lastIndexOf("@");
		String text = str;
		if (index != -1) {
			text = str.subSequence(0, index).toString();
		}
		return text;
	}

	public static String generateMessagePrefix() {
		// Six random alphanumeric characters followed by the decimal current time in milliseconds.
		return generateMessagePrefix(6) + System.currentTimeMillis();
	}

	public static class TimeUtils {

		/**
		 * In milliseconds (66 seconds); used as the threshold in isShowLastTimestamp.
		 */
		public static final int MESSAGE_INTERVAL = 66000;
		/**
		 * Fallback for getDisplayTimeZone when the JVM reports no default zone.
		 */
		public static final TimeZone DEFAULT_TIMEZONE = TimeZone
				.getTimeZone("Asia/Shanghai");

		private static final int SECOND = 1000;
		private static final int MINUTE = 60 * SECOND;
		private static final int HOUR = 60 * MINUTE;
		private static final int DAY = 24 * HOUR;
		private static final SimpleDateFormat ACCEPTED_TIMESTAMP_FORMATS[] = {
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault()),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) };

		private static final SimpleDateFormat VALID_IFMODIFIEDSINCE_FORMAT = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		public static String formatShortTime(long time) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			TimeZone timezone = getDisplayTimeZone();
			if (timezone != null) {
				sdf.setTimeZone(timezone);
			}
			return sdf.format(time);
		}

		public static String formatShortTimeWithDay(long time) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
					Locale.getDefault());
			TimeZone timezone = getDisplayTimeZone();
			if (timezone != null) {
				sdf.setTimeZone(timezone);
			}
			return sdf.format(time);
		}

		public static String formatWeekAndShortTime(Context context, long time) {
			String weekOfDay[] = context.getResources().getStringArray(
					R.array.week_zh);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time);
			int w = cal.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so the array needs seven entries starting at
			// Sunday; the name is joined to the time with no separator.
			return weekOfDay[w - 1] + StringUtils.TimeUtils.formatShortTime(time);
		}
		
		public static String formateDateDigit() {
			long time = getCurrentTime();
			// Uses the JVM default zone and locale and gives 14 digits, year first.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			return df.format(time);
		}

		public static long getCurrentTime() {
			return System.currentTimeMillis();
		}

		public static TimeZone getDisplayTimeZone() {
			TimeZone tz = TimeZone.getDefault();
			return (tz != null) ? tz : DEFAULT_TIMEZONE;
		}

		public static String getTimeAgo(long time, Context context) {
			// Values below 10^12 are taken as seconds, e.g. 1 500 000 000 becomes 1 500 000 000
			// 000 ms.
			if (time < 1000000000000L) {
				time *= 1000;
			}

			long now = getCurrentTime();
			// Future and non-positive times have no label and give null.
			if (time > now || time <= 0) {
				return null;
			}

			final long diff = now - time;
			// This branch returns the same result as the same-day check below.
			if (diff < 1 * 10 * SECOND) {
				return formatShortTime(time);
			}
			if (startOfDay(time) == startOfDay(now)) {
				return formatShortTime(time);
			} else if (startOfDay(time) == startOfDay(startOfDay(now) - 1)) {
				return "昨天 " + formatShortTime(time);
			} else if (diff / DAY <= 3) {
				return formatWeekAndShortTime(context, time);
			} else {
				return timestampToString(time);
			}
		}

		/**
		 * Any exception, including a null date, yields false. parse need not consume the whole
		 * string, so trailing text after a valid prefix still passes.
		 */
		public static boolean isValidFormatForIfModifiedSinceHeader(String date) {
			try {
				Date d = VALID_IFMODIFIEDSINCE_FORMAT.parse(date);
				if (d != null) {
					return true;
				}
			} catch (Exception e) {
			}

			return false;
		}

		public static Date parseTimestamp(String timestamp) {
			for (SimpleDateFormat sdf : ACCEPTED_TIMESTAMP_FORMATS) {
				// The current default zone is applied on every call, so a later change to the
				// default is picked up.
				sdf.setTimeZone(TimeZone.getDefault());
				try {
					// The first format that parses wins; the zoned pattern is tried first
					// because parse ignores trailing text.
					return sdf.parse(timestamp);
				} catch (ParseException e) {
				}
			}

			// Reached only when neither format can parse the text.
			return null;
		}

		public static long timestampToMillis(String timestamp, long defaultValue) {
			// Both empty and unparsable input fall back to defaultValue.
			if (TextUtils.isEmpty(timestamp)) {
				return defaultValue;
			}
			Date date = parseTimestamp(timestamp);
			return date != null ? date.getTime() : defaultValue;
		}

		/**
		 * Midnight of the same calendar day in the JVM default time zone.
		 */
		private static long startOfDay(long time) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return cal.getTimeInMillis();
		}

		private static String timestampToString(long ts) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(ts);
			// Month, day and time only, with no year, in the default zone.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
					Locale.getDefault());
			return sdf.format(calendar.getTime());
		}

		public static long formatTimeInMS(long time) {
			// Uses the same seconds-versus-milliseconds rule as getTimeAgo.
			if (time < 1000000000000L) {
				time *= 1000;
			}
			return time;
		}

		public static boolean isShowLastTimestamp(long newTime, long lastTime) {
			// Compares the absolute gap, so argument order doesn't matter: 65 000 ms apart gives
			// true and 66 000 ms gives false.
			long interval = newTime - lastTime;
			if (interval < 0) {
				interval = -interval;
			}
			return interval < MESSAGE_INTERVAL;
		}
	}

}
