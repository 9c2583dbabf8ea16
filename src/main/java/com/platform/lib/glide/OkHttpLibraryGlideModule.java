package com.platform.lib.glide;

import android.content.Context;

import h.x;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Glide module that sets the cache sizes and routes URL loads through an OkHttp client with
 * progress reporting.
 */
public final class OkHttpLibraryGlideModule extends com.bumptech.glide.o.a {

    @Override
    public void b(Context context, com.bumptech.glide.d_2 builder) {
        // 50 MB memory-side limit and 100 MB disk-side limit.
        builder.c(new com.bumptech.glide.load.n.b0.g_2(50 * 1024 * 1024L))
                .b(
                        new com.bumptech.glide.load.n.b0.f_2(
                                context, 100 * 1024 * 1024L /* 100 MB */));
    }

    @Override
    public void a(Context context, com.bumptech.glide.c_2 glide, com.bumptech.glide.i_2 registry) {
        // Timeouts of 60, 60 and 30 seconds; ProgressInterceptor wraps every response body so
        // download progress can be reported.
        x client = new x.b_2()
                .d(60L, TimeUnit.SECONDS)
                .k(60L, TimeUnit.SECONDS)
                .g(30L, TimeUnit.SECONDS)
                .a(new ProgressInterceptor())
                .b();
        registry.r(com.bumptech.glide.load.o.g_2.class, InputStream.class,
                new UrlModelLoader.Factory(client));
    }

    @Override
    public boolean c() {
        return false;
    }
}
