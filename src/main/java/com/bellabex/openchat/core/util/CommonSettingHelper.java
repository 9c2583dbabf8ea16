package com.bellabex.openchat.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * The chat settings of the device, whoever is signed in (notifications, sounds, vibration, the
 * last cache clean), kept in the SDK's preferences. Notifications, sounds and vibration are on
 * until the user turns them off; message texts are shown.
 */
public class CommonSettingHelper {

    private static final String PREFS = "wm_common_setting";
    private static final String KEY_LAST_CACHE_CLEAN_TS = "last_cache_clean_ts";
    private static final String KEY_HIDE_MSG_CONTENT = "hide_msg_content";
    private static final String KEY_MSG_NOTIFICATION = "msg_notification";
    private static final String KEY_MSG_SOUND = "msg_sound";
    private static final String KEY_MSG_VIBRATION = "msg_vibration";
    private static final String KEY_MSG_SOUND_GROUP = "msg_sound_group";
    private static final String KEY_MSG_VIBRATION_GROUP = "msg_vibration_group";

    private static CommonSettingHelper instance;

    public static synchronized CommonSettingHelper getInstance() {
        if (instance == null) {
            instance = new CommonSettingHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return LoginManager.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * When the cache was last cleaned (ms), or defValue when it never was.
     */
    public long getLastCacheCleanTs(long defValue) {
        return prefs().getLong(KEY_LAST_CACHE_CLEAN_TS, defValue);
    }

    public void saveLastCacheCleanTs() {
        prefs().edit().putLong(KEY_LAST_CACHE_CLEAN_TS, System.currentTimeMillis()).apply();
    }

    public boolean getHideMsgContent() {
        return prefs().getBoolean(KEY_HIDE_MSG_CONTENT, false);
    }

    public boolean getMsgNotification() {
        return prefs().getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public boolean getShowMsgSound() {
        return prefs().getBoolean(KEY_MSG_SOUND, true);
    }

    public boolean getMsgVibration() {
        return prefs().getBoolean(KEY_MSG_VIBRATION, true);
    }

    public boolean getShowMsgSoundGroup() {
        return prefs().getBoolean(KEY_MSG_SOUND_GROUP, true);
    }

    public boolean getMsgVibrationGroup() {
        return prefs().getBoolean(KEY_MSG_VIBRATION_GROUP, true);
    }
}
