/*
 * Sends a JSON body by HTTP POST on a new background thread for each call and only logs the
 * outcome, so callers get no result or error back. The connection is set up for JSON in both
 * directions, and the body is written only when it is non-empty. On a 200 status the first line of
 * the reply is logged, and then the reader and the connection are released.
 */
package com.ralsanex.exposure.support;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonPoster {

    public static void postJson(final String urlStr, final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                HttpURLConnection conn = null;
                try {
                    //创建一个URL对象
                    URL url = new URL(urlStr);
                    //打开HttpURLConnection
                    conn = (HttpURLConnection) url.openConnection();
                    //请求方式
                    conn.setRequestMethod("POST");
                    //允许写（发送内容到服务端)
                    conn.setDoOutput(true);
                    //允许读(从服务器接收数据（得到服务器返回的数据）)
                    conn.setDoInput(true);
                    //不使用缓存
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    //ContentType设置为json格式
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    //设置返回的数据也是推荐json格式
                    conn.setRequestProperty("accept", "application/json");
                    // A null or empty json skips the body and Content-Length, yet the response
                    // code is still requested below.
                    if (null != json && !TextUtils.isEmpty(json)) {
                        //设置内容长度
                        conn.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                        OutputStream outputStream = conn.getOutputStream();
                        //发送json内容
                        outputStream.write(json.getBytes());
                        outputStream.flush();
                        outputStream.close();
                        Log.d("HttpURLConnection", "doJsonPost: conn"+conn.getResponseCode());
                    }
                    //200代表成功
                    if (conn.getResponseCode() == 200) {
                        //得到服务器返回的数据
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        // Only the first line of the reply is read and logged.
                        String line = reader.readLine();
                        Log.e("HttpURLConnection", line);
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a network error, is only printed and
                    // is not retried.
                    e.printStackTrace();
                } finally {
                    // The reader is closed and the connection is disconnected.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
