package com.ralsanex.analytics.sdk.viewlocator;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes an event batch for the "User-Data-Type: Base" upload: the UTF-8 bytes in Base64.
 */
public class PayloadEncoder {

    private PayloadEncoder() {
    }

    public static String encode(String body) {
        if (body == null) {
            return null;
        }
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
