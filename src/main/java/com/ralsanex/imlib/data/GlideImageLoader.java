/*
 * Glide-backed image engine for the picture selector, plus extra loaders. Each method starts a
 * Glide request bound to the given context and either fills a view directly or reports through a
 * callback. Grid and folder thumbnails use fixed sizes and a placeholder. The full-size loader
 * picks between a normal ImageView and a zoomable long-image view from the bitmap's proportions.
 * The callback loaders post results to the main looper, so callers run on the main thread. One
 * shared instance is created lazily.
 */
package com.ralsanex.imlib.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ralsanex.imlib.R;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.widget.longimage.ImageViewState;

/**
 * 图片加载工具
 */
public class GlideImageLoader implements ImageEngine {
    /**
     * Double-checked creation: the class lock is taken only while instance is still null.
     */
    public static GlideImageLoader getInstance() {
        if (null == instance) {
            synchronized (GlideImageLoader.class) {
                if (null == instance) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    private static GlideImageLoader instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Requests a 200 by 200 pixel centre-cropped image and shows the placeholder drawable
        // until it arrives.
        Glide.with(context).load(url).override(200, 200).centerCrop().apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, final ImageView imageView) {
        // Loads as a bitmap so it can be wrapped in a rounded drawable; thumbnail(0.5f) first
        // shows a copy at half of the 180-pixel size while the full request runs.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().thumbnail(0.5f).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // RoundedBitmapDrawable takes the radius in pixels.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 加载原图
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        // Loading is hidden before the null check, so the indicator is cleared
                        // even when no bitmap arrives.
                        if (listener != null) {
                            listener.onHideLoading();
                        }
                        if (null != resource) {
                            // 加载成功
                            boolean eqLongImage = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // 长图
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            // 普通图片
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(
                                        com.luck.picture.lib.widget.longimage.ImageSource.cachedBitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super lets ImageViewTarget apply the error drawable; the listener is
                        // only told to hide loading and gets no failure signal.
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super sets the placeholder; the listener then shows its loading
                        // indicator, which onHideLoading clears on ready or failure.
                        super.onLoadStarted(placeholder);
                        if (listener != null) {
                            listener.onShowLoading();
                        }
                    }
                });
    }


    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Skips the disk cache, so each call downloads again unless the memory cache hits; HIGH
        // priority puts it ahead of normal requests.
        Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).load(url).into(imageView);
    }

    public void loadImageWithCallback(final Context context, final String url, final ResultCallback<String> callback, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Glide may report from a worker thread, so the result is posted to the
                        // main looper; the error carries code -1 and an empty message.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(() -> callback.onError(ImError.createWithMessage("")));
                        // Returning false leaves Glide's normal handling in place, so the view
                        // still gets the error drawable or the image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Handler handler = new Handler(context.getMainLooper());
                        // onSuccess receives the url, not the drawable; callback is called without
                        // a null check, so it must be non-null.
                        handler.post(() -> callback.onSuccess(url));
                        return false;
                    }
                })
                .into(imageView);
    }

    public void fetchBitmap(final Context context, final String path, final ResultHandler<Bitmap> handler) {
        // dontAnimate turns off Glide's transition animations for this request.
        RequestOptions options = new RequestOptions()
                .dontAnimate().placeholder(R.mipmap.def).error(R.mipmap.error);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Posted to the main thread; a null handler is checked inside the posted
                        // task, and a null exception yields an empty message.
                        Handler mainHandler = new Handler(context.getMainLooper());
                        mainHandler.post(() -> {
                            if (handler != null) {
                                handler.onError(e != null ? e.getMessage() : "");
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Handler mainHandler = new Handler(context.getMainLooper());
                        mainHandler.post(() -> {
                            if (handler != null) {
                                handler.onSuccess(resource);
                            }
                        });
                        return false;
                    }
                }).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
