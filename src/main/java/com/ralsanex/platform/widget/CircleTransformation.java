/*
 * A Glide BitmapTransformation that hands the crop to TransformationUtils.circleCrop at the
 * requested output size. The fixed ID feeds both the disk cache key and hashCode, and equals
 * accepts any instance of this class. As a result, Glide treats every instance as the same
 * transformation and can share cached results between them.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形裁剪(头像): 取图片中间的正方形, 圆外透明
 */
public class CircleTransformation extends BitmapTransformation {

    private static final String ID = "com.ralsanex.platform.widget.CircleTransformation";

    public CircleTransformation(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
