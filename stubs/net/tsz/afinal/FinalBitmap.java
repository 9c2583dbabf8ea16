/* Stand-in for afinal's FinalBitmap (net.tsz.afinal), not served, with the app's download callback: loads images
   from a URL or path into views on worker threads, with a memory cache and a file cache. */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.download.Downloader;
import net.tsz.afinal.bitmap.download.SimpleHttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views through a flow that runs in one order. doDisplay shows a memory-cached
 * bitmap at once, or else the loading bitmap. It then hands the uri to a pool worker, which
 * downloads into a .tmp file and renames it to an MD5-named file in the cache directory. The
 * worker decodes that file with power-of-two sampling, caches it in memory and posts the result to
 * the main thread. A weak map from each view to its latest uri drops results for views that have
 * since been given another uri. create keeps a single instance, so later calls ignore their thread
 * count.
 */
public class FinalBitmap {

    public interface DownLoadBitmapCallBack {
        /** state: 1 done, 2 reading (current of total bytes), 3 failed */
        void callBack(int state, int total, int current);
    }

    private static FinalBitmap mFinalBitmap;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mCacheDir;
    private ExecutorService mExecutor;
    private Downloader mDownloader = new SimpleHttpDownloader();
    private final BitmapDisplayConfig mDefaultConfig = new BitmapDisplayConfig();
    private boolean mExitTasksEarly = false;
    private final java.util.Map<View, String> mPending = new java.util.WeakHashMap<>();

