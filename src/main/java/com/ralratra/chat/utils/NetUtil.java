/*
 * Checks network reachability two ways: isNetOnline makes a real HTTP request and treats status
 * 200 as online, while isNetworkConnected asks ConnectivityManager about the active network.
 * networkConnectedObserver repeats isNetOnline on a background thread every two seconds and only
 * logs the result. The latest probe's connection and status live in static fields shared by all
 * callers.
 */
package com.ralratra.chat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import com.ralsanex.socket.util.LogUtil;

public class NetUtil {

    /**
     * Hold the most recent probe's URL, connection and response code; state stays -1 until a
     * response is read.
     */
    private static URL url;
    private static HttpURLConnection con;
    private static int state = -1;

    public static boolean isNetOnline() {
        LogUtil.e("isNetOnLine--------------------");
        boolean result = false;
        int counts = 0;
        // At most two attempts: any received response returns at once, and only an exception moves
        // on, so two failures return false.
        while(counts < 2){
            try {
                url = new URL(System.getProperty("app.server", "https://www.baidu.com"));
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(2000);
                con.setReadTimeout(2000);
                // 网络正常的情况下，输出200
                state = con.getResponseCode();
                LogUtil.e("isNetOnline counts: "+ counts + "=state: " + state);
                if(state == 200){
                    result = true;
                }
                return result;
            } catch (Exception e) {
                ++counts;
                LogUtil.e("isNetOnline URL不可用，连接第 " + counts + " 次");
                result = false;
            } finally {
                // Runs after the return above as well, so each attempt's connection is closed.
                if (con != null) {
                    con.disconnect();
                }
            }
        }
        return result;
    }

    /**
     * 判断当前网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     *  每隔2s检测网络状态
     */
    public static void networkConnectedObserver() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop stops only when an exception escapes, such as an interrupt during
                    // sleep; every call starts one more such thread.
                    while (true){
                        Thread.sleep(2000);
                        if(isNetOnline()){
                            LogUtil.e("网络状态：-------网络可用");
                        }else {
                            LogUtil.e("网络状态：-------网络不可用");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
