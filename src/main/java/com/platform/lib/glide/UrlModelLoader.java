package com.platform.lib.glide;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.o.g_2;
import com.bumptech.glide.load.o.n;
import com.bumptech.glide.load.o.o;
import com.bumptech.glide.load.o.r;

import java.io.InputStream;

/**
 * Hands every model to a UrlStreamFetcher built from the shared factory.
 */
public class UrlModelLoader implements n<g_2, InputStream> {

    private final h.e_2.a factory;

    public UrlModelLoader(h.e_2.a factory) {
        this.factory = factory;
    }

    @Override
    public n.a<InputStream> b(g_2 model, int width, int height, i_2 options) {
        // Width, height and options are not used; each call creates a new fetcher.
        return new n.a<>(model, new UrlStreamFetcher(factory, model));
    }

    @Override
    public boolean a(g_2 model) {
        // Accepts every model.
        return true;
    }

    public static class Factory implements o<g_2, InputStream> {
        private final h.e_2.a factory;


        public Factory(h.e_2.a factory) {
            this.factory = factory;
        }

        @Override
        public n<g_2, InputStream> c(r factories) {
            // Each call creates a new loader sharing the same factory. The registry argument is
            // not used.
            return new UrlModelLoader(factory);
        }

        @Override
        public void a() {
        }
    }
}
