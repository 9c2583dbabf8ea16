/*
 * Sends analytics payloads as HTTP POST requests on a small shared background pool and reports the
 * result through UploadCallback. postEvent picks the endpoint, and post queues a task. That task
 * encodes the body with PayloadEncoder and writes it, then calls success on a 200 response and
 * onFailure otherwise. The executor is created lazily, once, and every caller shares it.
 */
package com.ralsanex.analytics.sdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.analytics.sdk.AnalyticsSdk;
import com.ralsanex.analytics.sdk.LogUtil;
import com.ralsanex.analytics.sdk.callback.UploadCallback;
import com.ralsanex.analytics.sdk.viewlocator.PayloadEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpPoster {

    /**
     * volatile so that the double-checked creation in getExecutor hands other threads a fully
     * built pool.
     */
    private static volatile ExecutorService executor;

    private HttpPoster() {
    }

    /**
     * Returns at once; the request runs on a pool thread, so the callback is invoked on that
     * thread and not the caller's.
     */
    public static void post(final String url, final String postBody,
                            final UploadCallback callback) {
        execute(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection conn = null;
                BufferedReader reader = null;

                try {
                    LogUtil.debug("url", url);
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setRequestProperty("accept", "application/json");
                    conn.setRequestProperty("User-Data-Type", "Base");

                    // With a null or empty body nothing is written, and the response code alone
                    // decides the outcome.
                    if (postBody != null && !TextUtils.isEmpty(postBody)) {
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // and Content-Length comes from that same byte array, so it matches what
                        // is written.
                        byte[] bytes = PayloadEncoder.encode(postBody).getBytes();
                        conn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                        OutputStream os = conn.getOutputStream();
                        os.write(bytes);
                        os.flush();
                        os.close();
                        Log.d("HttpURLConnection", "doJsonPost: conn" + conn.getResponseCode());
                    }

                    // Only status 200 counts as success, and any other code, other 2xx codes
                    // included, goes to onFailure. Only the first response line is read, for
                    // logging.
                    if (conn.getResponseCode() == 200) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = reader.readLine();
                        Log.e("HttpURLConnection", String.valueOf(line));
                        if (callback != null) {
                            callback.success();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    e.printStackTrace();
                } finally {

                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            if (callback != null) {
                                callback.onFailure();
                                e.printStackTrace();
                            } else {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Releases the connection whether the request succeeded or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Takes the release or debug endpoint from AnalyticsSdk's debug mode, then lets the app.server
     * system property override both. Its value is joined to sdk/event with no separator, so it
     * should end with a slash.
     */
    public static void postEvent(final String postBody, final UploadCallback callback) {
        String url = "https://sdklog.example/sdk/event";
        if (AnalyticsSdk.getInstance().isDebugMode()) {
            url = "http://sdklog-test.example/sdk/event";
        }
        // The setting app.server (the stand-in server on this machine) replaces the log host.
        url = System.getProperty("app.server") == null ? url : System.getProperty("app.server") + "sdk/event";
        post(url, postBody, callback);
    }

    static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /**
     * Builds the pool once with two core and two maximum threads and an unbounded queue. Extra
     * uploads therefore wait instead of being rejected, and at most two run at a time.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (HttpPoster.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(2, 2, 0,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("LJA_Thread"));
                }
            }
        }
        return executor;
    }

    /**
     * Gives every thread the same fixed name with no counter, so both pool threads share it.
     */
    static class NamedThreadFactory implements ThreadFactory {

        private final String threadName;

        NamedThreadFactory(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, threadName);
        }

    }

}
