/*
 * Wraps one private SharedPreferences file, named by LEJU_PREF_FILE_NAME, behind static get and
 * put calls keyed by the string constants here. init must run first to store the context; until
 * then every get returns its default and every put or remove does nothing. Each write opens the
 * file through the stored context and commits on its own, so the value is saved before the call
 * returns.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @ClassName: SharedPrefUtil.java
 * @Description SharedPreferences封装类
 */
public class SharedPrefUtil {

    /**
     * Held for the life of the process once init sets it; every call reads the file through it,
     * and null here means init has not run.
     */
    private static Context mContext;
    // shared preference文件名
    public static final String LEJU_PREF_FILE_NAME = "leju_pref";
    // shared preference字段
    // 有新浏览信息后第一次进入到搜房通转态标识
    public static final String LEJU_PEEF_FIELD_SHAKE = "leju_pref_field_shake";
    // 消息免打扰功能开关字段
    public static final String LEJU_SERVICE_MESSAGE_SETTING = "leju_pref_field_message_setting_isopen";
    /**
     * Kept apart from LEJU_SERVICE_MESSAGE_SETTING, so the two switches are stored and read
     * independently.
     */
    public static final String LEJU_CONSULTANT_MESSAGE_SETTING = "leju_pref_field_im_message_setting_isopen";
    // 消息免打扰功能开始时间字段
    public static final String LEJU_PEEF_FIELD_MESSAGE_SETTING_STARTTIME = "leju_pref_field_message_setting_starttime";
    // 消息免打扰功能结束时间字段
    public static final String LEJU_PEEF_FIELD_MESSAGE_SETTING_ENDTIME = "leju_pref_field_message_setting_endtime";
    // 消息免打扰功能开始时间字段
    public static final String LEJU_PEEF_CONSULTANT_MESSAGE_MESSAGE_SETTING_STARTTIME = "leju_pref_field_im_message_setting_starttime";
    // 消息免打扰功能结束时间字段
    public static final String LEJU_PEEF_CONSULTANT_MESSAGE_MESSAGE_SETTING_ENDTIME = "leju_pref_field_im_message_setting_endtime";
    // 发送验证码手机号
    public static final String LEJU_PREF_FIELD_VERIFY_MOBILE = "leju_pref_field_verify_mobile";
    // 发送验证码手机号验证码
    public static final String LEJU_PREF_FIELD_VERIFY_CODE = "leju_pref_field_verify_code";
    // 新浪授权检验时间
    public static final String LEJU_PREF_FIELD_SINA_REQUESTTIME = "leju_pref_field_sina_requesttime";
    // 新浪授权信息
    public static final String LEJU_PREF_FIELD_SINA_EXPIRESIN = "leju_pref_field_sina_expiresin";
    // 新浪授权accessToken
    public static final String LEJU_PREF_FIELD_SINA_ACCESSTOKEN = "leju_pref_field_sina_accesstoken";

    /**
     * These constants fix only the key name. The value type comes from the put and get overload
     * used, and reading a key with a different type than it was written with throws at runtime.
     */
    public static final String LEJU_NEW_LOOKHOUSE_ENTER_TIMES = "leju_new_lookhouse_enter_times";

    public static final String LEJU_NEW_LOOKHOUSE_COLLECT_ENTER_TIMES = "leju_new_lookhouse_bus_enter_times";
    public static final String LEJU_LOCATOR_CITY_ATTENTION = "leju_locator_city_attention";
    public static final String LEJU_REGISTER_OLD = "leju_register_old";
    public static final String LEJU_PREF_FIELD_BIND_MOBILE = "leju_pref_field_bind_mobile";
    public static final String LEJU_PREF_FIELD_BIND_MOBILE_VERIFY_CODE = "leju_pref_field_bind_mobile_verify_code";
    public static final String LEJU_CLIENTCODE = "leju_clientCode";
    public static final String LEJU_USER_CENTER = "leju_user_center";
    public static final String LEJU_PREF_FIELD_HELP_MAIN = "leju_pref_field_help_main";
    public static final String LEJU_PREF_FIELD_HELP_NEWHOUSE_SALERS = "leju_pref_field_help_newhouse_salers";
    public static final String LEJU_PREF_FIELD_HELP_DETAIL_COLLECT = "leju_pref_field_help_detail_collect";
    public static final String LEJU_PREF_FIELD_HELP_MESSAGE_SETTING = "leju_pref_field_help_message_setting";
    public static final String LEJU_PREF_FIELD_LOGIN_CODE = "leju_pref_field_login_code";
    public static final String IS_BIND_MOBILE = "is_bind_mobile";
    public static final String LEJU_PREF_FIELD_HELP_DYNAMIC_NEWS = "leju_pref_field_help_dynamic_news";
    public static final String LEJU_PREF_FIELD_HELP_PRICE_ANALYSE = "leju_pref_field_help_price_analyse";
    public static final String CUR_LONGITUDE = "cur_Longitude";
    public static final String CUR_LATITUDE = "cur_Latitude";

    /**
     * 初始化ShardPreperence封装类
     *
     * @param context
     */
    public static void init(Context context) {
        // Stores the context as given; calling again replaces it, and passing null turns every
        // later call back into a no-op returning defaults.
        mContext = context;
    }

    /**
     * @param key
     * @Description 移除指定项（在应用的Application中）
     */
    /**
     * Writes what is pending before the process ends: every put and remove here is committed at
     * once, so nothing is left to write.
     */
    public static void commit(Context context) {
    }

    public static void remove(String key) {
        if (null != mContext) {
            SharedPreferences settings = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            // commit writes at once and its boolean result is dropped, so a failed write is not
            // reported to the caller.
            settings.edit().remove(key).commit();
        }
    }

    /**
     * @param key
     * @param value
     * @Description put boolean when you needed(必须在Application初始化时调用方法init)(在应用的Application中)
     */
    public static void put(String key, boolean value) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            // Each put builds its own editor and commits it, so writing several keys means several
            // separate disk writes.
            sp.edit().putBoolean(key, value).commit();
        }
    }

    /**
     * @param key
     * @param defValue
     * @return
     * @Description get boolean(必须在Application初始化时调用方法init)(在应用的Application中)
     */
    public static boolean get(String key, boolean defValue) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            // If the key holds a value of another type, getBoolean throws ClassCastException
            // instead of returning defValue.
            return sp.getBoolean(key, defValue);
        } else {
            // Before init the default is returned; for example, get(key, true) gives true.
            return defValue;
        }
    }

    public static void put(String key, String value) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            // A null value is passed to putString as is, which in SharedPreferences removes the
            // key, so a later get returns its default.
            sp.edit().putString(key, value).commit();
        }
    }

    public static void put(String key, int value) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            sp.edit().putInt(key, value).commit();
        }
    }

    /**
     * Returns defValue both when init has not run and when the key was never written, so a default
     * of 0 cannot tell those cases apart.
     */
    public static int get(String key, int defValue) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            return sp.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static String get(String key, String defValue) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            return sp.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(String key, long value) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            sp.edit().putLong(key, value).commit();
        }
    }

    /**
     * long values read back only through this overload; a key written by put(key, int) throws
     * here.
     */
    public static long get(String key, long defValue) {
        if (null != mContext) {
            SharedPreferences sp = mContext.getSharedPreferences(
                    LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            return sp.getLong(key, defValue);
        } else {
            return defValue;
        }
    }
}
