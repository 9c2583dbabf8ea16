/*
 * Holds process-wide network state: a Context used by the no-argument queries, and the last
 * recorded NetworkType, which NetworkReceiver reads and writes to detect changes. Each query asks
 * ConnectivityManager for the active network at call time, and getNetworkTypeName maps a
 * NetworkInfo's type and mobile subtype onto a NetworkType.
 */
package com.dalmelia.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dalmelia.push.data.NetworkType;

public class NetworkUtil{

    /**
     * Stays null until setContext is called, and while it is null isNetworkAvailable, isWifi and
     * isMobile return false because getNetworkInfo yields null.
     */
    private static Context context = null;
    /**
     * Volatile, so a write from one thread is seen by readers on other threads. Starting at NONE
     * means the first connected broadcast counts as a change, since getNetworkTypeName never
     * returns NONE.
     */
    private static volatile NetworkType netWorkType = NetworkType.NONE;

    public static NetworkType getNetworkType(){
        return netWorkType;
    }

    public static void setNetworkType(NetworkType networkType){
        netWorkType = networkType;
    }

    public static void setContext(Context con){
        context = con;
    }

    /**
     * isAvailable can be true before the network is connected, whereas the receiver tests
     * isConnected.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null) && info.isAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobile() {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null) && (info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Returns null when the context is null or when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo info = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        }
        return info;
    }

    /***
     * 判断网络类型
     */
    public static NetworkType getNetworkTypeName(NetworkInfo networkInfo) {
        // networkInfo must be non-null, and the subtype only matters for mobile networks.
        int type = networkInfo.getType();
        int subType = networkInfo.getSubtype();
        NetworkType net;
        if (type == ConnectivityManager.TYPE_WIFI) {
            net = NetworkType.WIFI;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // Example: LTE gives MOBILE_4G, HSPAP gives MOBILE_3G, EDGE gives MOBILE_2G, and any
            // subtype not listed gives UNKNOWN.
            switch (subType) {
                /**
                 * 2G
                 */
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    net = NetworkType.MOBILE_2G;
                    break;

                /**
                 * 3G
                 */
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    net = NetworkType.MOBILE_3G;
                    break;

                /**
                 * 4G
                 */
                case TelephonyManager.NETWORK_TYPE_LTE:
                    net = NetworkType.MOBILE_4G;
                    break;
                default:
                    net = NetworkType.UNKNOWN;
            }

        } else {
            // Connection types other than Wi-Fi and mobile, such as TYPE_ETHERNET, map to UNKNOWN.
            net = NetworkType.UNKNOWN;
        }
        return net;
    }


}
