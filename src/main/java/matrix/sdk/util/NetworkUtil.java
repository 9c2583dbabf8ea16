/*
 * Looks up the device's active network through the connectivity service and maps it to the SDK's
 * NetworkType: NONE when there is no network or it is not connected, WIFI, a mobile generation, or
 * UNKNOWN for any other kind.
 */
package matrix.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import matrix.sdk.message.NetworkType;

/** The device's active network, and its kind in the SDK's terms. */
public class NetworkUtil {

	/**
	 * A null context or a missing connectivity service gives null, which getNetworkTypeName
	 * reports as NONE.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static NetworkType getNetworkTypeName(NetworkInfo info) {
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetworkType.UNKNOWN;
		}
		// Only the listed older subtypes count as 2G and only LTE as 4G; any other mobile subtype,
		// including one this switch does not name, falls to MOBILE_3G.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NetworkType.MOBILE_2G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return NetworkType.MOBILE_4G;
			default:
				return NetworkType.MOBILE_3G;
		}
	}
}
