package com.platform.lib.glide;

import h.a0;
import h.c0;
import h.u;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Listeners are looked up by the exact request URL string.
 */
public class ProgressInterceptor implements u {
    /**
     * A plain HashMap, so it is not thread safe across loader threads.
     */
    private static final Map<String, ProgressListener> LISTENERS = new HashMap<>();

    public static ProgressListener getProgressListener(String url) {
        return LISTENERS.get(url);
    }

    @Override
    public c0 intercept(u.a chain) throws IOException {
        a0 request = chain.request();
        // The response is fetched first; only its body is replaced, and the headers and status are
        // kept.
        c0 response = chain.b(request);
        String url = request.h().toString();
        ProgressResponseBody body = new ProgressResponseBody(url, response.a());
        return response.k()
                .b(body)
                .c();
    }
}
