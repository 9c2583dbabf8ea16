/*
 * Configures the app's Glide instance: it sets the cache sizes and loads URLs through an OkHttp
 * client whose interceptor reports download progress. Glide calls applyOptions before building
 * itself and calls registerComponents afterwards. registerComponents replaces the GlideUrl to
 * InputStream loader with UrlModelLoader using that client.
 */
package com.platform.lib.glide;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class OkHttpLibraryGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // 50 * 1024 * 1024 = 52,428,800 bytes of decoded images in memory; the internal disk cache
        // gets twice that.
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(50 * 1024 * 1024L))
                .setDiskCache(
                        new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(
                                context, 100 * 1024 * 1024L /* 100 MB */));
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new ProgressInterceptor())
                .build();
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new UrlModelLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off Glide's manifest scan for legacy modules.
        return false;
    }
}
