package com.lejuglide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads pictures and gifs through Glide into the ImageView it was made for, telling a LoadListener
 * when a load starts and when it fails. Like the loader the app was written for, a load marks the view
 * with the picture's address as its tag (Glide 4 keeps its own under a separate key): the news
 * article's ad icon counts a tap only on a view so marked.
 */
public class GlideImageLoader {

    public interface LoadListener {
        boolean onFailed(Exception e, String imagePath, Target target, boolean isFirstResource);

        void onTotalSize(long max);

        void onProgress(int count);

        void onStart();
    }

    private final Context context;
    private final ImageView imageView;

    public GlideImageLoader(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public void loadImage(final String url, final LoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        imageView.setTag(url);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return listener != null && listener.onFailed(e, url, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public void loadGif(final String url, final LoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        imageView.setTag(url);
        Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return listener != null && listener.onFailed(e, url, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }
}
