/*
 * Wraps a string in a reversible two-layer Base64 envelope and masks part of a string for display.
 * encodeWrapped frames the Base64 of the text between eight leading and four trailing characters
 * taken from Utils.MD5, then Base64-encodes the whole. decodeWrapped undoes this by dropping
 * exactly those eight and four characters, so the two must keep the same frame lengths.
 */
package com.ralsanex.platform.share;

import android.util.Base64;

import com.ralsanex.common.util.Utils;

public class StringCodec {
    /**
     * 固定格式加密：摘要前8位 + 原文Base64 + 摘要第10至14位，再整体Base64
     *
     * @param original 原文
     * @return 密文，出错时为null
     */
    public static String encodeWrapped(String original) {
        String strText = Utils.MD5(original);
        try {
            String base64Str = new String(Base64.encode(original.getBytes("utf-8"), Base64.NO_WRAP), "utf-8").trim();
            // substring(10, 14) needs at least 14 characters from Utils.MD5; a shorter value
            // throws inside the try, and the method returns null.
            String merge = strText.substring(0, 8) + base64Str + strText.substring(10, 14);
            return Base64.encodeToString(merge.getBytes("utf-8"), Base64.NO_WRAP).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析encodeWrapped生成的密文
     *
     * @param cipherText 密文
     * @return 原文，出错时为null
     */
    public static String decodeWrapped(String cipherText) {
        String final_result = null;
        try {
            // Null or malformed input throws inside the try, so the method returns null.
            byte[] mergedText = Base64.decode(cipherText.getBytes("utf-8"), Base64.NO_WRAP);
            String merged = new String(mergedText, "utf-8").trim();
            byte[] base64Encoded = merged.substring(8, merged.length() - 4).getBytes("utf-8");
            final_result = new String(Base64.decode(base64Encoded, Base64.NO_WRAP), "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return final_result;
    }


    /**
     * 用****遮盖第4至8位字符，不足8位时原样返回
     *
     * @param text 原字符串
     * @return 遮盖后的字符串
     */
    public static String maskSegment(String text) {
        if (text == null || text.length() < 8) {
            return text;
        } else {
            // Characters 4 to 7 become four stars and the length is kept: "13812345678" gives
            // "1381****5678", and an 8-character "abcdefgh" gives "abcd****".
            return text.substring(0, 4) + "****" + text.substring(8);
        }
    }
}
