/*
 * Reads a raw resource fully into memory and decodes it as UTF-8. The stream is closed even when
 * reading fails.
 */
package com.ralsanex.platform.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw resource bundled with the app as UTF-8 text.
 */
public class RawResourceReader {

    private RawResourceReader() {
    }

    public static String readText(Context context, int rawId) throws IOException {
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies 4 KB at a time until read returns -1. The whole resource is held in memory
            // before decoding.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
