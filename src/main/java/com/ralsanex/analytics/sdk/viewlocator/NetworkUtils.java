/*
 * Maps the active connection to a label: "WIFI", "2G", "3G", "4G" or "5G". It returns "NULL" when
 * the permission is missing, nothing is connected or the lookup throws.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

class NetworkUtils {

    private NetworkUtils() {
    }

    static String getNetworkType(Context context) {
        // The permission check comes first because getActiveNetworkInfo needs
        // ACCESS_NETWORK_STATE; a null context also gives "NULL".
        if (context == null || !DeviceInfoUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return "NULL";
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NULL";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            // Every connected non-Wi-Fi network is classed by its mobile subtype: the five older
            // types give "2G", LTE gives "4G" and NR gives "5G". Every other subtype, unknown ones
            // included, falls to "3G"; for example, NETWORK_TYPE_UMTS gives "3G".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "3G";
            }
        } catch (Exception e) {
            return "NULL";
        }
    }
}
