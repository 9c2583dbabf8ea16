/*
 * Most methods are aliases that forward to a few cores, so a change in behaviour belongs in those
 * cores. Every emptiness variant for text, views, lists, maps and JSON ends in one of the isEmpty
 * overloads. The number helpers all go through numberText before falling back to the caller's
 * default. The phone check and randomString use the shared constants declared at the top.
 */
package com.ralsanex.platform.lib.util;

import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Emptiness checks and lenient parsing. A text counts as empty when it is null or only
 * whitespace; a JSON object or array, collection or map when it is null or has no entries.
 * The parse methods return the given default for null or unreadable input.
 */
public class StringUtils {

    /**
     * After trimming, the input must be exactly 11 digits, starting with 1 and then a digit from 3
     * to 9; e.g. "13812345678" matches, while "12812345678" and "1381234567" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 56 characters: 24 upper-case letters, 24 lower-case letters (lower-case o is left out too)
     * and the digits 2 to 9.
     */
    private static final String RANDOM_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    /**
     * Shared by every randomString call; SecureRandom is thread-safe, so concurrent calls need no
     * lock.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    // ---- text

    public static boolean isEmpty(CharSequence text) {
        // Because of the trim, whitespace-only text counts as empty: "  " gives true, where
        // TextUtils.isEmpty would give false.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(TextView view) {
        return !isEmpty(view);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(JSONObject json) {
        return !isEmpty(json);
    }

    public static boolean isNotEmpty(JSONArray array) {
        return !isEmpty(array);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmptyString(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmptyString(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isTextEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isTextEmpty(TextView view) {
        return isEmpty(view);
    }

    public static boolean isBlank(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isBlank(TextView view) {
        return isEmpty(view);
    }

    public static boolean isValid(CharSequence text) {
        // Also rejects the literal text null in any letter case after trimming, so " NULL " gives
        // false while "nullable" gives true.
        return !isEmpty(text) && !"null".equalsIgnoreCase(text.toString().trim());
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean hasText(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean hasText(TextView view) {
        return !isEmpty(view);
    }

    /**
     * The view's text without surrounding whitespace; "" for a null view.
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        // Only the ends are trimmed, so " a b " gives "a b".
        return view.getText().toString().trim();
    }

    public static boolean hasInput(TextView view) {
        return !isEmpty(view);
    }

    public static boolean isInputEmpty(TextView view) {
        return isEmpty(view);
    }

    public static boolean isInputNotEmpty(TextView view) {
        return !isEmpty(view);
    }

    /**
     * Null becomes "", any other value is kept as it is.
     */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    public static String toDongtaiSource(String userType) {
        // Passes through normalize, so null becomes "" and any other value, blank text included,
        // comes back unchanged.
        return normalize(userType);
    }

    public static boolean isMobileNumber(String mobile) {
        // Trims before matching, so " 13812345678 " is accepted, and null gives false instead of
        // throwing.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isPhoneFormat(String mobile) {
        return isMobileNumber(mobile);
    }

    /**
     * Letters and digits without the look-alikes 0/O, 1/l/I.
     */
    public static String randomString(int length) {
        // Math.max keeps the capacity non-negative, so a zero or negative length yields "" because
        // the loop never runs.
        StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from RANDOM_CHARS by a random index.
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    // ---- objects, lists, JSON

    public static boolean isNull(Object value) {
        // org.json returns JSONObject.NULL for a JSON null field, so such a value also counts as
        // null here.
        return value == null || JSONObject.NULL.equals(value);
    }

    public static boolean isNotNull(Object value) {
        return !isNull(value);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasContent(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasElements(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmptyJson(JSONObject json) {
        return isEmpty(json);
    }

    public static boolean isJsonEmpty(JSONObject json) {
        return isEmpty(json);
    }

    public static boolean isEmptyObject(JSONObject json) {
        return isEmpty(json);
    }

    public static boolean isNotEmptyJson(JSONObject json) {
        return !isEmpty(json);
    }

    public static boolean isNotEmptyObject(JSONObject json) {
        return !isEmpty(json);
    }

    public static boolean isEmptyArray(JSONArray array) {
        return isEmpty(array);
    }

    public static boolean isEmptyJsonArray(JSONArray array) {
        return isEmpty(array);
    }

    // ---- numbers

    public static int parseInt(Object value, int defaultValue) {
        // numberText has already turned null or blank input into null, which returns the default
        // at once.
        String text = numberText(value);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // Text that Integer.parseInt rejects, such as "12.7" or "1e3", is parsed as a
                // double and truncated toward zero, giving 12 and 1000. "3000000000" saturates to
                // Integer.MAX_VALUE through the cast, and "NaN" gives 0.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException ignore) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(Object value, long defaultValue) {
        String text = numberText(value);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                // Same fallback as in parseInt: "99.9" gives 99, and a value beyond the long range
                // saturates to Long.MAX_VALUE or Long.MIN_VALUE.
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException ignore) {
                return defaultValue;
            }
        }
    }

    public static double parseDouble(Object value, double defaultValue) {
        String text = numberText(value);
        if (text == null) {
            return defaultValue;
        }
        try {
            // No integer step is needed here; text such as "1,5" or "abc" falls to the default,
            // while "1e3" parses to 1000.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(Object value, float defaultValue) {
        String text = numberText(value);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static long toLong(Object value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static double toDouble(Object value, double defaultValue) {
        return parseDouble(value, defaultValue);
    }

    private static String numberText(Object value) {
        if (value == null) {
            return null;
        }
        // toString lets any object be parsed: an Integer 5 gives "5", and a Double 2.0 gives
        // "2.0", which parseInt turns into 2 through its double fallback.
        String text = value.toString().trim();
        // Text that is blank after trimming becomes null, so every caller treats it like missing
        // input.
        return text.length() == 0 ? null : text;
    }
}
