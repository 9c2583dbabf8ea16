package com.common.imsdk.callback;

/**
 * Reports the outcome of a connection attempt.
 */
public interface ConnectListener {

    void onConnected();

    void onError(int i, String s);

    void onWifiNeedAuth(String s);

}
