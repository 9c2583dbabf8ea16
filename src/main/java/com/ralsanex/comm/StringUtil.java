package com.ralsanex.comm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtil {

	private static final char[] ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
	private static final Random RANDOM = new Random();

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isBlank(String str) {
		return isEmpty(str);
	}

	/** The part of the text before the first separator; the whole text when it has none. */
	public static String substringBefore(String str, String separator) {
		if (str == null || separator == null) {
			return str;
		}
		int index = str.indexOf(separator);
		return index < 0 ? str : str.substring(0, index);
	}

	/** The id part of an address ("uid@domain" gives "uid"); the whole text when it has no separator. */
	public static String splitAt(String str, String separator) {
		return substringBefore(str, separator);
	}

	/** Six random letters and digits, the start of a local id (the caller appends a time). */
	public static String generateId() {
		char[] id = new char[6];
		for (int i = 0; i < id.length; i++) {
			id[i] = ID_CHARS[RANDOM.nextInt(ID_CHARS.length)];
		}
		return new String(id);
	}

	/** The current time to the second (yyyyMMddHHmmss), the start of a local id. */
	public static String getTimePrefix() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static class TimeUtil {

		/** A server time in seconds or milliseconds, in milliseconds. */
		public static long toMillis(long time) {
			return time < 1000000000000L ? time * 1000L : time;
		}
	}
}
