/*
 * Converts JSON text or an org.json object into a class instance with Gson. It returns null for
 * blank or empty input and for any parse failure instead of throwing; fromJsonObject serialises to
 * a string and reuses fromJson2.
 */
package com.ralsanex.platform.util;

import com.google.gson.Gson;
import com.platform.lib.util.StringUtils2;

import org.json.JSONObject;

public class GsonUtil {
    public static <T> T fromJson2(String json, Class<T> clazz) {
        if (StringUtils2.isBlank(json)) {
            return null;
        }
        T obj = null;
        try {
            obj = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz){
        if (StringUtils2.isJsonObjectEmpty(json)){
            return null;
        }
        return (T)fromJson2(json.toString(), clazz);
    }
}
