/*
 * Center-crops a bitmap to the requested size, then redraws it with rounded corners of a fixed
 * radius. transform runs the crop first and passes its output to roundCorners, which paints it
 * through a shader onto an ARGB_8888 bitmap of the same size. equals, hashCode and
 * updateDiskCacheKey all derive from the radius, so results for different radii are cached apart.
 */
package com.platform.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.CenterCrop {

    private static final String ID = "com.platform.lib.glide.RoundedCornersTransformation";

    private float radius = 0f;

    public RoundedCornersTransformation(Context context, float radius) {
        this.radius = radius;
    }

    private static Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, float radius) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the same size when one is available, else allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The radius is in pixels of the cropped bitmap and is used for both corner axes; pixels
        // outside the curves are not painted.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }


    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && Float.compare(((RoundedCornersTransformation) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius goes in as 4 big-endian bytes after the ID, so 8f and 12f produce different
        // disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
