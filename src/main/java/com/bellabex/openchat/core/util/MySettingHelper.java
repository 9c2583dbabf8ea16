/*
 * Keeps the SDK's persisted sign-in values and the user's choices as separate keys of one private
 * SharedPreferences file. Each getter or setter opens that file afresh through LoginManager's
 * application context and reads or applies a single key, so nothing is cached in the object.
 */
package com.bellabex.openchat.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * The SDK's sign-in data kept across starts (the app's client id and secret, the unique id it
 * signed in with, the chat uid, the push nick name, the platform) and the user's own choices
 * (receive push, keep camera pictures), in the SDK's preferences.
 */
public class MySettingHelper {

    /**
     * Name of the preferences file. Changing it, or any KEY_ value below, leaves what was stored
     * under the old name unread, and the getters then answer their defaults.
     */
    private static final String PREFS = "wm_my_setting";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_CLIENT_SECRET = "client_secret";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_PUSH_NICK_NAME = "push_nick_name";
    private static final String KEY_UID = "uid";
    private static final String KEY_RECEIVE_PUSH = "receive_push";
    private static final String KEY_TEST_PLATFORM = "test_platform";
    private static final String KEY_CAMERA_SAVE = "camera_save";

    private static MySettingHelper instance;

    public static synchronized MySettingHelper getInstance() {
        if (instance == null) {
            instance = new MySettingHelper();
        }
        return instance;
    }

    /**
     * LoginManager.applicationContext must be set before any call. The file is looked up on every
     * access rather than kept in a field.
     */
    private SharedPreferences prefs() {
        return LoginManager.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once, so a getter called right after sees the new
     * value, while the disk write happens in the background with no failure reported. Passing null
     * removes the key, so the matching getter answers null again.
     */
    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getClientId() {
        return prefs().getString(KEY_CLIENT_ID, null);
    }

    public void setClientId(String clientId) {
        put(KEY_CLIENT_ID, clientId);
    }

    public String getClientSecret() {
        return prefs().getString(KEY_CLIENT_SECRET, null);
    }

    public void setClientSecret(String clientSecret) {
        put(KEY_CLIENT_SECRET, clientSecret);
    }

    public String getUniqueId() {
        return prefs().getString(KEY_UNIQUE_ID, null);
    }

    public void setUniqueId(String uniqueId) {
        put(KEY_UNIQUE_ID, uniqueId);
    }

    public String getPushNickName() {
        return prefs().getString(KEY_PUSH_NICK_NAME, null);
    }

    public void setPushNickName(String pushNickName) {
        put(KEY_PUSH_NICK_NAME, pushNickName);
    }

    public String getUID() {
        return prefs().getString(KEY_UID, null);
    }

    public void saveUID(String uid) {
        put(KEY_UID, uid);
    }

    /**
     * Answers false until setReceivePush(true) has been stored.
     */
    public boolean getReceivePush() {
        return prefs().getBoolean(KEY_RECEIVE_PUSH, false);
    }

    public void setReceivePush(boolean receivePush) {
        prefs().edit().putBoolean(KEY_RECEIVE_PUSH, receivePush).apply();
    }

    public boolean isTestPlatForm() {
        return prefs().getBoolean(KEY_TEST_PLATFORM, false);
    }

    public void setTestPlatform(boolean testPlatform) {
        prefs().edit().putBoolean(KEY_TEST_PLATFORM, testPlatform).apply();
    }

    /**
     * Answers true when nothing is stored, and no setter in this class writes camera_save.
     */
    public boolean getCameraSave() {
        return prefs().getBoolean(KEY_CAMERA_SAVE, true);
    }
}
