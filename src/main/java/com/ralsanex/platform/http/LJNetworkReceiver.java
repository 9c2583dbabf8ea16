/*
 * Tracks whether the device is on Wi-Fi, on mobile data or offline, and tells every registered
 * listener which one it is. A broadcast to onReceive and a direct call to dispatchNetworkChange
 * both go through getNetworkType. That method returns 0 for Wi-Fi, 1 for mobile and 2 for none,
 * and the code picks one of the three notify loops. The listener list is static, so every receiver
 * instance and every caller share it.
 */
package com.ralsanex.platform.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class LJNetworkReceiver extends BroadcastReceiver {

	/**
	 * Shared by all instances. Listeners are called in the order they were added.
	 */
	private static List<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();

	public interface NetworkStateListener {
		public void onMobileConnected();

		public void onDisconnected();

		public void onWifiConnected();

	}

	/**
	 * Null is ignored and an already present listener is not added again, so each listener gets at
	 * most one callback per change.
	 */
	public static void addListener(NetworkStateListener listener) {
		if (null != listener) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public static void removeListener(NetworkStateListener listener) {
		if (null != listener) {
			if (listeners.contains(listener))
				listeners.remove(listener);
		}
	}

	/**
	 * wifi 连接
	 */
	private static void notifyWifiConnected() {
		for (NetworkStateListener listener : listeners) {
			listener.onWifiConnected();
		}
	}

	/**
	 * 手机网络连接
	 */
	private static void notifyMobileConnected() {
		for (NetworkStateListener listener : listeners) {
			listener.onMobileConnected();
		}
	}

	/**
	 * 断开网络
	 */
	private static void notifyDisconnected() {
		for (NetworkStateListener listener : listeners) {
			listener.onDisconnected();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		dispatchNetworkChange(context);
	}

	public static int getNetworkType(Context context) {
		int type = 2;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifiState = null == wifiInfo ? null : wifiInfo.getState();
		// Wi-Fi is checked first, so when Wi-Fi and mobile are both up the result is 0. CONNECTING
		// counts as connected for both kinds, and a missing NetworkInfo counts as not connected.
		if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
			type = 0;// wifi
		} else {
			NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobileState = null == mobileInfo ? null : mobileInfo.getState();
			if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
				type = 1;// mobile
			} else {
				type = 2;// none
			}
		}
		return type;
	}

	// 网络连接状态
	public static void dispatchNetworkChange(Context context) {
		switch (getNetworkType(context)) {
		case 2:
			notifyDisconnected();
			break;
		case 0:
			notifyWifiConnected();
			break;
		case 1:
			notifyMobileConnected();
			break;
		// Any code other than 0, 1 or 2 is treated as disconnected.
		default:
			notifyDisconnected();
			break;
		}
	}

}
