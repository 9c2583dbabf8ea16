/*
 * Wraps a response body so the bytes read are counted and turned into a percentage for the
 * listener found for the URL. Length and media type come from the wrapped body. source() wraps the
 * original source once and reuses it, so every read passes through ProgressSource.
 */
package com.platform.lib.glide;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final static String TAG = ProgressResponseBody.class.getSimpleName();

    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // Looked up once here; a listener registered for the URL afterwards is not seen by this
        // body.
        this.progressListener = ProgressInterceptor.getProgressListener(url);
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }


    private class ProgressSource extends ForwardingSource {

        long totalBytesRead = 0;
        int lastPercent;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long fullLength = responseBody.contentLength();
            if (bytesRead == -1) {
                totalBytesRead = fullLength;
            } else {
                totalBytesRead += bytesRead;
            }
            // With unknown length mid-stream the last percent repeats. Otherwise, e.g. 300 of 1200
            // bytes gives 100f * 300 / 1200 = 25, and at the end of a stream of unknown length -1
            // over -1 gives 100.
            int percent = fullLength < 0 && bytesRead != -1 ? lastPercent : (int) (100f * totalBytesRead / fullLength);
            Log.d(TAG, "download progress is " + percent);
            if (progressListener != null && percent != lastPercent) progressListener.onProgress(percent);
            // Dropped once the count reaches the full length, so nothing is reported after that
            // call.
            if (progressListener != null && totalBytesRead == fullLength) progressListener = null;
            lastPercent = percent;
            return bytesRead;
        }
    }
}
