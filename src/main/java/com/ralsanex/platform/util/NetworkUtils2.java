/*
 * Every public check, whether through the shared Checker instance or the static methods of
 * ConnectivityChecker and Network, calls connected(). That method asks ConnectivityManager for the
 * active network and answers true only when one exists and is connected.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, asked before a request is sent. The same check is
 * reachable as ConnectivityChecker, Network, Companion and connectivityChecker.
 */
public class NetworkUtils2 {

    public static final Checker Companion = new Checker();
    /**
     * The same instance as Companion, so both names give the same checker.
     */
    public static final Checker connectivityChecker = Companion;

    private NetworkUtils2() {
    }

    static boolean connected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static class Checker {

        public boolean isConnected(Context context) {
            return connected(context);
        }

        public boolean isNetworkAvailable(Context context) {
            return connected(context);
        }
    }

    public static class ConnectivityChecker {

        private ConnectivityChecker() {
        }

        public static boolean isConnected(Context context) {
            return connected(context);
        }

        public static boolean isNetworkAvailable(Context context) {
            return connected(context);
        }
    }

    public static class Network {

        private Network() {
        }

        public static boolean isConnected(Context context) {
            return connected(context);
        }
    }
}
