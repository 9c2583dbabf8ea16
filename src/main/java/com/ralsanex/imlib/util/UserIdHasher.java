/*
 * hash turns a user id into a fixed-length text key, and isValidUrl checks for a web scheme.
 */
package com.ralsanex.imlib.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserIdHasher {

    public static String hash(String userId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // MD5 of the UTF-8 bytes, written as 32 lowercase hex digits, two per byte; masking
            // with 0xff keeps negative bytes from printing with a sign.
            byte[] bytes = digest.digest(userId.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal Java string hash, which has a different form and length
            // from the hex digest.
            return String.valueOf(userId.hashCode());
        }
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
