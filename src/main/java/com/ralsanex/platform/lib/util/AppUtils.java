package com.ralsanex.platform.lib.util;

import android.content.Context;

import com.ralsanex.platform.util.NetworkUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The older app helpers. NetworkUtil is the app's network check (util.NetworkUtils2) under the
 * name the older screens call it by: AppUtils.NetworkUtil.isConnected(context).
 */
public class AppUtils {

    public static final NetworkUtils2.Checker NetworkUtil = NetworkUtils2.Companion;

    /** Whether the text is a number (digits, an optional sign and decimal point). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /** Keeps the object in the app's cache folder under the key (for readCache). */
    public static void saveCache(Context context, String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(context, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object kept under the key, or null. */
    public static Object readCache(Context context, String key) {
        File file = cacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static File cacheFile(Context context, String key) {
        return new File(context.getCacheDir(), "app_cache_" + key);
    }
}
