/*
 * Static string key-value store backed by one lazily created Tray preferences module, named after
 * the app package, version 1.
 */
package com.ralsanex.imlib.data;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.Preferences;

public class PreferenceStore {
    /**
     * volatile makes the double-checked creation in getStore publish a fully constructed store to
     * other threads.
     */
    private static volatile TrayStore store;

    private static TrayStore getStore(Context context) {
        // The context matters only on the first call; later calls reuse the store whatever context
        // they pass.
        if (store == null) {
            synchronized (PreferenceStore.class) {
                if (store == null) {
                    store = new TrayStore(context);
                }
            }
        }
        return store;
    }

    public static String get(Context context, String key) {
        // A missing key gives null.
        return getOrDefault(context, key, null);
    }

    public static String getOrDefault(Context context, String key, String defaultValue) {
        Preferences store = getStore(context);
        return store.getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        getStore(context).put(key, value);
    }


    public static void remove(Context context, String key) {
        Preferences preferences = getStore(context);
        // A null key is ignored instead of being passed to Tray.
        if (key != null) {
            preferences.remove(key);
        }
    }

    private static class TrayStore extends TrayPreferences {
        public TrayStore(Context context) {
            super(context, context.getPackageName(), 1);
        }
    }
}
