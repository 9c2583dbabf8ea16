/*
 * Blurs a Glide image by shrinking it, box-blurring the small copy and returning it at that
 * smaller size. The transform copies the shrunk bitmap's pixels into an int array. It runs two
 * rounds of a horizontal pass followed by a vertical pass, with a second array of the same length
 * carrying each intermediate result. It then writes the pixels into a new ARGB_8888 bitmap. The
 * constant ID feeds both the disk cache key and the hash, while equals counts any two instances as
 * equal.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture (for the blurred backgrounds behind headers): the
 * picture is scaled down by SAMPLING, box-blurred with RADIUS in both directions twice, and
 * drawn at that smaller size.
 */
public class BlurTransformation extends BitmapTransformation {

    static final int RADIUS = 8;
    static final int SAMPLING = 4;
    /**
     * Because RADIUS and SAMPLING are part of the key, changing either constant changes the disk
     * cache key and the hash code.
     */
    private static final String ID = "cn.com.dradafen.utils.BlurTransformation." + RADIUS + "." + SAMPLING;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps a picture narrower or shorter than SAMPLING from scaling to zero pixels;
        // for example, 1000x600 becomes 250x150 and 3x3 becomes 1x1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so the finished image is always in pixels when the loop ends.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along rows (horizontal) or
     * columns, channel by channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there; with radius 8, i = 0
                // averages 9 pixels instead of 17, and the edges are not darkened.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift stops alpha values of 128 or more from turning negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Each average is at most 255, so every channel fits its 8 bits without masking.
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
