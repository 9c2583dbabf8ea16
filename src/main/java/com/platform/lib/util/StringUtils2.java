/*
 * Static helpers for parsing, checking and shaping strings, plus null-or-empty checks for arrays,
 * collections, maps and JSON. The parsing helpers return zero, or a default the caller gives,
 * instead of throwing, and the emptiness checks treat null like empty. isBlank and isNotBlank also
 * count the literal text "null" and non-breaking spaces as blank, and the TextView checks build on
 * them through getTrimmedText. Apart from the TAG constant, the class keeps no state.
 */
package com.platform.lib.util;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils2 {
    public static final String TAG = "i";

    // ====================================================================================================================================================================================
    //  String

    public static String randomString(int length) {
        // Zero or negative length returns null rather than an empty string.
        if (length < 1) {
            return null;
        }
        Random random = new Random();
        // random 字符串 包含 数字和大小写字母
        char[] randomValue = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        // random 结果存储char数组
        char[] randomChar = new char[length];
        // Digits appear twice in this 72-character pool, so each digit is drawn with chance 2/72
        // and each letter with 1/72; about 28% of characters are digits.
        for (int i = 0; i < length; i++) {
            randomChar[i] = randomValue[random.nextInt(randomValue.length)];
        }
        return new String(randomChar);
    }

    public static String buildSizedImageUrl(String imgUrl, String width, String height) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        Uri uri = Uri.parse(imgUrl);
        if (uri == null) {
            return imgUrl;
        } else {
            String host = uri.getHost();
            // Only hosts containing the image CDN's domain get a size suffix; any other URL, or
            // one without a host, is returned unchanged.
            if (!TextUtils.isEmpty(host) && host.contains("img.cdn.example")) {
                // 在扩展名前插入尺寸后缀，如 xxx_s100X100.jpg
                int lastIndexOfPoint = imgUrl.lastIndexOf(".");
                // width and height are inserted as given text, with no numeric check.
                return imgUrl.substring(0, lastIndexOfPoint) + "_s" + width + "X" + height + imgUrl.substring(lastIndexOfPoint);
            }
            return imgUrl;
        }
    }

    public static Double toDoubleOrZero(String value) {
        // Null or unparsable input is caught and leaves 0.
        Double nb = 0D;
        try {
            nb = Double.valueOf(value);
        } catch (Exception e) {
        }
        return nb;
    }

    public static Float toFloatOrZero(String number) {
        Float num = 0f;
        try {
            // Null and empty input skip parsing and other bad text is caught; both return 0.
            if (number != null && number.length() > 0)
                num = Float.valueOf(number);
        } catch (Exception e) {
        }
        return num;
    }

    public static Integer toIntegerOrZero(String value) {
        Integer nb = 0;
        try {
            nb = Integer.valueOf(value);
        } catch (Exception e) {
            // Unlike the other OrZero converters, failures here are logged before 0 is returned.
            Log.d("StringUtils", e.getMessage() + "-->String" + "装换成Integer异常！");
            e.printStackTrace();
        }
        return nb;
    }

    public static Long toLongOrZero(String value) {
        Long nb = 0L;
        try {
            nb = Long.valueOf(value);
        } catch (Exception e) {
        }
        return nb;
    }

    public static String join(String[] array) {
        if (array == null || array.length <= 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        int length = array.length;

        // Separates with dots, e.g. {"a", "b", "c"} gives "a.b.c"; a one-element array gets no
        // dot, and a null element is written as null.
        for (int i = 0; i < length; i++) {
            builder.append(array[i]);
            if (i != length - 1) {
                builder.append(".");
            }
        }
        return builder.toString();
    }

    /**
     * Needs exactly 11 characters that pass isNumeric, e.g. 12345678901 passes and 1234567890
     * fails on length.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        } else if (!isNumeric(phoneNumber)) {
            return false;
        } else if (phoneNumber.length() != 11) {
            return false;
        }
        return true;
    }

    public static boolean containsDigit(String s) {
        // matches() must cover the whole string, which the .* on each side allows; null input
        // throws.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static double parseDoubleOr(String s, double defaultValue) {
        // Null or empty input returns the default quietly; unparsable text prints the stack trace
        // and returns it too.
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Double.valueOf(s);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static String getTrimmedText(TextView textView) {
        if (textView == null) {
            return null;
        }
        // Trims leading and trailing whitespace, so a view showing only spaces yields an empty
        // string.
        return textView.getText().toString().trim();
    }

    public static String mapChannelCode(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            return "0";
        } else {
            // Two known codes map to "2" and "1"; null, empty and every other code map to "0".
            switch (channelCode) {
                case "laike":
                    return "2";
                case "funeng":
                    return "1";
                default:
                    return "0";
            }
        }
    }

    public static int parseIntOr(String intString, int defVal) {
        try {
            // Null, empty, decimal or out-of-range text all reach the catch, e.g. "3.5" or
            // "3000000000" returns defVal.
            return Integer.valueOf(intString);
        } catch (Exception e) {
            Log.w(TAG, "字符串转Int异常:" + e.getClass().getSimpleName());
            return defVal;
        }
    }

    // ====================================================================================================================================================================================
    //  Array - 针对数组的判断

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isArrayNotEmpty(T[] array) {
        return array != null && array.length != 0;
    }

    // ====================================================================================================================================================================================
    //  Collection - 针对Collection的判断方法

    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        return collection == null || collection.size() == 0;
    }

    public static <T> boolean isCollectionNotEmpty(Collection<T> collection) {
        return collection != null && collection.size() > 0;
    }

    // ====================================================================================================================================================================================
    //  Digital - 针对数字字符串的判断方法

    /**
     * 判断数字字符串是否接近零，即 value < 0.00001 返回true
     */
    public static boolean isZeroNumber(String value) {
        if (value != null) {
            // Every space is removed first, so " 0 . 0 " becomes "0.0"; null becomes empty and
            // counts as zero.
            value = value.replaceAll(" ", "");
        } else {
            value = "";
        }

        if (TextUtils.isEmpty(value)) {
            return true;
        }

        try {
            // E.g. "0.000001" gives true and "0.00002" gives false; unparsable text such as "abc"
            // falls through to false.
            return Double.valueOf(value) < 0.00001;
        } catch (Exception e) {
            // nothing to do
        }

        return false;
    }

    // ====================================================================================================================================================================================
    //  Json - 针对JsonArray/JsonObject的判断

    public static boolean isJsonArrayEmpty(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    public static boolean isJsonObjectEmpty(JSONObject jsonObject) {
        return jsonObject == null || jsonObject.length() == 0;
    }

    // ====================================================================================================================================================================================
    //  Long Array - 针对Long数组的判断

    public static boolean isLongArrayNotEmpty(long[] longArray) {
        // Takes a primitive long[], which the generic array helpers cannot accept.
        return longArray != null && longArray.length > 0;
    }

    // ====================================================================================================================================================================================
    //  Map - 针对Map的判断方法

    public static <K, V> boolean isMapNotEmpty(Map<K, V> value) {
        return value != null && value.size() > 0;
    }

    // ====================================================================================================================================================================================
    //  Number - 针对数字字符串的判断方法

    public static boolean isNumeric(String value) {
        // An optional minus, one or more digits, then an optional dot and digits: "-12", "3." and
        // "3.25" match, while ".5" and "1e3" do not; null input throws.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        Matcher isNum = pattern.matcher(value);
        return isNum.matches();
    }

    // ====================================================================================================================================================================================
    //  Object相关

    public static boolean isObjectNotNull(Object object) {
        // Arrays throw instead of being answered, so array arguments belong with the array
        // helpers.
        if (object != null && object.getClass().isArray()) {
            throw new UnsupportedOperationException("isObjectNotNull not supported operation :" + object);
        }

        return object != null;
    }

    public static boolean isObjectNull(Object object) {
        if (object != null && object.getClass().isArray()) {
            throw new UnsupportedOperationException("isObjectNull not supported operation :" + object);
        }

        return object == null;
    }

    // ====================================================================================================================================================================================
    //  String - 针对String类型的判断

    public static boolean isStringArrayEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Null and the exact text "null" are blank; otherwise non-breaking spaces are removed and trim
     * must leave nothing, so a non-breaking space next to a tab counts as blank.
     */
    public static boolean isBlank(String value) {
        // 先去掉 &nbsp; 不换行空格再判断
        return value == null || "null".equals(value) ? true : value.replace("\u00A0", "").trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        // Exact negation of isBlank for every input.
        return value != null && !"null".equals(value) && value.replace("\u00A0", "").trim().length() != 0;
    }

    public static boolean isTextViewBlank(TextView textView) {
        if (textView == null) {
            return true;
        }
        // A null view is blank too, and text reading "null" also counts as blank through isBlank.
        return isBlank(getTrimmedText(textView));
    }

    public static boolean isTextViewNotBlank(TextView textView) {
        if (textView == null) {
            return false;
        }
        return isNotBlank(getTrimmedText(textView));
    }

    /**
     * Only the first occurrence is resized, e.g. "12.5 kg" with "kg" spans indices 5 to 7; the
     * true argument makes sizeDp density-independent pixels.
     */
    public static CharSequence applySizeSpan(String allText, String needApplyText, int sizeDp) {
        if (TextUtils.isEmpty(allText)) {
            return allText;
        }

        SpannableString spannableString = new SpannableString(allText);
        if (allText.contains(needApplyText)) {
            int index = allText.indexOf(needApplyText);
            spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), index, index + needApplyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static Matcher numberMatcher(String value) {
        // find() tries the first branch first, so on "price 12.50" it yields "12.50".
        return Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[0-9])").matcher(value);
    }
}
