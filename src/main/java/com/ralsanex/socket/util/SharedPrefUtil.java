/*
 * Static helpers that read and write boolean, int, long and String values in one named
 * shared-preferences file, using a context stored by init. Until init has been called with a
 * non-null context, every put and remove does nothing and every get returns the default passed in.
 * Each call looks the preferences up by name again. Writes go through commit, so the value is on
 * disk when put returns.
 */
package com.ralsanex.socket.util;

import android.content.Context;

public class SharedPrefUtil {
    public static final String LEJU_PREF_FILE_NAME = "leju_im";
    public static final String LEJU_TOKEN = "leju_token";
    public static final String LEJU_HOST = "leju_host";
    public static final String LEJU_USER_NAME = "leju_user_name";
    public static final String LEJU_REGISTER_OLD = "leju_register_old";
    public static final String LEJU_NOTIFY_START = "leju_notify_start";
    public static final String LEJU_NOTIFY_END = "leju_notify_end";
    public static final String LEJU_NOTIFY_SHOW = "leju_notify_show";
    /**
     * Opened in multi-process mode, so the file is checked for changes made by another process
     * even after this process has loaded it.
     */
    public static final int MODE = Context.MODE_MULTI_PROCESS;

    /**
     * Set by init, which overwrites it on every call; all reads and writes depend on it.
     */
    private static Context mContext = null;

    public static void init(Context context) {
        mContext = context;
    }

    public static void remove(String key) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit().remove(key).commit();
        }
    }

    public static void put(String key, boolean value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit().putBoolean(key, value).commit();
        }
    }

    /**
     * Reading a key with a getter of a different type than the one stored throws
     * ClassCastException, so each key must keep one type.
     */
    public static boolean get(String key, boolean defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(String key, String value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit().putString(key, value).commit();
        }
    }

    public static void put(String key, int value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit().putInt(key, value).commit();
        }
    }

    public static int get(String key, int defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static String get(String key, String defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(String key, long value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit().putLong(key, value).commit();
        }
    }

    public static long get(String key, long defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).getLong(key, defValue);
        } else {
            return defValue;
        }
    }
}
