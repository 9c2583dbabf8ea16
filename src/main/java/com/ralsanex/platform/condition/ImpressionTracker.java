package com.ralsanex.platform.condition;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the impression address of an advertised house or banner once it is shown (track) or
 * opened (report). A blank address is skipped; the answer is passed to the callback, if any.
 */
public class ImpressionTracker {
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void track(String url, Callback callback) {
        send(url, callback);
    }

    public static void report(String url, Callback callback) {
        send(url, callback);
    }

    private static void send(String url, final Callback callback) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    callback.onResponse(call, response);
                } else {
                    response.close();
                }
            }
        });
    }
}
