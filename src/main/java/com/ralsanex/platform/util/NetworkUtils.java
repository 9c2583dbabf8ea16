/*
 * Static queries on connectivity and storage, each fetching system services through the
 * application instance on every call. They report whether Wi-Fi is switched on, whether the active
 * network is connected, whether that network is Wi-Fi, and where the external storage root is.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.ralsanex.platform.app.LejuApplication;

import java.io.File;

/* 网络工具 */
public class NetworkUtils {

    /**
     * Returns null when no network is active; isNetworkConnected treats that as not connected.
     */
    private static NetworkInfo getActiveNetworkInfo2() {
        ConnectivityManager cm = (ConnectivityManager) LejuApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo();
    }

    /**
     * Wi-Fi是否打开
     * 需要权限：android.permission.ACCESS_WIFI_STATE
     *
     * @return result
     */
    public static boolean isWifiEnabled2() {
        // Reports only whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is
        // connected.
        return ((WifiManager) LejuApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    /**
     * 验证是否连接网络
     *
     * @return result
     */
    public static boolean isNetworkConnected() {
        NetworkInfo netInfo = getActiveNetworkInfo2();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 判断WIFI网络是否可用
     *
     * @return 是/否
     */
    public static boolean isWifiNetwork() {
        // A missing service or no active network gives false; only TYPE_WIFI counts, so mobile or
        // ethernet connections also give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) LejuApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (connectivityManager.getActiveNetworkInfo() != null) {
                return connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    /**
     * The external storage root, or null when it is not mounted.
     */
    public static File getStorageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }
}
