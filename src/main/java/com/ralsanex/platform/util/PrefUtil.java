/*
 * Each call picks SharedPrefUtil's overload by the Java type of its value, which is String,
 * boolean or long.
 */
package com.ralsanex.platform.util;

/**
 * 按类型读写 leju_pref 中的配置项, 存取由 SharedPrefUtil 完成(须先调用 SharedPrefUtil.init)
 */
public class PrefUtil {

    public static void putString(String key, String value) {
        SharedPrefUtil.put(key, value);
    }

    public static String getString(String key, String defValue) {
        return SharedPrefUtil.get(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefUtil.put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SharedPrefUtil.get(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPrefUtil.put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return SharedPrefUtil.get(key, defValue);
    }

    public static void remove(String key) {
        SharedPrefUtil.remove(key);
    }
}
