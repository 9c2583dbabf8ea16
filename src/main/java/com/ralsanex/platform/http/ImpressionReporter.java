/*
 * Sends an ad impression as a one-off GET that nobody waits for. A single OkHttpClient is built
 * lazily and shared by every report. report returns at once, and the optional callback hears the
 * outcome on OkHttp's background thread rather than the UI thread.
 */
package com.ralsanex.platform.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告展现上报：向展现地址发一次 GET，结果不影响界面
 */
public class ImpressionReporter {

    private static OkHttpClient client;

    private ImpressionReporter() {
    }

    /**
     * Synchronized so that two first reports on different threads cannot each build a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * @param url      展现地址，为空或不是 http(s) 地址时不上报
     * @param callback 上报完成后回调，可为 null
     */
    public static void report(String url, final Callback callback) {
        // An empty url, or one without an http or https scheme, returns before any request is
        // built, so the callback is never called for it.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        getClient().newCall(request).enqueue(new Callback() {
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
                    // With no callback the response is closed here, because an unclosed OkHttp
                    // response keeps its connection. A given callback takes over closing it.
                    response.close();
                }
            }
        });
    }
}
