/*
 * Loads network pictures into ImageViews through Glide. The many public overloads differ only in
 * how they fill the placeholder, error and fallback slots before reaching into() or the listener
 * variant. A 0 leaves its slot unset, and an empty url becomes a null model. Every load is skipped
 * when the view is null or its Activity is finishing or destroyed.
 */
package com.ralsanex.platform.lib.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads network pictures into image views (through Glide): the placeholder shows while loading,
 * the error image when loading fails, the fallback one when there is no url; 0 means none. A view
 * whose screen is already finishing is left alone.
 */
public class ImageLoader2 {

    private static Context appContext;

    private ImageLoader2() {
    }

    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not
     * held by this static field.
     */
    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    // ---- plain

    public static void display(ImageView view, String url, int placeholder) {
        // One resource fills all three slots, so it shows while loading, after a failure, and for
        // an empty url.
        load(view, url, placeholder, placeholder, placeholder);
    }

    public static void display(ImageView view, String url, int placeholder, int error) {
        // The error image also serves as the fallback, so an empty url shows the error image, not
        // the placeholder.
        load(view, url, placeholder, error, error);
    }

    public static void displayImage(ImageView view, String url) {
        // All slots are 0, so no resource is set for loading, failure or a missing url.
        load(view, url, 0, 0, 0);
    }

    public static void displayImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, placeholder, placeholder);
    }

    public static void displayImage(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, error);
    }

    public static void displayImage(ImageView view, String url, int placeholder, int error, int fallback) {
        load(view, url, placeholder, error, fallback);
    }

    public static void displayWithPlaceholders(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, error);
    }

    public static void load(ImageView view, String url) {
        load(view, url, 0, 0, 0);
    }

    public static void load(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, placeholder, placeholder);
    }

    public static void load(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, error);
    }

    public static void load(ImageView view, String url, int placeholder, int error, int fallback) {
        into(view, url, placeholder, error, fallback, null);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, 0, 0, 0);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, placeholder, placeholder);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, error);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error, int fallback) {
        load(view, url, placeholder, error, fallback);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, error);
    }

    public static void loadWithPlaceholders(ImageView view, String url, int placeholder, int error, int fallback) {
        load(view, url, placeholder, error, fallback);
    }

    public static void loadWithDefault(ImageView view, String url, int defaultImage) {
        load(view, url, defaultImage, defaultImage, defaultImage);
    }

    /**
     * The error image, with the given padding in px around the picture once it is loaded.
     */
    public static void loadSized(ImageView view, String url, int error, int padding) {
        if (view != null) {
            // The padding is applied at once, before the request starts, and stays on the view for
            // any later load into it.
            view.setPadding(padding, padding, padding, padding);
        }
        // No placeholder while loading; the error image covers both a failure and an empty url.
        load(view, url, 0, error, error);
    }

    // ---- round

    public static void loadRounded(ImageView view, String url, int placeholder, int radius) {
        // A radius of 0 or less means no transformation and a plain picture; radius 8 gives
        // RoundedCorners(8) applied to the loaded bitmap.
        into(view, url, placeholder, placeholder, placeholder, radius > 0 ? new RoundedCorners(radius) : null);
    }

    public static void loadRoundImage(ImageView view, String url, int placeholder, int radius) {
        loadRounded(view, url, placeholder, radius);
    }

    public static void displayRoundImage(ImageView view, String url, int placeholder, int radius) {
        loadRounded(view, url, placeholder, radius);
    }

    public static void displayCircle(ImageView view, String url, int placeholder, int size) {
        // CircleCrop crops the loaded picture to a circle, and the same placeholder covers all
        // three states.
        into(view, url, placeholder, placeholder, placeholder, new CircleCrop());
    }

    // ---- with listener

    /**
     * The placeholder shows while loading and when loading fails; the listener hears the start and
     * then the picture or the failure.
     */
    public static void displayImageWithListener(final ImageView view, final String url, int placeholder,
                                                final ImageLoadingListener listener) {
        // Returns before the listener is told anything, so a skipped load gets no callbacks at
        // all.
        if (view == null || isFinishing(view.getContext())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // One resource fills all three slots; a placeholder of 0 leaves all three unset.
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        if (listener != null) {
            // The start is reported on the caller's thread before Glide takes the request.
            listener.onLoadingStarted(url, view);
        }
        // asBitmap makes Glide deliver a Bitmap, which is what onLoadingComplete takes. An empty
        // url is turned into null, as in into().
        Glide.with(view).asBitmap().load(url == null || url.isEmpty() ? null : url).apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        if (listener != null) {
                            // Every Glide failure is wrapped as FailType.UNKNOWN, so a listener
                            // cannot tell a network failure from a decode failure by its type.
                            listener.onLoadingFailed(url, view, new FailReason(FailReason.FailType.UNKNOWN, e));
                        }
                        // Returning false lets Glide go on and set the error drawable; true would
                        // mean the listener handled it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadingComplete(url, view, resource);
                        }
                        // Returning false lets Glide put the bitmap into the view itself, so the
                        // listener receives it in addition.
                        return false;
                    }
                }).into(view);
    }

    private static void into(ImageView view, String url, int placeholder, int error, int fallback,
                             Transformation<Bitmap> transformation) {
        if (view == null || isFinishing(view.getContext())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        if (transformation != null) {
            options = options.transform(transformation);
        }
        // An empty string is turned into null so that Glide treats it as a missing model and uses
        // the fallback, instead of trying to load "".
        Glide.with(view).load(url == null || url.isEmpty() ? null : url).apply(options).into(view);
    }

    private static boolean isFinishing(Context context) {
        // Unwraps nested ContextWrappers, such as a themed wrapper around an Activity, until an
        // Activity is found. Glide refuses to start a load for a destroyed Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An application context or any context that is not a wrapper counts as not finishing, so
        // the load goes ahead.
        return false;
    }
}
