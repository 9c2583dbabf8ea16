/*
 * Size helpers for showing a single bitmap. isValid accepts only a bitmap that is not recycled and
 * is landscape or square. applySizedBitmap fixes the view's width and derives its height from the
 * bitmap's aspect ratio.
 */
package com.platform.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 单图展示用的图片尺寸判断
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 可按宽图展示：图片存在且宽不小于高
     */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() >= bitmap.getHeight();
    }

    /**
     * 按图片宽高比设置 ImageView 的高度，宽度取布局宽度（未定时取屏幕宽度的六成）
     */
    public static void applySizedBitmap(Context context, ImageView imageView, Bitmap bitmap) {
        // A zero width is rejected here because the height below divides by it.
        if (imageView == null || bitmap == null || bitmap.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Width fallback order: the layout width, then the measured width, then 60% of the screen
        // width.
        int width = params.width > 0 ? params.width : imageView.getWidth();
        if (width <= 0 && context != null) {
            width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f);
        }
        params.width = width;
        // Multiplying before dividing keeps precision; for example, width 600 and an 800x400
        // bitmap give 600*400/800 = 300, with any remainder truncated.
        params.height = width * bitmap.getHeight() / bitmap.getWidth();
        imageView.setLayoutParams(params);
    }
}
