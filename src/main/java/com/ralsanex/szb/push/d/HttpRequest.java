/*
 * Small HTTP client that runs each GET or POST on a newly started thread and reports the outcome
 * through an HttpCallback. The three public entry points differ only in the method and content
 * type they pass to sendRequest. sendRequest opens an HttpURLConnection, adds fixed and
 * SdkConfig-derived headers, writes the body for POST, and reads the response or error body as
 * UTF-8 text. Callbacks are invoked on that worker thread, not the caller's.
 */
package com.ralsanex.szb.push.d;

import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.szb.SdkConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求的方法
 *
 *
 */

public class HttpRequest {

    private static final String TAG = "b";

    /**
     * 循环方法请求响应
     */
    private static String readStream(InputStream inputStream) throws IOException {
        // result stays null for a null stream, so the method returns an empty string;
        // getErrorStream can return null when the server sent no error body.
        StringBuilder result = null;
        if (inputStream != null) {
            String readLine;
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            result = new StringBuilder();
            // Lines are appended without separators, so a body of "a", newline, "b" comes back as
            // "ab".
            while ((readLine = br.readLine()) != null) {
                result.append(readLine);
            }
            // Closing the reader also closes the connection's input stream beneath it.
            br.close();
        }
        return (result != null) ? result.toString() : "";
    }

    /**
     * Request the network
     */
    private static void sendRequest(String urlString, int method, int contentType, String params, HttpCallback callback) {
        Log.d(TAG, "url-->" + urlString);
        Log.d(TAG, "params-->" + params);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();

            conn.setUseCaches(false);
            // Connecting waits at most 15 s and each read at most 30 s; a timeout surfaces as an
            // exception and so as onError code 10000.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            conn.setRequestProperty("X-Client-ID", SdkConfig.clientKey);
            conn.setRequestProperty("X-WVersion", SdkConfig.getUserAgent());
            // The Authorization header is sent only when SdkConfig.channel is non-empty.
            if (!TextUtils.isEmpty(SdkConfig.channel))
                conn.setRequestProperty("Authorization", SdkConfig.channel);

            // method 1 is GET and 2 is POST; any other value sets no method, leaving
            // HttpURLConnection's default of GET, and writes no body.
            switch (method) {
                case 1: // GET
                    conn.setRequestMethod("GET");
                    break;
                case 2: // POST
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    // contentType 1 sends JSON; every other value, including the 0 used by
                    // postAsync, sends a form-encoded body.
                    if (contentType == 1) {
                        conn.setRequestProperty("Content-Type", "application/json");
                    } else {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    }
                    conn.setRequestProperty("Accept-Language", "zh-CN");

                    // A null params throws here and ends in onError with code 10000.
                    OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(params);
                    writer.flush();
                    writer.close();
                    break;
            }

            // Only 200 counts as success; any other status, 201 or 204 included, goes to onError
            // with the error body text, or an empty string if there is none.
            int code = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == code) {
                String response = readStream(conn.getInputStream());
                // The callback runs inside the try, so an exception it throws is caught below and
                // onError is then also called with 10000.
                callback.onResponse(response);
                Log.e(TAG, "response-->" + response);
            } else {
                callback.onError(code, readStream(conn.getErrorStream()));
                Log.e(TAG, "code:" + code);
            }
        } catch (Exception e) {
            // 10000 marks a local failure such as a bad URL, an I/O error or a timeout, rather
            // than an HTTP status; the message may be null.
            callback.onError(10000, e.getMessage());
            e.printStackTrace();
        } finally {
            // The connection is disconnected whether the call succeeded, failed with a status or
            // threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * GET with an empty body string, so the URL must already carry any query parameters.
     */
    public static void getAsync(final String urlString, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRequest(urlString, 1, 0, "", callback);
            }
        }).start();
    }

    /**
     * Lets the caller pick JSON with contentType 1, whereas postAsync always uses form encoding.
     */
    public static void requestAsync(final String urlString, final int contentType, final String params, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRequest(urlString, 2, contentType, params, callback);
            }
        }).start();
    }

    /**
     * Form-encoded POST, equivalent to requestAsync with contentType 0.
     */
    public static void postAsync(final String urlString, final String params, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRequest(urlString, 2, 0, params, callback);
            }
        }).start();
    }

    /**
     * Both methods are called on the request's worker thread, so UI work must be posted back to
     * the main thread.
     */
    public interface HttpCallback {
        void onResponse(String response); //服务器端返回数据

        void onError(int code, String errorMsg);
    }
}
