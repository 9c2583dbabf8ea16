/*
 * Typed get and put helpers over the one preferences file named "eim", opened through
 * PreferenceUtil with the context held in EIMInit.context, so that context must be set before any
 * call. Getters return a fixed default (false, 0, 0 or an empty string) for a null or empty key or
 * a missing entry, and a value must be read back with the getter of the type it was written with.
 * Puts use apply and return before the write reaches disk, while remove and clean use commit and
 * report whether the write succeeded.
 */
package com.ralratra.chat.prefercene;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralratra.chat.EIMInit;

import java.util.Iterator;

/**
 * 封装SharedPreferences的get/put方法
 */
public class SharedPrefenceUtil {

    /***
     * 通过此方法获得的Boolean,如果不存在,返回false
     *
     * @param key
     * @return
     */
    public static synchronized boolean getBoolean(String key) {
        // TextUtils.isEmpty treats null and "" alike, so both return false without opening the
        // file.
        if (TextUtils.isEmpty(key))
            return false;
        SharedPreferences prefercene = PreferenceUtil.getSharedPreference(EIMInit.context, "eim");
        return prefercene.getBoolean(key, false);
    }

    /***
     * 保存boolean到Preference File,取出策略: {@link #getBoolean(String)} 必须和put保持一致
     *
     * @param key
     * @param value
     */
    public static synchronized void putBoolean(String key, boolean value) {
        PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().putBoolean(key, value).apply();
    }

    /***
     * 通过此方法获得的int，如果不存在，返回0
     *
     * @param key
     * @return
     */
    public static int getInt(String key) {
        if (TextUtils.isEmpty(key))
            return 0;
        SharedPreferences prefercene = PreferenceUtil.getSharedPreference(EIMInit.context, "eim");
        return prefercene.getInt(key, 0);
    }

    /***
     * 保存int到Preference File,取出策略: {@link #getInt(String)} 必须和put保持一致
     *
     * @param key
     * @param value
     */
    public static synchronized void putInt(String key, int value) {
        PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().putInt(key, value).apply();
    }

    /***
     * 通过此方法获得的Long，如果不存在，返回0
     *
     * @param key
     * @return
     */
    public static long getLong(String key) {
        if (TextUtils.isEmpty(key))
            return 0;
        SharedPreferences prefercene = PreferenceUtil.getSharedPreference(EIMInit.context, "eim");
        return prefercene.getLong(key, 0);
    }

    /***
     * 保存long到Preference File,取出策略: {@link #getLong(String)}  必须和put保持一致
     *
     * @param key
     * @param value
     */
    public static synchronized void putLong(String key, long value) {
        PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().putLong(key, value).apply();
    }

    /***
     * 通过此方法获得的String,如果不存在，返回""
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        if (TextUtils.isEmpty(key))
            return "";
        SharedPreferences prefercene = PreferenceUtil.getSharedPreference(EIMInit.context, "eim");
        return prefercene.getString(key, "");
    }

    /***
     * 保存String到Preference File,取出策略: {@link #getString(String)}  必须和put保持一致
     *
     * @param key
     * @param value
     */
    public static synchronized void putString(String key, String value) {
        PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().putString(key, value).apply();
    }

    public static boolean remove(String key) {
        // commit writes synchronously and its boolean result goes back to the caller, unlike the
        // apply-based puts.
        return PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().remove(key).commit();
    }

    public static boolean clean() {
        // Clears every key in the "eim" file, including keys written by any other caller of this
        // class.
        return PreferenceUtil.getSharedPreference(EIMInit.context, "eim").edit().clear().commit();
    }

    /**
     * Stores each entry as a string through ContentValues.getAsString, so non-string values are
     * converted; a null or empty set does nothing.
     */
    public static synchronized void putString(ContentValues values) {
        if (values == null || values.size() == 0)
            return;
        SharedPreferences prefercene = PreferenceUtil.getSharedPreference(EIMInit.context, "eim");
        Iterator<String> iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each key gets its own editor and apply, so entries are written one at a time rather
            // than as one batch.
            prefercene.edit().putString(key, values.getAsString(key)).apply();
        }
    }

}
