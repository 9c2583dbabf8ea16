/*
 * Wraps the Universal Image Loader singleton so that one static call shows a URL in an ImageView.
 * Each load builds DisplayImageOptions with memory and disk caching and passes them to display.
 * display makes sure the library is configured before it starts the asynchronous display.
 */
package com.ralsanex.platform.lib.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * ImageLoader's loads through Universal Image Loader: the picture of a URL into an image view, with
 * the placeholders shown while loading, for an empty URL and on failure.
 */
public class UniversalImagLoader {

    /**
     * Synchronized together with the isInited check, so concurrent first loads configure the
     * library only once. The application context keeps the default configuration from holding a
     * screen.
     */
    public static synchronized void init(Context ctx) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(ctx.getApplicationContext()));
        }
    }

    public static void load(ImageView imageView, String uri) {
        display(imageView, uri, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
    }

    public static void load(ImageView imageView, String uri, int loadingBitmapId, int faildBitmapId) {
        // The failure image is also used as the empty-URL image here.
        load(imageView, uri, loadingBitmapId, faildBitmapId, faildBitmapId);
    }

    public static void load(ImageView imageView, String uri, int loadingBitmapId, int emptyUriId, int faildBitmapId) {
        display(imageView, uri, new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingBitmapId)
                .showImageForEmptyUri(emptyUriId)
                .showImageOnFail(faildBitmapId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build());
    }

    private static void display(ImageView imageView, String uri, DisplayImageOptions options) {
        init(imageView.getContext());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
