/*
 * Reads and writes one private SharedPreferences file through the application context, so every
 * caller shares the same store. Primitive getters supply defaults for missing keys: an empty
 * string, false or the given int. Serializable values go through ObjectOutputStream and Base64
 * without wrapping, and the same flag is used when decoding them. Writes use apply, except that
 * saveSerializable can use commit.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The module's preferences, one file for every key. Serializable values are stored as Base64 of
 * their Java serialization; a value that no longer reads back is returned as null.
 */
public class SharedPreferenceUtil {

    private static final String NAME = "esf_shared_preference";

    private static SharedPreferences sp(Context context) {
        // Using the application context resolves the same file whichever context is passed in.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives an empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveSerializable(Context context, String key, Serializable value) {
        saveSerializable(context, key, value, false);
    }

    /**
     * With sync true the value is written before the call returns (used while the process is
     * about to die); otherwise it is written in the background.
     */
    public static void saveSerializable(Context context, String key, Serializable value, boolean sync) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Saving null removes the key, so getSerializable then returns null.
        if (value == null) {
            editor.remove(key);
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(value);
                oos.close();
                // NO_WRAP keeps the string on one line, and getSerializable must decode with the
                // same flag.
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
                // If serialization fails, nothing is written, so the old value under the key is
                // kept.
                return;
            }
        }
        if (sync) {
            // commit writes to disk before returning, while apply only queues the write.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static Serializable getSerializable(Context context, String key) {
        String data = sp(context).getString(key, null);
        // An empty stored string is treated the same as a missing key.
        if (data == null || data.isEmpty()) return null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            Object value = ois.readObject();
            ois.close();
            return value instanceof Serializable ? (Serializable) value : null;
        } catch (Exception e) {
            // Unreadable data, such as a class that no longer matches the stored bytes, yields
            // null instead of throwing.
            return null;
        }
    }
}
