/*
 * Keeps one identifier for the device. sync loads it from private shared preferences or, if none
 * is stored, generates and saves one. It then caches the value in a static field that
 * isInitialized and getOpenUDID read.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.SecureRandom;

/**
 * 设备的 OpenUDID：第一次 sync 时生成（优先取 ANDROID_ID，否则随机 64 位），保存在私有配置里，
 * 之后一直不变；OpenUDID_service 把它提供给绑定的一方
 */
public class OpenUDID_manager {
    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";

    /**
     * 模拟器及部分厂商设备上共用的 ANDROID_ID，不能当作设备标识
     */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    /**
     * volatile so readers that skip the lock still see the value sync wrote.
     */
    private static volatile String openUDID;

    public static synchronized void sync(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = preferences.getString(PREF_KEY, null);
        // An empty stored string is treated as missing and replaced.
        if (TextUtils.isEmpty(stored)) {
            stored = generate(context);
            preferences.edit().putString(PREF_KEY, stored).apply();
        }
        openUDID = stored;
    }

    private static String generate(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && androidId.length() >= 15 && !SHARED_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        // Long.toHexString drops leading zeros, so this id has at most 16 hex digits and may have
        // fewer.
        return Long.toHexString(new SecureRandom().nextLong());
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    /**
     * sync 之前为 null
     */
    public static String getOpenUDID() {
        return openUDID;
    }
}
