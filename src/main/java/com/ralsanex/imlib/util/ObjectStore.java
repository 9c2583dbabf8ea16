package com.ralsanex.imlib.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Serializable objects the IM SDK keeps in the app's files folder, one file a key.
 */
public class ObjectStore {

    public static Object read(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