    private FinalBitmap(Context context, int threadSize) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        mCacheDir = new File(mContext.getCacheDir(), "afinalCache");
        mExecutor = Executors.newFixedThreadPool(Math.max(1, threadSize));
    }

    public static synchronized FinalBitmap create(Context ctx) {
        if (mFinalBitmap == null) {
            mFinalBitmap = new FinalBitmap(ctx, 3);
        }
        return mFinalBitmap;
    }

    public static synchronized FinalBitmap create(Context ctx, int threadSize) {
        if (mFinalBitmap == null) {
            mFinalBitmap = new FinalBitmap(ctx, threadSize);
        }
        return mFinalBitmap;
    }

    public FinalBitmap configDownlader(Downloader downloader) {
        mDownloader = downloader;
        return this;
    }

    public FinalBitmap configLoadingImage(Bitmap bitmap) {
        mDefaultConfig.setLoadingBitmap(bitmap);
        return this;
    }

    public FinalBitmap configLoadfailImage(Bitmap bitmap) {
        mDefaultConfig.setLoadfailBitmap(bitmap);
        return this;
    }

    public void display(View imageView, String uri) {
        doDisplay(imageView, uri, null, null);
    }

    public void display(View imageView, String uri, DownLoadBitmapCallBack callBack) {
        doDisplay(imageView, uri, null, callBack);
    }

    public void display(View imageView, String uri, BitmapDisplayConfig config) {
        doDisplay(imageView, uri, config, null);
    }

    public void display(View imageView, String uri, BitmapDisplayConfig config, DownLoadBitmapCallBack callBack) {
        doDisplay(imageView, uri, config, callBack);
    }

    public void display(View imageView, String uri, int imageWidth, int imageHeight) {
        BitmapDisplayConfig config = sizedConfig(imageWidth, imageHeight);
        doDisplay(imageView, uri, config, null);
    }

    public void display(View imageView, String uri, Bitmap loadingBitmap) {
        BitmapDisplayConfig config = sizedConfig(0, 0);
        config.setLoadingBitmap(loadingBitmap);
        doDisplay(imageView, uri, config, null);
    }

    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap laodfailBitmap) {
        BitmapDisplayConfig config = sizedConfig(0, 0);
        config.setLoadingBitmap(loadingBitmap);
        config.setLoadfailBitmap(laodfailBitmap);
        doDisplay(imageView, uri, config, null);
    }

    public void display(View imageView, String uri, int imageWidth, int imageHeight, Bitmap loadingBitmap, Bitmap laodfailBitmap) {
        BitmapDisplayConfig config = sizedConfig(imageWidth, imageHeight);
        config.setLoadingBitmap(loadingBitmap);
        config.setLoadfailBitmap(laodfailBitmap);
        doDisplay(imageView, uri, config, null);
    }

    private BitmapDisplayConfig sizedConfig(int width, int height) {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setBitmapWidth(width);
        config.setBitmapHeight(height);
        config.setLoadingBitmap(mDefaultConfig.getLoadingBitmap());
        config.setLoadfailBitmap(mDefaultConfig.getLoadfailBitmap());
        config.setAnimationType(mDefaultConfig.getAnimationType());
        return config;
    }

    private void doDisplay(final View view, final String uri, BitmapDisplayConfig displayConfig,
                           final DownLoadBitmapCallBack callBack) {
        if (view == null) {
            return;
        }
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : mDefaultConfig;
        if (uri == null || uri.length() == 0) {
            setBitmap(view, config.getLoadfailBitmap(), null);
            return;
        }
        Bitmap cached = mMemoryCache.get(uri);
        synchronized (mPending) {
            mPending.put(view, uri);
        }
        if (cached != null) {
            setBitmap(view, cached, null);
            return;
        }
        setBitmap(view, config.getLoadingBitmap(), null);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = mExitTasksEarly ? null : load(uri, config, callBack);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String pending;
                        synchronized (mPending) {
                            pending = mPending.get(view);
                        }
                        if (!uri.equals(pending)) {
                            return;
                        }
                        if (bitmap != null) {
                            setBitmap(view, bitmap, config);
                        } else {
                            setBitmap(view, config.getLoadfailBitmap(), null);
                        }
                    }
                });
            }
        });
    }

    private void setBitmap(View view, Bitmap bitmap, BitmapDisplayConfig animateWith) {
        if (bitmap == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
        if (animateWith != null && animateWith.getAnimationType() == BitmapDisplayConfig.AnimationType.fadeIn) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            view.startAnimation(fade);
        } else if (animateWith != null && animateWith.getAnimation() != null) {
            view.startAnimation(animateWith.getAnimation());
        }
    }

    private File cacheFile(String uri) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(uri.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return new File(mCacheDir, sb.toString());
        } catch (Exception e) {
            return new File(mCacheDir, String.valueOf(uri.hashCode()));
        }
    }

    private Bitmap load(String uri, BitmapDisplayConfig config, DownLoadBitmapCallBack callBack) {
        File file = cacheFile(uri);
        if (!file.exists()) {
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
                return null;
            }
            File tmp = new File(file.getPath() + ".tmp");
            boolean ok;
            OutputStream out = null;
            try {
                out = new FileOutputStream(tmp);
                ok = mDownloader.downloadToLocalStreamByUrl(uri, out, callBack);
            } catch (IOException e) {
                ok = false;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
            }
            if (!ok || !tmp.renameTo(file)) {
                tmp.delete();
                return null;
            }
        }
        Bitmap bitmap = decode(file.getPath(), config);
        if (bitmap != null) {
            mMemoryCache.put(uri, bitmap);
        }
        return bitmap;
    }

    private static Bitmap decode(String path, BitmapDisplayConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int reqWidth = config.getBitmapWidth();
        int reqHeight = config.getBitmapHeight();
        if (!config.isNeverCalculate() && reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap getBitmapFromCache(String key) {
        Bitmap bitmap = getBitmapFromMemoryCache(key);
        if (bitmap == null) {
            File file = cacheFile(key);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        }
        return bitmap;
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    public void clearMemoryCache() {
        mMemoryCache.evictAll();
    }

    public void clearCache() {
        clearMemoryCache();
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public void exitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    public void onPause() {
        exitTasksEarly(true);
    }

    public void onResume() {
        exitTasksEarly(false);
    }

    public void onDestroy() {
        mExecutor.shutdownNow();
    }
}
