/*
 * Runs form-encoded HTTP POST requests on a new background thread and hands the response text to a
 * callback. postAsync starts a thread that calls request. request sets timeouts and the shared
 * headers from ImInit and ClientInfo static state, writes the body, then reads either the success
 * stream or the error stream through readStream. Callbacks therefore run on that worker thread,
 * not on the caller's thread. One of onSuccess or onError fires per call unless an unchecked
 * exception escapes.
 */
package com.common.imsdk.live;

import android.text.TextUtils;
import android.util.Log;

import com.common.imsdk.ClientInfo;
import com.common.imsdk.ImInit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpHelper
 */

public class HttpHelper {

    private static final String TAG = "b";

    /**
     * Reads the whole stream line by line and joins the lines with no separators, so line breaks
     * in the body are lost. It decodes with the platform default charset, and a null stream yields
     * an empty string.
     */
    private static String readStream(InputStream is) throws IOException {
        InputStreamReader in;
        StringBuilder SB = null;
        if (is != null) {
            in = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(in);
            String line;
            SB = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                SB.append(line);
            }
            bufferedReader.close();
        }
        if (SB != null) {
            return SB.toString();
        } else {
            return "";
        }
    }

    /**
     * Result of one request; both methods are invoked on the worker thread started by postAsync,
     * so UI work must be posted back by the caller.
     */
    public interface HttpCallback{
        void onSuccess(String result);
        void onError(int code,String message);
    }

    /**
     * post异步请求
     */
    public static void postAsync(final String url, final String params, final HttpCallback callback) {
        // Each call creates its own thread with no pooling; the literal 2 selects POST inside
        // request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                request(url, 2, params,callback);
            }
        }).start();
    }

    /**
     * 网络请求
     */
    private static void request(String urlStr, int type, String params,HttpCallback callback) {
        Log.d(TAG,"url-->"+urlStr);
        Log.d(TAG,"params-->"+params);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);       //设置这个连接是否使用缓存
            conn.setConnectTimeout(30000);  //设置连接超时时间
            conn.setReadTimeout(30000);     //设置读取数据超时时间
            conn.setRequestProperty("Connection","Keep-Alive");             //连接保持活动
            conn.setRequestProperty("Charset","UTF-8");                     //指定字符集
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // Header values are read from static state at the moment of the call, so changes to
            // the client id, SDK info or token affect only later requests.
            conn.setRequestProperty("X-Client-ID", ImInit.clientId);
            conn.setRequestProperty("X-WVersion", ClientInfo.getSdkInfo());
            // Authorization is sent only when a token is set; a null or empty token omits the
            // header entirely.
            if (!TextUtils.isEmpty(ClientInfo.mauthToken)) {
                conn.setRequestProperty("Authorization", ClientInfo.mauthToken);
            }
            // Type 2 is POST with a form body and type 1 is GET with none. Any other type keeps
            // HttpURLConnection's default method and sends no body. For POST, params must be
            // non-null.
            if (type == 2) {
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Uses the UTF-8 byte count of the params.
                byte[] body = params.getBytes("UTF-8");
                conn.setRequestProperty("Content-Length",String.valueOf(body.length));
                // The body is written and the stream closed before getResponseCode, which
                // completes the request and waits for the status line.
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.flush();
                os.close();
            } else if (type == 1) {
                conn.setRequestMethod("GET");
            }
            // Only 200 counts as success. Every other status, including other 2xx codes such as
            // 204, goes to onError with the HTTP code and the error-body text.
            int responseCode = conn.getResponseCode();
            if (200 == responseCode) {
                InputStream inputStream = conn.getInputStream();
                String response = readStream(inputStream);
                callback.onSuccess(response);
                Log.e(TAG, "response-->" + response);
            }else{
                 // getErrorStream returns null when the server sent no body; readStream then turns
                 // that into an empty message.
                 String errPhase = readStream(conn.getErrorStream());
                 callback.onError(responseCode,errPhase);
                 Log.e(TAG, "code:" + responseCode);
            }

        } catch (IOException e) {
            // Network failures, timeouts and malformed URLs are all IOExceptions and report the
            // fixed code 10000 with the exception message, which may be null.
            callback.onError(10000,e.getMessage());
            e.printStackTrace();
        } finally {
            // disconnect runs after success, HTTP error and I/O failure alike, releasing the
            // connection.
            if (null != conn) {
                conn.disconnect();
            }
        }
    }
}
