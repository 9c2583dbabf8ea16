package com.bellabex.openchat.ui.choosemultipictures;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.ui.choosemultipictures.ChooseMultiPicturesFolderListFragment.FileInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The picture chooser's thumbnails: a memory cache by picture id, one BitmapWorkerTask a picture (a view shown
 * while its picture loads holds an AsyncDrawable of the task), and a pause of the loading while a grid flings
 * (the tasks wait on object while pauseWork is set).
 */
public class ChooseMultiPicturesUtility {

    /** The lock the tasks wait on while the loading is paused. */
    public static final Object object = new Object();
    public static volatile boolean pauseWork = false;

    private static final int THUMBNAIL_SIZE = 200;
    private static final LruCache<String, Bitmap> memCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    private static final Map<String, BitmapWorkerTask> tasks = new HashMap<String, BitmapWorkerTask>();

    public static void setPauseReadWork(boolean pause) {
        synchronized (object) {
            pauseWork = pause;
            if (!pause) {
                object.notifyAll();
            }
        }
    }

    /**
     * Shows the picture's thumbnail in the view: from the cache, else by the picture's task (started unless it
     * runs already); while a grid flings, no task starts and the view shows the default picture.
     */
    public static void loadBitmap(Activity activity, Resources res, FileInfo fileInfo, ImageView imageView, boolean isFling) {
        Bitmap cached = memCache.get(fileInfo.id);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (isFling) {
            imageView.setImageResource(ResDrawable.getDrawable_wm_default_image());
            return;
        }
        Bitmap placeholder = BitmapFactory.decodeResource(res, ResDrawable.getDrawable_wm_default_image());
        BitmapWorkerTask task = tasks.get(fileInfo.id);
        if (task != null) {
            if (task != getBitmapWorkerTask(imageView)) {
                task.addImageViewReference(imageView);
                imageView.setImageDrawable(new AsyncDrawable(res, placeholder, task));
            }
            return;
        }
        task = new BitmapWorkerTask(imageView, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        imageView.setImageDrawable(new AsyncDrawable(res, placeholder, task));
        tasks.put(fileInfo.id, task);
        task.execute(fileInfo);
    }

    /** The task whose picture the view waits for, or null. */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }

    public static void removeTask(String id) {
        tasks.remove(id);
    }

    /** The picture file, sampled down to about width x height. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && memCache.get(key) == null) {
            memCache.put(key, bitmap);
        }
    }

    public static void clearMemCache() {
        memCache.evictAll();
    }
}
