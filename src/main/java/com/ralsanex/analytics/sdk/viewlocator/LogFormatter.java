/*
 * Pretty-prints a JSON string with four-space indentation for log output.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import org.json.JSONArray;
import org.json.JSONObject;

class LogFormatter {

    private LogFormatter() {
    }

    static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        // Only text that starts with "{" or "[" after trimming is parsed; anything else, or a
        // parse failure, returns the input unchanged and untrimmed, while null becomes "".
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (Exception ignore) {
        }
        return json;
    }
}
