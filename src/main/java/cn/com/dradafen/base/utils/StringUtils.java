/*
 * Small string helpers: lenient number parsing with a fallback, a range test, joining non-empty
 * strings, a first-character JSON type check, and letter-only and mobile-number pattern tests. All
 * methods are static and keep no state.
 */
package cn.com.dradafen.base.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Any parse exception, including the one thrown for null, yields valueIfFail; for example,
	 * "abc" with 0.0 gives 0.0.
	 */
	public static double tryParseDouble(String value, double valueIfFail) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			// fall back to the default value
		}
		return valueIfFail;
	}

	public static int tryParseInt(String value, int valueIfFail) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			// fall back to the default value
		}
		return valueIfFail;
	}

	/**
	 * The test is inclusive and ignores bound order, so isBetween(5, 1, 3) and isBetween(1, 5, 3)
	 * are both true.
	 */
	public static boolean isBetween(double valueLeft, double valueRight,
			double value) {
		return (value >= valueLeft && value <= valueRight)
				|| (value >= valueRight && value <= valueLeft);
	}

	public static String addCharInListStr(String chars, String... listString) {
		return addCharInListStr(chars, Arrays.asList(listString));
    }

    /**
     * Null and empty entries are skipped, and the separator goes only between kept entries, so
     * (",", "a", "", "b") gives "a,b".
     */
    public static String addCharInListStr(String chars, List<String> listString) {
        StringBuilder value = new StringBuilder();
        for (String str : listString) {
            if (TextUtils.isEmpty(str))
                continue;
            if (!TextUtils.isEmpty(value))
                value.append(chars);
            value.append(str);
        }
        return value.toString();
    }

    /**
     * Only the first character is inspected, with no trimming and no check of the rest, so " {" is
     * an error and "[x" counts as an array.
     */
    public static JSON_TYPE getJSONType(String str) {

        if (TextUtils.isEmpty(str)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        final char[] strChar = str.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];

        if (firstChar == '{') {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (firstChar == '[') {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
    }

    /**
     * The whole string must be ASCII letters; an empty string does not match.
     */
    public static boolean isLetter(String fileName) {
        Pattern pl = Pattern.compile("[a-zA-Z]+");
        Matcher ml = pl.matcher(fileName);
        return ml.matches();
    }

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
    }


    /**
     * After trimming, the value must be exactly 11 digits starting with 1, so "12345678901" passes
     * and any 10-digit value fails.
     */
    public static boolean isMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            mobile = mobile.trim();
            return mobile.matches("^[1]\\d{10}$");
        } else {
            return false;
        }
    }

}
