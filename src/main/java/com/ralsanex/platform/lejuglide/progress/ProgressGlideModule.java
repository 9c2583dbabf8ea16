/*
 * Registers ProgressModelLoader.Factory with Glide so that String models are fetched as
 * InputStream data through that loader. applyOptions leaves the builder's default options
 * unchanged.
 */
package com.ralsanex.platform.lejuglide.progress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class ProgressGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(String.class, InputStream.class, new ProgressModelLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }
}
