/*
 * Registers a loader factory with Glide so AutoSizeModel objects can be loaded as InputStreams;
 * applyOptions leaves every builder setting at its default.
 */
package com.ralsanex.platform.util.glide_custom_model;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class AutoSizeGlideModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(AutoSizeModel.class, InputStream.class, new AutoSizeModelLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

}
