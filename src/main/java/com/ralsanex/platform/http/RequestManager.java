package com.ralsanex.platform.http;

import okhttp3.Call;

/**
 * Cancels requests a screen started when it goes away; a null or finished call is left alone.
 */
public class RequestManager {

    private RequestManager() {
    }

    public static void cancel(Call call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public static void cancel(HttpRequest request) {
        if (request != null) {
            request.cancel();
        }
    }
}
