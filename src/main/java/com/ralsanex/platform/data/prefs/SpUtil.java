/*
 * Keeps one private SharedPreferences file in a static field set by init. Every read and write
 * checks that field first. The typed put/get pairs handle single values. put and get choose the
 * stored type from the value or from the default. putObject and getObject store a Java-serialized
 * object as Base64 text. Writes use apply, so a later read sees the new value at once, while the
 * disk write happens in the background.
 */
package com.ralsanex.platform.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences封装类, 应用启动时 init 一次; init 之前写入无效, 读取返回默认值
 */
public class SpUtil {

    private static final String FILE_NAME = "leju";

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (context != null) {
            // The application context keeps the static field from holding an activity. A null
            // context leaves any earlier instance in place.
            sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        if (sp != null) sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void putValue(String key, String value) {
        putString(key, value);
    }

    /**
     * 按值的类型保存 String / Integer / Boolean / Long / Float, 其余按 toString 保存
     */
    public static void put(String key, Object value) {
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        // A String falls through to the last branch, where toString returns it unchanged. A null
        // value stores null, which SharedPreferences treats as removing the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        if (sp == null) {
            return defValue;
        }
        Object value;
        // The default's type must match how the key was written. For example, get("n", 0) on a key
        // saved by put("n", 5L) reads with getInt, and SharedPreferences throws ClassCastException
        // for the stored Long.
        if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A String default, a null default, or any type not matched above is read as a string,
            // with the default's toString text as the fallback.
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        // The cast is unchecked, so the caller's T must match the type the chosen branch returned.
        return (T) value;
    }

    /**
     * 对象序列化后以 Base64 字符串保存; null 或不可序列化的对象删除该键
     */
    public static void putObject(String key, Object object) {
        if (!(object instanceof Serializable)) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line, and getObject decodes it with the same flag.
            putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(String key) {
        // The empty default makes a missing key and a key saved as empty text both return null.
        String text = getString(key, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void remove(String key) {
        if (sp != null) sp.edit().remove(key).apply();
    }
}
