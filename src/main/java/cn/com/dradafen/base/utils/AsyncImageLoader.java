/*
 * Loads remote and local images through Glide into ImageViews or a listener, with default options
 * that show one stock image as placeholder and on error, and it also reads, measures and clears
 * Glide's disk cache. Each getInstance call builds a new loader around the given context, or
 * around the application context when an Activity is passed. Cached files are found by rebuilding
 * a disk key from the url with OriginalKey and SafeKeyGenerator. loadBlur turns a downloaded
 * bitmap into a blurred, brightened banner cut to a requested height.
 */
package cn.com.dradafen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.BlurTransformation;
import cn.com.dradafen.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.platform.lib.glide.GlideHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class AsyncImageLoader {

    private final Context context;
    /**
     * Built once per instance and shared by displayImage(String, ImageView) and loadImage, so
     * every load through them starts from the same placeholder, error image and no-animation
     * setting.
     */
    private RequestOptions defaultOptions;

    private AsyncImageLoader(Context context) {
        this.context = context;
        defaultOptions = new RequestOptions()
                .placeholder(R.mipmap.esf_image_default)
                .error(R.mipmap.esf_image_default)
                .dontAnimate();
    }

    /**
     * Despite the name, a new loader is created on every call; swapping an Activity for its
     * application context keeps the stored context from pointing at that Activity.
     */
    public static AsyncImageLoader getInstance(Context context) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        return new AsyncImageLoader(context);
    }


    /**
     * Uses the context argument, not the stored one, both for Glide and for the main looper; the
     * callback is optional and, when present, runs on the main thread only after the disk cache
     * has been cleared.
     */
    public void clearCache(Context context, final Runnable finishCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This method must be called on a background thread.
                Glide.get(context).clearDiskCache();
                if (finishCallBack != null) {
                    // 返回主线程
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishCallBack.run();// 在主线程运行
                        }
                    });
                }
            }
        }).start();
    }/**
     * 加载图片
     *
     * @param imageView 需要加载的imageView
     */
    public void displayImage(String url, ImageView imageView) {
        // TextUtils.isEmpty covers both null and "", so no Glide request is made for a missing url
        // and the default image is set directly.
        if (!TextUtils.isEmpty(url)) {
            GlideHelper.getPlatformRequestManager(context)
                    .load(url)
                    .apply(defaultOptions).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.esf_image_default);
        }
    }

    /**
     * 加载图片
     *
     * @param imageView 需要加载的imageView
     */
    public void displayImageFromSDcard(String url, ImageView imageView) {
        Glide.with(context)
                .load("file://" + url)
                .into(imageView);
    }

    /**
     * 获取缓存的图片
     */
    public Bitmap getCacheImage(String url) {
        // Opens the disk cache with a 250 * 1024 * 1024 = 262,144,000 byte limit and closes it
        // again after the lookup. The lookup uses OriginalKey with an empty signature, so it
        // matches only entries stored under that same id and signature. Returns null when nothing
        // is cached.
        File file = null;
        try {
            // The cache is opened with app version 1 and one value per entry, so value.getFile(0)
            // below is its only file.
            DiskLruCache diskCache = DiskLruCache.open(Glide.getPhotoCacheDir(context), 1, 1, 250 * 1024 * 1024);
            try {
                DiskLruCache.Value value = diskCache.get(new SafeKeyGenerator().getSafeKey(new OriginalKey(url, EmptySignature.obtain())));
                if (value != null) {
                    file = value.getFile(0);
                }
            } finally {
                // Closing in finally releases the cache even when the lookup throws; an
                // IOException from open or get leaves file null, so the method returns null.
                diskCache.close();
            }
        } catch (IOException e) {
        }
        if (file == null) {
            return null;
        } else {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, so callers see
            // null both for a miss and for an unreadable entry.
            return BitmapFactory.decodeFile(file.getPath());
        }
    }

    /**
     * 获取磁盘缓存的数据大小
     */
    public long getCacheSize() {
        // The size comes from this fixed folder name under the app cache directory, found by path
        // string rather than through Glide, and covers whatever files lie in it.
        return FileUtils.getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
    }

    /**
     * 生成一个模糊的Bitmap
     */
    public void loadBlur(final Context context, String url, final ImageView imageView,
                         final int mHeight) {
        // Loads at full size with immediate priority and blurs the result; the context argument is
        // used instead of the stored one, and a failed load changes nothing on the ImageView.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .priority(Priority.IMMEDIATE)
                .transform(
                        new BlurTransformation(
                                context
                        )
                )
                .override(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                )
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap resource1 = ImageUtils.zoomToFullBitmap(context, resource);
                        Bitmap bm = ImageUtils.setBitmapBrightness(resource1, 66);
                        // Capping at the bitmap height keeps createBitmap inside its bounds: with
                        // mHeight 300 and a 1080x800 bitmap the top 1080x300 is kept, with mHeight
                        // 1000 all 800 rows are kept; an mHeight of 0 or less makes createBitmap
                        // throw.
                        int mH = Math.min(mHeight, bm.getHeight());
                        imageView.setImageBitmap(Bitmap.createBitmap(bm, 0, 0,
                                bm.getWidth(), mH, null, true));
                    }
                });
    }

    /**
     * The listener is told of the start synchronously, before Glide is called; the view argument
     * is always null and the failure reason is always an empty string.
     */
    public void loadImage(final String uri, final ImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
        }

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(defaultOptions)
                .placeholder(R.mipmap.esf_image_default)
                .error(R.mipmap.esf_image_default)
                .override(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                )
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (listener != null) {
                                    listener.onLoadingFailed(uri, null, "");
                                }
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (listener != null) {
                                    listener.onLoadingComplete(uri, null, resource);
                                }
                            }
                        }
                );

    }


    /**
     * Only onLoadingComplete must be implemented; the start and failure hooks default to doing
     * nothing.
     */
    public abstract static class ImageLoadingListener {
        public void onLoadingStarted(String imageUri, View view) {
        }

        public void onLoadingFailed(String imageUri, View view, String failReason) {
        }

        public abstract void onLoadingComplete(String imageUri, View view,
                                               Bitmap loadedImage);
    }


    /**
     * Unlike the two-argument overload, this one skips the empty-url check and the default
     * options, uses the caller's resource for both placeholder and error, and returns the Glide
     * target so the caller can keep a handle on the request.
     */
    public Target<Drawable> displayImage(String url, ImageView imageView, int imgDefaultId) {
        return Glide.with(context)
                .load(url)
                .error(imgDefaultId)
                .placeholder(imgDefaultId)
                .into(imageView);
    }

    /**
     * 用于按url查找磁盘缓存文件的key
     */
    public static class OriginalKey implements Key {

        /**
         * The url or path as passed to getCacheImage; together with signature it decides which
         * cache entry matches.
         */
        private final String id;
        private final Key signature;

        OriginalKey(String id, Key signature) {
            this.id = id;
            this.signature = signature;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            OriginalKey that = (OriginalKey) o;
            // Two keys are equal only when both the id string and the signature are equal.
            return id.equals(that.id) && signature.equals(that.signature);
        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + signature.hashCode();
            return result;
        }

        /**
         * SafeKeyGenerator hashes the bytes written here into the cache file name, so the id's
         * UTF-8 bytes followed by the signature's bytes must line up with how the entry was
         * stored; changing the order or the encoding would produce a different name, and existing
         * entries would no longer be found.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                messageDigest.update(id.getBytes("UTF-8"));
                signature.updateDiskCacheKey(messageDigest);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
