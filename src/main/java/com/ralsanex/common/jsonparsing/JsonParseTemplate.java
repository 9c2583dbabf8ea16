package com.ralsanex.common.jsonparsing;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a bean from a JSON object by its field names: each non-static field reads the JSON key of
 * the same name, or the key the attribute map gives for that field (the second-hand parser maps
 * totlePrice to "price", for example). Absent keys leave the field as the bean's constructor set it;
 * String, int, long, double, float and boolean fields are read, others are left alone.
 */
public class JsonParseTemplate {

    private static final JsonParseTemplate INSTANCE = new JsonParseTemplate();

    public static JsonParseTemplate getInstance() {
        return INSTANCE;
    }

    public Object getBean(Class<?> type, JSONObject json, Map<String, String> attributeMap) throws JSONException {
        Object bean;
        try {
            bean = type.newInstance();
        } catch (Exception e) {
            throw new JSONException("cannot create " + type.getName() + ": " + e);
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                String key = field.getName();
                if (attributeMap != null && attributeMap.containsKey(key)) {
                    key = attributeMap.get(key);
                }
                if (!json.has(key) || json.isNull(key)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> t = field.getType();
                try {
                    if (t == String.class) {
                        field.set(bean, json.optString(key));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(bean, json.optInt(key));
                    } else if (t == long.class || t == Long.class) {
                        field.set(bean, json.optLong(key));
                    } else if (t == double.class || t == Double.class) {
                        field.set(bean, json.optDouble(key));
                    } else if (t == float.class || t == Float.class) {
                        field.set(bean, (float) json.optDouble(key));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(bean, json.optBoolean(key));
                    }
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot set " + field.getName() + ": " + e);
                }
            }
        }
        return bean;
    }
}
