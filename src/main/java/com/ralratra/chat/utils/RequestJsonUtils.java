package com.ralratra.chat.utils;

import com.google.gson.Gson;

/**
 * Reads the chat server's json answers into beans.
 */
public class RequestJsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
