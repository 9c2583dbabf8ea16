package com.bellabex.openchat.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Picture encoding of the openchat SDK.
 */
public class ImageUtil {

    /**
     * The bitmap as JPEG bytes, the quality lowered step by step until they fit in maxLen bytes
     * (or the lowest quality is reached).
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, long maxLen) {
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxLen && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
