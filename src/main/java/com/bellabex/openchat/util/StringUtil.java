package com.bellabex.openchat.util;

import java.text.DecimalFormat;

public class StringUtil {

	/**
	 * A byte count as text in B, KB, MB or GB, with two decimals above bytes.
	 */
	public static String FromSizeToStr(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format((double) size / (1024L * 1024)) + "MB";
		}
		return df.format((double) size / (1024L * 1024 * 1024)) + "GB";
	}

	/**
	 * The first maxLength characters of str followed by "...", or str itself when it is not longer
	 * (null stays null).
	 */
	public static String getSubString(String str, int maxLength) {
		if (str == null || str.length() <= maxLength) {
			return str;
		}
		return str.substring(0, maxLength) + "...";
	}
}
