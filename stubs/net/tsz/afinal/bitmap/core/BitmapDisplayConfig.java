/* Stand-in for afinal (net.tsz.afinal), not served, with the app's added neverCalculate: how FinalBitmap shows an image. */
package net.tsz.afinal.bitmap.core;

import android.graphics.Bitmap;
import android.view.animation.Animation;

/**
 * Holds how an image is to be shown: target width and height, an animation with its type (0
 * user-defined, 1 fade-in), the bitmaps for loading and failure, and the neverCalculate flag;
 * every field starts at zero, null or false.
 */
public class BitmapDisplayConfig {

    public static class AnimationType {
        public static final int userDefined = 0;
        public static final int fadeIn = 1;
    }

    private int bitmapWidth;
    private int bitmapHeight;
    private Animation animation;
    private int animationType;
    private Bitmap loadingBitmap;
    private Bitmap loadfailBitmap;
    private boolean neverCalculate;

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public Bitmap getLoadingBitmap() {
        return loadingBitmap;
    }

    public void setLoadingBitmap(Bitmap loadingBitmap) {
        this.loadingBitmap = loadingBitmap;
    }

    public Bitmap getLoadfailBitmap() {
        return loadfailBitmap;
    }

    public void setLoadfailBitmap(Bitmap loadfailBitmap) {
        this.loadfailBitmap = loadfailBitmap;
    }

    public boolean isNeverCalculate() {
        return neverCalculate;
    }

    public void setNeverCalculate(boolean neverCalculate) {
        this.neverCalculate = neverCalculate;
    }
}
