/*
 * Glide DataFetcher that loads asynchronously. loadData builds an OkHttp request with the
 * GlideUrl's headers and enqueues it with this object as the Callback. The response then arrives
 * on an OkHttp thread and is passed to Glide's DataCallback. The stream and body kept by
 * onResponse stay open until Glide calls cleanup. cancel may be called from another thread, which
 * is why call is volatile.
 */
package com.platform.lib.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a GlideUrl through the given OkHttp call factory, with the url's headers.
 */
public class UrlStreamFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    private DataCallback<? super InputStream> callback;
    private volatile Call call;

    public UrlStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // The callback is stored before enqueue, so the response methods never see it unset.
        this.callback = callback;
        call = client.newCall(requestBuilder.build());
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        responseBody = response.body();
        if (response.isSuccessful() && responseBody != null) {
            // The body stream is wrapped together with its declared length, which is -1 when the
            // server sends none.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
            callback.onDataReady(stream);
        } else {
            // A non-2xx response becomes an HttpException carrying the status message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed before the body, and close errors are swallowed so cleanup
            // itself never throws.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // call is read once into a local, because the volatile field may change between the check
        // and the use.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the data came from the network, which its disk-cache strategy takes
        // into account.
        return DataSource.REMOTE;
    }
}
