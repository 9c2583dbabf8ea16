package com.ralratra.chat.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs requests to the chat server's http api.
 */
public class MD5Utils {

    /** The lower-case hex MD5 of key, secret and timestamp joined. */
    public static String getToken(String key, String secret, long timestamp) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((key + secret + timestamp).getBytes(StandardCharsets.UTF_8));
            return StringUtils.encodeHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
