/*
 * Wraps Glide image requests behind one lazily created shared loader. Each load method takes a
 * Context and a source (a URL string, a resource id or a GIF), builds request options, and starts
 * the request through GlideHelper's request manager. The result goes into an ImageView or into a
 * custom target. Most load methods first return early for a null Context or a destroyed Activity.
 * GIF loads read per-frame delays by reflection so a LoadCallback can be told when one
 * play-through ends. preloadBitmap is the base of the bitmap-returning loadBitmap overload.
 */
package com.platform.lib.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.platform.lib.R;
import com.platform.lib.util.DensityUtils;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;

import java.lang.reflect.Field;

public class ImageLoader {

    /**
     * Set on the first getInstance call and returned by later calls.
     */
    private static ImageLoader instance;

    /**
     * Prefix for the Logger2 debug messages written by the GIF callbacks.
     */
    private final String tag = ImageLoader.class.getSimpleName();

    /**
     * Default drawables; the constructor copies placeholder and error into options once, so
     * changing these fields later only affects methods that read them directly, such as
     * loadCenterCrop, loadImageMaybeSuffix and the rounded loaders.
     */
    int placeholder = R.drawable.live_default;
    int error = R.drawable.live_default;
    /**
     * Read only by loadRoundedImage, where it serves as the placeholder rather than as a fallback.
     */
    int fallback = R.drawable.newhouse_image_list_default;

    /**
     * Shared by loadImageWithOptions and loadImage; built once and never rebuilt.
     */
    private RequestOptions options;

    /**
     * Private, so instances come only from getInstance.
     */
    private ImageLoader() {
        options = new RequestOptions()
                .placeholder(placeholder)
                .error(error);
    }

