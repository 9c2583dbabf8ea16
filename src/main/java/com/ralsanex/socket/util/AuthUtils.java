package com.ralsanex.socket.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The auth parameter of the IM API requests: the callers put a request's parameters into the map
 * getAuthMap gives (sorted by name) and send getAuth of it as "auth".
 */
public class AuthUtils {

    public static TreeMap<String, String> getAuthMap() {
        return new TreeMap<String, String>();
    }

    /**
     * MD5 (lower-case hex) of the parameters as name=value pairs joined by '&', in name order.
     */
    public static String getAuth(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
