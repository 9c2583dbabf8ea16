package com.platform.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.p;

import java.io.File;

/**
 * Request manager whose builders are GlideRequestBuilder, and whose options are always
 * GlideRequestOptions.
 */
public class GlideRequestManager extends com.bumptech.glide.k_2 {

    public GlideRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.l lifecycle, p requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> k(String string) {
        return (GlideRequestBuilder) super.k(string);
    }

    @Override
    public synchronized GlideRequestManager p(com.bumptech.glide.q.h_2 options) {
        return (GlideRequestManager) super.p(options);
    }

    @Override
    protected void q(com.bumptech.glide.q.h_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.q(options);
        } else {
            // Options that are not GlideRequestOptions are copied into a new GlideRequestOptions
            // so the stored options always have this type.
            super.q(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Builds a GlideRequestBuilder directly so every typed request uses this builder class.
        return new GlideRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.p.h.c_2> d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder<Drawable> i(File file) {
        return (GlideRequestBuilder<Drawable>) super.i(file);
    }

    @Override
    public GlideRequestBuilder<Drawable> j(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.j(integer);
    }

}