    private String normalizeUrl(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return "";
            }
            // Protocol-relative URLs get an https scheme.
            return TextUtils.isEmpty(uri.getScheme()) && url.startsWith("//") ? "https:" + url : url;
        }
        return "";
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before truncating: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Creates the loader the first time it is requested and hands back the stored one afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * Splits the URL on every dot and appends a square size tag to the piece before the last dot;
     * with a screen width of 1080 the tag is "_s540X540", so "img/a.jpg" splits into "img/a" and
     * "jpg", and the first piece becomes "img/a_s540X540".
     */
    private String addSizeSuffix(String url) {
        String path_unique_url = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                String[] path_unique = url.split("\\.");
                if (path_unique != null && path_unique.length > 1) {
                    // Integer arithmetic truncates, so an odd width such as 1081 still gives 540.
                    int dp300 = DensityUtils.screenWidth * 1 / 2;
                    String format = "_s" + dp300 + "X" + dp300;
                    path_unique[path_unique.length - 2] = path_unique[path_unique.length - 2] + format;
                }

                // Join runs even when there was no dot and no tag was added, so a single-piece URL
                // is passed through join unchanged in content.
                path_unique_url = StringUtils2.join(path_unique);
            }
        } catch (Exception e) {
            // Any exception, including one from join, leaves the result as "", which the caller
            // then loads.
            e.printStackTrace();
        }

        return path_unique_url;
    }

    /**
     * Reads a field by name through reflection, searching the object's class and then each
     * superclass until Object is reached; it returns null for a null object, an empty name, or a
     * field found on no class below Object.
     */
    public static Object getFieldValue(Object obj, String name) throws Exception {
        if (null == obj) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Class cls = obj.getClass();
        while (cls != Object.class) {
            try {
                // getDeclaredField sees private fields but only those of this exact class, so the
                // walk up the hierarchy is what finds inherited fields.
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (Exception e) {
                // Any failure at this level, whether the field is missing or the read is refused,
                // moves the search to the superclass instead of stopping.
                cls = cls.getSuperclass();
            }
        }
        return null;
    }


    /**
     * Pauses image loading requests for the given context.
     *
     * @param context The context for which to pause image requests.
     */
    public void pauseRequests(Context context) {
        if (context == null) return;
        // Exceptions from obtaining or pausing the request manager are swallowed, so pausing never
        // throws to the caller.
        try {
            GlideHelper.getPlatformRequestManager(context).pauseRequests();
        } catch (Exception ignore) {

        }
    }

    /**
     * Resumes paused image loading requests for the given context.
     *
     * @param context The context for which to resume image requests.
     */
    public void resumeRequests(Context context) {
        if (context == null) return;
        try {
            // As with pausing, failures are ignored and the caller gets no signal that resuming
            // did not happen.
            GlideHelper.getPlatformRequestManager(context).resumeRequests();
        } catch (Exception ignore) {

        }
    }

    /**
     * Starts a new plain thread on every call and returns at once; the null Context test runs
     * inside that thread, and nothing reports when clearing finishes.
     */
    public void clearDiskCache(Context context) {
        new Thread() {
            @Override
            public void run() {
                if (context != null) {
                    GlideHelper.getRequestManager(context).clearDiskCache();
                }
            }
        }.start();
    }

    /**
     * Loads a bitmap into a target not tied to any view and reports start, failure and ready
     * through the callback; onComplete and onAnimationFinished are never called here.
     */
    public void preloadBitmap(Context context, String url, LoadCallback callback) {
        if (context == null) {
            return;
        }
        // Loads are skipped for an Activity that is already destroyed, so nothing is started for a
        // finished screen.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Integer.MIN_VALUE is Glide's original-size marker, so no downscaling happens;
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 where possible, about 2 MB rather
        // than 4 MB for a 1000x1000 image.
        RequestOptions requestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        GlideHelper.getPlatformRequestManager(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The callback is used without a null check in all three overrides, so
                        // callers must pass a non-null one.
                        callback.onFailed();
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholderDrawable) {
                        callback.onStart();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        callback.onReady(resource);
                    }
                });
    }

    /**
     * Loads a GIF from a URL into the view through a custom target, then plays it once and times
     * the optional callback from the frame delays.
     */
    public void loadGif(Context context, String url, ImageView imageView, int placeholder, LoadCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // The same resource id serves as both placeholder and error image; requests run at
        // IMMEDIATE priority and at original size.
        GlideHelper.getPlatformRequestManager(context)
                .asGif()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .override(Integer.MIN_VALUE)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, com.bumptech.glide.request.transition.Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                        // The view update and the reflective timing share one guard; any Throwable
                        // there is dropped so onComplete below still runs.
                        try {
                            imageView.setImageDrawable(resource);

                            // gif播放动画时长
                            int duration = 0;
                            // The timing and playback setup happen only when the drawable exposes
                            // a constant state; without one the GIF is shown but not restarted or
                            // limited to one loop.
                            Drawable.ConstantState constantState = resource.getConstantState();
                            if (constantState != null) {
                                // Reads Glide's internal frameLoader and then its gifDecoder by
                                // field name; if either is missing, duration stays 0 and no finish
                                // callback is scheduled.
                                Object frameLoader = ImageLoader.getFieldValue(constantState, "frameLoader");
                                if (frameLoader != null) {
                                    Object gifDecoder = ImageLoader.getFieldValue(frameLoader, "gifDecoder");
                                    if (gifDecoder != null && gifDecoder instanceof com.bumptech.glide.gifdecoder.GifDecoder) {
                                        // Sums per-frame delays in milliseconds: three frames of
                                        // 100 ms give 300 ms.
                                        for (int i = 0; i < resource.getFrameCount(); i++) {
                                            duration += ((com.bumptech.glide.gifdecoder.GifDecoder) gifDecoder).getDelay(i);
                                        }
                                    }
                                }
                                // Restarting from the first frame with a loop count of 1 makes one
                                // play-through match the summed duration.
                                resource.startFromFirstFrame();
                                resource.setLoopCount(1);
                                if (duration > 0) {
                                    // View.postDelayed runs the runnable on the view's UI thread
                                    // after the summed delay, approximating when the single loop
                                    // ends.
                                    imageView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.onAnimationFinished();
                                            }
                                        }
                                    }, duration);
                                }

                                Logger2.debug(tag, "gif播放动画时长duration:" + duration);
                            }
                        } catch (Throwable ignore) {

                        }
                        // onComplete fires as soon as the GIF is shown and started, so it always
                        // comes before onAnimationFinished.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable comes from the placeholder id given to error(), so a
                        // failed load shows the same image as loading.
                        imageView.setImageDrawable(errorDrawable);
                        Logger2.debug(tag, "gif onLoadFailed");
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholderDrawable) {
                        // The target draws the placeholder itself because a custom target, unlike
                        // into(imageView), does not update the view on its own.
                        imageView.setImageDrawable(placeholderDrawable);
                        Logger2.debug(tag, "gif onLoadStarted");
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * Passes 0 as both the placeholder and the error resource id.
     */
    public void loadGifWithCallback(Context context, String url, ImageView imageView, LoadCallback callback) {
        loadGif(context, url, imageView, 0, callback);
    }

    /**
     * Uses a placeholder id of 0 and no callback.
     */
    public void loadGifResource(Context context, int resId, ImageView imageView) {
        loadGifResourceWithCallbackDefault(context, resId, imageView, null);
    }

    /**
     * The placeholder id doubles as the error image; no callback is passed.
     */
    public void loadGifResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeholderId) {
        loadGifResourceWithCallback(context, resId, imageView, placeholderId, null);
    }

    /**
     * Same flow as loadGif, except the GIF comes from a resource id instead of a URL.
     */
    public void loadGifResourceWithCallback(Context context, int resId, ImageView imageView, int placeholderId, LoadCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Uses the same options as loadGif: one id for placeholder and error, IMMEDIATE priority,
        // original size.
        GlideHelper.getPlatformRequestManager(context)
                .asGif()
                .load(resId)
                .placeholder(placeholderId)
                .error(placeholderId)
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .override(Integer.MIN_VALUE)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, com.bumptech.glide.request.transition.Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                        // Errors in the view update or in the reflective timing are ignored here
                        // too, so onComplete is still reached.
                        try {
                            imageView.setImageDrawable(resource);

                            // gif播放动画时长
                            int duration = 0;
                            Drawable.ConstantState constantState = resource.getConstantState();
                            if (constantState != null) {
                                // Same reflective path to the decoder; the timing stays 0 when
                                // either field lookup fails.
                                Object frameLoader = ImageLoader.getFieldValue(constantState, "frameLoader");
                                if (frameLoader != null) {
                                    Object gifDecoder = ImageLoader.getFieldValue(frameLoader, "gifDecoder");
                                    if (gifDecoder != null && gifDecoder instanceof com.bumptech.glide.gifdecoder.GifDecoder) {
                                        for (int i = 0; i < resource.getFrameCount(); i++) {
                                            duration += ((com.bumptech.glide.gifdecoder.GifDecoder) gifDecoder).getDelay(i);
                                        }
                                    }
                                }
                                resource.startFromFirstFrame();
                                resource.setLoopCount(1);
                                // A zero total leaves onAnimationFinished unscheduled, so callers
                                // must not rely on it arriving.
                                if (duration > 0) {
                                    imageView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.onAnimationFinished();
                                            }
                                        }
                                    }, duration);
                                }

                                Logger2.debug(tag, "gif播放动画时长duration:" + duration);
                            }
                        } catch (Throwable ignore) {

                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Shows the placeholder-based error drawable on the view, then reports the
                        // failure.
                        imageView.setImageDrawable(errorDrawable);
                        Logger2.debug(tag, "gif onLoadFailed");
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholderDrawable) {
                        // Draws the placeholder on the view before the callback hears that loading
                        // started.
                        imageView.setImageDrawable(placeholderDrawable);
                        Logger2.debug(tag, "gif onLoadStarted");
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * Same as loadGifResourceWithCallback with a placeholder id of 0.
     */
    public void loadGifResourceWithCallbackDefault(Context context, int resId, ImageView imageView, LoadCallback callback) {
        loadGifResourceWithCallback(context, resId, imageView, 0, callback);
    }

    /**
     * Uses live_default as both the placeholder and the error image.
     */
    public void loadResourceDefault(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView, R.drawable.live_default);
    }

    /**
     * The one placeholder id is also used as the error image.
     */
    public void loadResource(Context context, int resId, ImageView imageView, int placeholder) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        GlideHelper.getPlatformRequestManager(context)
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Uses the field defaults with full disk caching and no animation; no crop transform is set
     * here, so the view's own scale type applies.
     */
    public void loadCenterCrop(Context context, ImageView imageView, String photo) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .dontAnimate()
                .error(error);

        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads an image from a normalized URL into the given view.
     *
     * @param context        The context for loading the image.
     * @param imageView      The ImageView to load the image into. Must not be null.
     * @param videoIconResId The placeholder and error image resource ID.
     * @param url            The source image URL.
     */
    public void loadImageWithTransform(Context context, ImageView imageView, String url, int videoIconResId) {
        // Only the view is null-checked here; there is no Context or destroyed-Activity guard
        // before the request manager is fetched.
        if (imageView == null) {
            return;
        }

        // Cross-fading is enabled, so the placeholder fades out while the loaded image fades in.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory transformation = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();

        // The URL is normalized first; results are cached on disk but skipMemoryCache(true)
        // bypasses the memory cache, so each call decodes again.
        GlideHelper.getPlatformRequestManager(context)
                .load(normalizeUrl(url))
                .centerCrop()
                .placeholder(videoIconResId)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(transformation))
                .error(videoIconResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Applies the shared options, which carry only the placeholder and error set in the
     * constructor.
     */
    public void loadImageWithOptions(Context context, String photo, ImageView mPhoto) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .apply(options)
                .into(mPhoto);
    }

    /**
     * Plain load into the view, with the default placeholder and error images.
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        // Same as loadImageWithOptions with the URL and view arguments given in a different order.
        loadImageWithOptions(context, url, imageView);
    }

    public void loadImageWithSize(Context context, String photo, ImageView mPhoto, int size) {
        // Passes one value as both the width and the height.
        loadImageWithSizes(context, photo, mPhoto, size, size);
    }

    public void loadImageWithSizes(Context context, String photo, ImageView mPhoto, int width, int height) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(height)
                .dontAnimate()
                .error(width);
        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .apply(requestOptions)
                .into(mPhoto);
    }

    /**
     * Decodes to exactly the given pixel size; no placeholder or error image is set.
     */
    public void loadImageExactSize(Context context, String photo, ImageView mPhoto, int width, int height) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height);
        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .apply(requestOptions)
                .into(mPhoto);
    }

    /**
     * When useSuffix is set, the URL is rewritten by addSizeSuffix, which gives "" on failure;
     * there is no Context guard here.
     */
    public void loadImageMaybeSuffix(Context context, ImageView mPhoto, String photo, boolean useSuffix) {
        if (useSuffix) {
            photo = addSizeSuffix(photo);
        }
        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mPhoto);
    }

    /**
     * Loads a bitmap cropped to the view and rounded; round is in dp and converted first, so 8 at
     * density 3 becomes a 24 px radius.
     */
    public void loadRoundedImage(Context context, ImageView mPhoto, String photo, int round) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // fallback is the placeholder here, while the error image is the shared error field.
        GlideHelper.getPlatformRequestManager(context)
                .asBitmap()
                .load(photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(fallback)
                .error(error)
                .centerCrop()
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .transform(new RoundedCornersTransformation(context, dpToPx(context, round)))
                .into(mPhoto);
    }

    /**
     * Same rounded request as loadRoundedImage, but delivered to a custom target, so only a
     * successful bitmap is set on the view and the placeholder and error images are never shown on
     * it.
     */
    public void loadBitmap(Context context, ImageView imageView, String photo, int round) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        GlideHelper.getPlatformRequestManager(context)
                .asBitmap()
                .load(photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .centerCrop()
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .transform(new RoundedCornersTransformation(context, dpToPx(context, round)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // A null resource leaves the view untouched.
                        if (resource != null) {
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Only the view is null-checked; the memory cache stays in use, and one id is both the
     * placeholder and the error image.
     */
    public void loadImageNoFade(Context context, ImageView mPhoto, String photo, int imageId) {
        if (mPhoto == null) {
            return;
        }
        GlideHelper.getPlatformRequestManager(context)
                .load(photo)
                .centerCrop()
                .placeholder(imageId)
                .error(imageId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(mPhoto);
    }

    /**
     * Loads the bitmap at its original size; the callback gets it, or null when loading fails.
     */
    public void loadBitmap(Context context, String url, final BitmapCallback callback) {
        // Builds on preloadBitmap at original size; start, animation and completion events are
        // ignored, and only a non-null BitmapCallback is notified.
        preloadBitmap(context, url, new LoadCallback() {
            @Override
            public void onReady(Bitmap bitmap) {
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    // A failed load is reported as a null bitmap, so receivers must check for
                    // null.
                    callback.onBitmapLoaded(null);
                }
            }

            @Override
            public void onAnimationFinished() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Receives the loaded bitmap, or null when the load failed.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Callback interface for image loading operations.
     */
    public interface LoadCallback {
        /**
         * Called when the resource is ready (only for preloadBitmap()).
         */
        void onReady(Bitmap bitmap);

        /**
         * Called when loading fails.
         */
        default void onFailed() {
        }

        /**
         * Called after animation completes.
         */
        default void onAnimationFinished() {
        }

        /**
         * Called when loading starts.
         */
        default void onStart() {
        }

        /**
         * Called when loading completes.
         */
        default void onComplete() {
        }
    }

}
