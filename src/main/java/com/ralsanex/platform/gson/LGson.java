/*
 * Parses JSON with Gson and returns null instead of throwing on blank input or a syntax error.
 */
package com.ralsanex.platform.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class LGson {

    public static Gson newGson() {
        return new GsonBuilder().create();
    }

    public static <T> T parseDataByGson(String json, Class<T> clazz) {
        // Both null and "" return null here.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return newGson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
