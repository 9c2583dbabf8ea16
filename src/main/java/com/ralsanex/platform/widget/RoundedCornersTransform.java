package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Each instance keeps its own radius. Density comes from system metrics, so the Context
     * argument is unused.
     */
    private float radius = 0f;

    public RoundedCornersTransform(Context context, int dp) {
        super();
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A pooled bitmap of matching size is reused when available; a new one is only allocated
        // when the pool returns null.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle and the plain rectangle below it share one shader, so the second
        // draw fills from y = radius down and hides the rounding at the bottom corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Square off the bottom corners so only the top ones stay rounded
        canvas.drawRect(new RectF(0, radius, bitmap.getWidth(), bitmap.getHeight()), paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    /**
     * The class name and radius are written to the cache key, so cached results are keyed by
     * this transform and its radius.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(Key.CHARSET));
    }
}
