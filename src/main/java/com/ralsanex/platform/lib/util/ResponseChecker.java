package com.ralsanex.platform.lib.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Checks an answer's text before it is parsed.
 */
public class ResponseChecker {

    /** True when the text is a JSON object. */
    public static boolean isValid(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            new JSONObject(response);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
