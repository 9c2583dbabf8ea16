/*
 * OkHttp interceptor that wraps each response body in ProgressResponseBody once the request has
 * proceeded, so body reads report progress to the listener found for that request's URL.
 */
package com.platform.lib.glide;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ProgressInterceptor implements Interceptor {
    /**
     * Static and keyed by the full URL string, so a listener matches only a request with exactly
     * that URL, query included.
     */
    private static final Map<String, ProgressListener> LISTENERS = new HashMap<>();

    public static ProgressListener getProgressListener(String url) {
        return LISTENERS.get(url);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        ProgressResponseBody body = new ProgressResponseBody(url, response.body());
        return response.newBuilder()
                .body(body)
                .build();
    }
}
