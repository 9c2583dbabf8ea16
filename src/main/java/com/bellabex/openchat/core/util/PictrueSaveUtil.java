package com.bellabex.openchat.core.util;

import android.provider.MediaStore;

import com.bellabex.openchat.core.login.LoginManager;

import java.io.File;

/**
 * Copies a picture into the phone's gallery.
 */
public class PictrueSaveUtil {

    /**
     * The gallery address of the copy, or null when the file is missing or cannot be copied.
     */
    public static String savePicToPhoneRAM(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            String name = new File(path).getName();
            return MediaStore.Images.Media.insertImage(
                    LoginManager.applicationContext.getContentResolver(), path, name, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
