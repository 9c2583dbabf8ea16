/*
 * Glide model loader that turns each GlideUrl into a UrlStreamFetcher built on a shared OkHttp
 * call factory. The nested Factory passes the same call factory to every loader it builds.
 */
package com.platform.lib.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class UrlModelLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Passed unchanged to every fetcher this loader creates.
     */
    private final okhttp3.Call.Factory factory;

    public UrlModelLoader(okhttp3.Call.Factory factory) {
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The model itself becomes the cache key; width, height and options are not used by the
        // fetch.
        return new ModelLoader.LoadData<>(model, new UrlStreamFetcher(factory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl, so no other loader is consulted for these models.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final okhttp3.Call.Factory factory;


        public Factory(okhttp3.Call.Factory factory) {
            this.factory = factory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factories) {
            // Every build gets a new loader sharing the same call factory.
            return new UrlModelLoader(factory);
        }

        /**
         * Nothing is released here; the call factory stays open after teardown.
         */
        @Override
        public void teardown() {
        }
    }
}
