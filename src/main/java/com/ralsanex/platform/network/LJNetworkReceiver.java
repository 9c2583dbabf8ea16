/*
 * Tracks connectivity changes and passes them to registered listeners. Each broadcast triggers
 * notifyNetworkChanged, which asks getNetworkType for a code of 0 (Wi-Fi), 1 (mobile) or 2 (none)
 * and calls the matching callback on every listener in a static list shared by all receiver
 * instances. That list lives as long as the class, so a listener keeps being called until
 * removeListener is used.
 */
package com.ralsanex.platform.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化的广播接收者
 */
public class LJNetworkReceiver extends BroadcastReceiver {

    /**
     * Registered listeners in insertion order; a callback must not add or remove listeners,
     * because the notify loops iterate this list directly.
     */
    private static List<NetworkStateListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; the current state is read fresh from
        // ConnectivityManager.
        notifyNetworkChanged(context);
    }


    private static void notifyWifiConnected(){
        for (NetworkStateListener listener : listeners) {
            listener.onWifiConnected();
        }
    }

    private static void notifyMobileConnected() {
        for (NetworkStateListener listener : listeners) {
            listener.onMobileConnected();
        }
    }

    private static void notifyDisconnected() {
        for (NetworkStateListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    public static void notifyNetworkChanged(Context context){
        switch (getNetworkType(context)){
            case 0:
                notifyWifiConnected();
                break;
            case 1:
                notifyMobileConnected();
                break;
            case 2:
                notifyDisconnected();
                break;
            // Any code other than 0, 1 or 2 is treated as disconnected.
            default:
                notifyDisconnected();
                break;
        }
    }


    /**
     * 获取当前网络类型
     * code:
     * 0： "wifi"
     * 1： "cellular"//手机流量
     * 2： "none"
     */
    public static int getNetworkType(Context context){
        // Starts at 2 so a null context or a missing ConnectivityManager reports no network.
        int result = 2;
        if(context == null){
            return result;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null){
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
            // Wi-Fi is checked first, so with both Wi-Fi and mobile up the result is 0; CONNECTING
            // counts as connected for both.
            if(wifiState == NetworkInfo.State.CONNECTED  || wifiState == NetworkInfo.State.CONNECTING){
                return 0;
            }
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
            if(mobileState == NetworkInfo.State.CONNECTED  || mobileState == NetworkInfo.State.CONNECTING){
                return 1;
            }
            return 2;
        }

        return result;
    }

    public interface NetworkStateListener {
        void onWifiConnected();

        void onMobileConnected();

        void onDisconnected();
    }

    public static void addListener(NetworkStateListener listener){
        // Ignores null and any listener already present by equals, so a listener added twice is
        // still called once per change.
        if(listener != null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkStateListener listener){
        listeners.remove(listener);
    }

}
