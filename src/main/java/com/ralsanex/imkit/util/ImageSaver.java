/*
 * Inserts a bitmap into the system image store and reports whether it worked.
 */
package com.ralsanex.imkit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 把图片存进系统相册
 */
public class ImageSaver {

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // Title and description are both "IMG_" plus the current time in milliseconds; insertImage
        // returns null on failure, which becomes false.
        String title = "IMG_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
    }
}
