/*
 * Wraps one named SharedPreferences file behind static typed get and put overloads, plus helpers
 * for the stored user name, user id, token and a remote-login flag. init must be called with a
 * Context first; until then every get returns its default and every put or remove does nothing.
 * Writes use commit, so they finish on the calling thread before returning. The file is opened
 * with MODE_MULTI_PROCESS on every access, which asks Android to reload it when another process
 * has changed it.
 */
package com.ralsanex.socket.util;

import android.content.Context;

public class IMSharedPrefUtil {

    public static final String LEJU_PREF_FILE_NAME = "leju_im";

    public static final String LEJU_IM_HOST = "leju_im_host";
    public static final String LEJU_IM_PORT = "leju_im_post";

    public static final String LEJU_NOTIFY_START = "leju_notify_start";
    public static final String LEJU_NOTIFY_END = "leju_notify_end";
    public static final String LEJU_NOTIFY_SHOW = "leju_notify_show";

    public static final String LEJU_IM_SYNCHRO_TIME = "leju_im_synchro_time";

    public static final String LEJU_USER_NAME = "leju_user_name";
    public static final String LEJU_IM_USER_ID = "leju_im_user_id";
    public static final String LEJU_TOKEN = "leju_token";
    public static final String LEJU_CUR_CHAT_USER_ID = "leju_cur_chat_user_id";

    /**
     * Private, so the remote-login flag is read and written only through isRemoteLogin and
     * setRemoteLogin.
     */
    private static final String LEJU_IM_REMOTE_LOGIN = "leju_im_remote_login";

    public static final int MODE = Context.MODE_MULTI_PROCESS;
    /**
     * Set by init; null means not yet initialised, and every accessor checks it before touching
     * the file.
     */
    private static Context mContext;

    public static int get(String key, int defValue) {
        int value = defValue;
        if (mContext != null) {
            // getInt throws ClassCastException if the key holds a value of another type; the same
            // holds for each typed overload, so a key must always be written and read with one
            // type.
            value = mContext.getSharedPreferences(LEJU_PREF_FILE_NAME,
                    MODE).getInt(key, defValue);
        }
        return value;
    }

    public static long get(String key, long defValue) {
        long value = defValue;
        if (mContext != null) {
            value = mContext.getSharedPreferences(LEJU_PREF_FILE_NAME,
                    MODE).getLong(key, defValue);
        }
        return value;
    }

    public static String get(String key, String defValue) {
        String value = defValue;
        if (mContext != null) {
            value = mContext.getSharedPreferences(LEJU_PREF_FILE_NAME,
                    MODE).getString(key, defValue);
        }
        return value;
    }

    public static boolean get(String key, boolean defValue) {
        boolean value = defValue;
        if (mContext != null) {
            value = mContext.getSharedPreferences(LEJU_PREF_FILE_NAME,
                    MODE).getBoolean(key, defValue);
        }
        return value;
    }

    public static String getImClientId() {
        // Gives an empty string when the key is absent or init has not run.
        return get(LEJU_USER_NAME, "");
    }

    public static String getImToken() {
        return get(LEJU_TOKEN, "");
    }

    public static String getImUserId() {
        return get(LEJU_IM_USER_ID, "");
    }

    public static void init(Context context) {
        // Later calls replace the stored context, and every access after that uses the new one.
        mContext = context;
    }


    public static boolean isRemoteLogin() {
        return get(LEJU_IM_REMOTE_LOGIN, false);
    }

    public static void put(String key, int value) {
        if (mContext != null) {
            // commit blocks until the change has been written, so avoid calling the put methods
            // from a thread that must not wait.
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE)
                    .edit().putInt(key, value).commit();
        }
    }

    public static void put(String key, long value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE)
                    .edit().putLong(key, value).commit();
        }
    }

    public static void put(String key, String value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE)
                    .edit().putString(key, value).commit();
        }
    }

    public static void put(String key, boolean value) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE)
                    .edit().putBoolean(key, value).commit();
        }
    }

    public static void remove(String key) {
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, MODE).edit()
                    .remove(key).commit();
        }
    }

    /**
     * Goes through the boolean put, so it does nothing before init.
     */
    public static void setRemoteLogin(boolean flag) {
        put(LEJU_IM_REMOTE_LOGIN, flag);
    }

}
