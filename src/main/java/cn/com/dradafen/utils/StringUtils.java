/*
 * Extends the base StringUtils with small helpers for text display and data conversion. They cover
 * building a room summary, hex MD5 digests, reading a stream as GB2312 text, flattening a JSON
 * object into a map, fixed-decimal formatting, colouring a text range and a validity check. Each
 * method is static and stands alone, with no shared state.
 */
package cn.com.dradafen.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StringUtils extends cn.com.dradafen.base.utils.StringUtils {

    /**
     * Treats the literal text "null" and the value "0" the same as an empty string, so absent or
     * zero parts drop out of the summary.
     */
    private static boolean isInvalid(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str) || "0".equals(str);
    }

    /**
     * 装修推荐专用：拼接xx室x厅x卫x平米。
     */
    public static String buildHouseContent(String count, String hall, String toilet,
                                           String acreage) {
        // Each part is appended only when valid. For example, count "3", hall "0", toilet "1" and
        // acreage "89" give "3室1卫89平".
        return (isInvalid(count) ? "" : (count + "室"))
                + (isInvalid(hall) ? "" : (hall + "厅"))
                + (isInvalid(toilet) ? "" : (toilet + "卫"))
                + (isInvalid(acreage) ? "" : acreage + "平");
    }

    /**
     * MD5[32位]
     */
    public static String MD5(String str) {

        // Returns null for a null or empty input. Otherwise it returns 32 lowercase hex
        // characters, two for each of the 16 digest bytes.
        MessageDigest md5 = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                md5 = MessageDigest.getInstance("MD5");
                md5.reset();
                md5.update(str.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            byte[] byteArray = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Integer.toHexString drops leading zeros, so a byte of 0x0A yields "a" and gets a
                // "0" prepended to keep two digits per byte.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return md5StrBuff.toString();
        }
        return null;
    }

    /**
     * inputstream 转换成String
     *
     * @param is 输入流
     */
    public static String getStringFromInputStream(InputStream is)
            throws UnsupportedEncodingException {
        // Decodes the bytes as GB2312. readLine strips line terminators, so the lines are joined
        // with no separator between them.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                "GB2312"));
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the caller's stream here, so the stream cannot be reused after this call.
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static Map<String, Object> getMapForJson(String jsonStr) {
        Map<String, Object> map = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Copies only top-level keys. Nested objects and arrays stay as the org.json values
            // that get returns, with no conversion.
            Iterator keyIter = jsonObject.keys();

            String key;
            Object value;
            map = new HashMap<>();
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObject.get(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure yields null rather than an empty map, so callers must check for
            // null.
            return null;
        }
        return map;
    }

    public static String saveNDecimalPlaces(Float input, Integer n) {
        // The pattern defaults to two decimal places when n is null. For n = 3 it becomes "0.000",
        // so 3.14159f formats as "3.142".
        StringBuilder format = new StringBuilder("0.00");

        if (n != null) {
            format.delete(0, format.length());
            format.append("0.");
            for (int i = 0; i < n; i++) {
                format.append("0");
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(format.toString());
        // DecimalFormat rounds half-even by default and uses the default locale's decimal
        // separator.
        return decimalFormat.format(input);
    }

    public static void setTextIntervalColor(int start, int end, int color,
                                            TextView tv) {
        // Rebuilds the text from its plain string, so any spans already on it are lost. start and
        // end must be valid indices into that text.
        SpannableString msp = new SpannableString(tv.getText().toString());
        msp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(msp);
    }

    public static boolean isNotBlank(String arg) {
        // Unlike isInvalid, this accepts the text "null" but also rejects a lone ".".
        return arg != null && !"".equals(arg) && !".".equals(arg) && !"0".equals(arg);
    }
}
