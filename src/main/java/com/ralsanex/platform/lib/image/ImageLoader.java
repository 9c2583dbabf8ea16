/*
 * Static facade over two image loaders: some load overloads hand straight off to
 * UniversalImagLoader, others go through a FinalBitmap instance that init creates from the
 * application context. Until init runs with a non-null Context, the FinalBitmap overloads do
 * nothing and getBitmapFromMemoryCache returns null. Placeholder bitmaps decoded from resource ids
 * are stored in one static map keyed by id and reused by later calls until destory recycles them
 * and empties the map.
 */
package com.ralsanex.platform.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    private static FinalBitmap mFinalBitmap;
    private static Context mCtx;
    /**
     * Each entry is shared by every ImageView that uses that resource id, so its bitmaps are
     * recycled only in destory.
     */
    private static Map<Integer, Bitmap> mBitmapCache = new HashMap<Integer, Bitmap>();

    /**
     * 
     * 加载之前对其初始化 建议在Application中调用此方法进行初始化
     * 
     * @param ctx Context
     */
    public synchronized static void init(Context ctx) {
        // Both the universal loader and the FinalBitmap-based loader are initialised here.
        if (ctx != null) {
            UniversalImagLoader.init(ctx);
            // Keeping the application context stops the static field from holding a shorter-lived
            // Context such as an Activity.
            mCtx = ctx.getApplicationContext();
            mFinalBitmap = FinalBitmap.create(mCtx);
        }
    }

    /**
     * 清除bitmap的缓存
     */
    public synchronized static void destory() {
        // After clearing, the next call with a placeholder id decodes that resource again.
        if (mBitmapCache.size() > 0) {
            for (Map.Entry<Integer, Bitmap> entry : mBitmapCache.entrySet()) {
                Bitmap tempBitmap = entry.getValue();
                if (tempBitmap != null && !tempBitmap.isRecycled()) {
                    tempBitmap.recycle();
                }
            }
            mBitmapCache.clear();
        }
    }

    /**
     * 从缓存中获取bitmap
     * 
     * @param uri Uri
     * @return bitmap
     */
    public static Bitmap getBitmapFromMemoryCache(String uri) {
        // Returns null both before init and when FinalBitmap has no cached entry for uri.
        return mFinalBitmap != null ? mFinalBitmap.getBitmapFromMemoryCache(uri) : null;
    }

    /**
     * 加载图片,具体实现
     * 
     * @param imageView imageView
     * @param uri Uri
     */
    public static void load(ImageView imageView, String uri) {
        // These delegating overloads do not check mFinalBitmap.
        UniversalImagLoader.load(imageView, uri);
    }

    public static void load(ImageView imageView, String uri, FinalBitmap.DownLoadBitmapCallBack callBack) {
        if (mFinalBitmap != null) {
            mFinalBitmap.display(imageView, uri, callBack);
        }
    }

    public static void load(ImageView imageView, String uri, BitmapDisplayConfig config,
            FinalBitmap.DownLoadBitmapCallBack callBack) {
        if (mFinalBitmap != null) {
            mFinalBitmap.display(imageView, uri, config, callBack);
        }
    }

    public static void loadThumb(ImageView imageView, String uri, int imageWidth, int imageHeight) {
        if (mFinalBitmap != null) {
            mFinalBitmap.display(imageView, uri, imageWidth, imageHeight);
        }
    }

    public static void load(ImageView imageView, String uri, BitmapDisplayConfig config, int loadingBitmapId) {
        if (mFinalBitmap != null) {
            // The placeholder is decoded on first use of its id and taken from the map afterwards.
            Bitmap bmp = mBitmapCache.get(loadingBitmapId);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(mCtx.getResources(), loadingBitmapId);
                mBitmapCache.put(loadingBitmapId, bmp);
            }

            if (imageView != null && loadingBitmapId != 0) {
                imageView.setImageResource(loadingBitmapId);
            }

            if (imageView != null && loadingBitmapId != 0) {
                imageView.setImageResource(loadingBitmapId);
            }
            // The caller's config is changed to use the shared cached bitmap as its loading image.
            config.setLoadingBitmap(mBitmapCache.get(loadingBitmapId));
            mFinalBitmap.display(imageView, uri, config);
        }
    }

    /**
     * 加载图片,具体实现
     * 
     * @param imageView imageView
     * @param uri Uri
     * @param loadingBitmapId loadingBitmap Id
     */
    public static void load(ImageView imageView, String uri, int loadingBitmapId) {
        // The one id serves as both the loading image and the fallback image in the four-argument
        // universal call.
        UniversalImagLoader.load(imageView, uri, loadingBitmapId, loadingBitmapId);
    }

    /**
     * 加载图片,具体实现
     * 
     * @param imageView imageView
     * @param uri Uri
     * @param loadingBitmapId int
     * @param emptyUriId int
     * @param faildBitmapId int
     */
    public static void load(ImageView imageView, String uri, int loadingBitmapId, int emptyUriId,int faildBitmapId) {
        UniversalImagLoader.load(imageView, uri, loadingBitmapId, emptyUriId, faildBitmapId);
    }
    
    public static void load(ImageView imageView, String uri, int loadingBitmapId, int faildBitmapId) {
        UniversalImagLoader.load(imageView, uri, loadingBitmapId, faildBitmapId);
    }

    public static void load(ImageView imageView, String uri, int imageWidth, int imageHeight, int loadingBitmapId,
            int faildBitmapId) {
        if (mFinalBitmap != null) {
            Bitmap bmp = mBitmapCache.get(loadingBitmapId);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(mCtx.getResources(), loadingBitmapId);
                mBitmapCache.put(loadingBitmapId, bmp);
            }

            // The failure placeholder is cached in the same map and by the same rule as the
            // loading one.
            Bitmap failedbmp = mBitmapCache.get(faildBitmapId);
            if (failedbmp == null) {
                failedbmp = BitmapFactory.decodeResource(mCtx.getResources(), faildBitmapId);
                mBitmapCache.put(faildBitmapId, failedbmp);
            }

            if (imageView != null && loadingBitmapId != 0) {
                imageView.setImageResource(loadingBitmapId);
            }

            // Bitmaps are passed here rather than resource ids, so FinalBitmap shows the shared
            // cached instances.
            mFinalBitmap.display(imageView, uri, imageWidth, imageHeight, mBitmapCache.get(loadingBitmapId),
                    mBitmapCache.get(faildBitmapId));
        }
    }

    public static void load(ImageView imageView, String uri, BitmapDisplayConfig config) {
        if (mFinalBitmap != null) {
            mFinalBitmap.display(imageView, uri, config);
        }
    }
}
