/*
 * Supplies one shared OkHttp client with 60-second connect, read and write timeouts, and sends GET
 * or form POST requests asynchronously. Each request first checks the active network; when none is
 * connected, the callback's onFailure runs at once on the calling thread with an IOException.
 * Otherwise the parameters become query parameters for GET or form fields for POST, the URL and
 * parameters are logged, and the call is enqueued so the callback runs on an OkHttp worker thread.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OKHttpClientManager extends OkHttpClient {
    // GET 请求时的URL地址，http://<path>?k=v&k1=v1&k2=v2...

    private static final int CONNECT_TIME_OUT = 1000 * 60;

    private static final int READ_TIME_OUT = 1000 * 60;

    private static final int WRITE_TIME_OUT = 1000 * 60;

    private static volatile OKHttpClientManager instance;


    private OKHttpClientManager() {
    }

    public static OKHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OKHttpClientManager.class) {
                if (instance == null) {
                    OKHttpClientManager manager = new OKHttpClientManager();
                    // The timeouts are set before the object is stored in the volatile field, so
                    // no thread sees an unconfigured client.
                    manager.setDefaultParameters();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Needs the network-state permission; getActiveNetworkInfo returns null when there is no
     * network, which counts as not connected.
     */
    private static boolean isNetworkConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    public void get(Context context, String baseUrl, RequestParams params, ResponseCallback callback) {
        // 首先判断网络状况，再进行提出请求
        if (isNetworkConnect(context)) {
            LogUtil.d("IM - get - 请求URL:" + baseUrl);
            LogUtil.d("IM - get - 请求参数:" + params);
            // baseUrl must be a valid http or https URL: HttpUrl.parse returns null otherwise, and
            // newBuilder then throws NullPointerException.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(baseUrl).newBuilder();
            if (params != null && params.getRequestParams() != null && !params.getRequestParams().isEmpty()) {
                Map<String, String> allParams = params.getRequestParams();
                Iterator iter = allParams.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    // addQueryParameter percent-encodes the key and value, so entries a=1 and b=x
                    // y give the query a=1&b=x%20y, in the map's iteration order.
                    urlBuilder.addQueryParameter(key, val);
                }
            }
            HttpUrl url = urlBuilder.build();
            Request request = new Request.Builder().url(url).get().build();
            this.newCall(request).enqueue(callback);
        } else {
            // This request only carries the URL for the callback; ResponseCallback.onFailure logs
            // it and reports STATUS_FAILURE.
            callback.onFailure(new Request.Builder().url(baseUrl).get().build(), new IOException("网络未连接"));
        }
    }

    public void post(Context context, String url, RequestParams params, ResponseCallback callback) {
        if (isNetworkConnect(context)) {
            LogUtil.d("IM - post - 请求URL:" + url);
            LogUtil.d("IM - post - 请求参数:" + params);
            Request.Builder builder = new Request.Builder().url(url);
            if (params != null && params.getRequestParams() != null && !params.getRequestParams().isEmpty()) {
                Map<String, String> allParams = params.getRequestParams();
                Iterator iter = allParams.entrySet().iterator();
                FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    // FormEncodingBuilder encodes the pairs as an
                    // application/x-www-form-urlencoded body.
                    formBuilder.add(key, val);
                }
                builder.post(formBuilder.build());
                Request request = builder.build();
                this.newCall(request).enqueue(callback);
            }
        } else {
            callback.onFailure(new Request.Builder().url(url).build(), new IOException("网络未连接"));
        }
    }


    /**
     * Called once from getInstance before the instance is shared; each 60000-millisecond value is
     * one minute.
     */
    protected void setDefaultParameters() {
        /**
         * 设置连接超时时间
         */
        setConnectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);

        /**
         * 设置写入时间超时
         */
        setWriteTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS);

        /**
         * 设置从网络读取数据超时
         */
        setReadTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
    }
}
