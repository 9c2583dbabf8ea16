package com.ralsanex.platform.wallet.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns a response's JSON object into the bean class the caller names (by Gson, field names as in
 * the JSON); a missing object gives null.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json.toString(), type);
    }

    /** The same from the JSON text; empty text gives null. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /** A JSON array as the list type the caller names; a missing array gives null. */
    public static <T> List<T> parseArray(JSONArray array, TypeToken<List<T>> type) {
        if (array == null) {
            return null;
        }
        return GSON.fromJson(array.toString(), type.getType());
    }
}
