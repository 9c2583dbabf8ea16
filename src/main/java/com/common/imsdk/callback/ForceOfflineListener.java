/*
 * Callback pair for two session events: forced offline and an expired user signature.
 */
package com.common.imsdk.callback;

public interface ForceOfflineListener {

	void onForceOffline();

	void onUserSigExpired();
}
