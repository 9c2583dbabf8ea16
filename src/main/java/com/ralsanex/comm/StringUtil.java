package com.ralsanex.comm;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** The part of the text before the first separator; the whole text when it has none. */
	public static String substringBefore(String str, String separator) {
		if (str == null || separator == null) {
			return str;
		}
		int index = str.indexOf(separator);
		return index < 0 ? str : str.substring(0, index);
	}
}
