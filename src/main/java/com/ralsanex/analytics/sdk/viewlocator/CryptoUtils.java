package com.ralsanex.analytics.sdk.viewlocator;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps event JSON for the local event table and unwraps it for upload. A row that cannot be read
 * back decrypts to "", which EventTracker skips.
 */
class CryptoUtils {

    private CryptoUtils() {
    }

    static String encrypt(String content) {
        if (content == null) {
            return "";
        }
        return PayloadEncoder.encode(content);
    }

    static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            return new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
