/*
 * Callbacks for a connection attempt: success, an error with a code and description, or a Wi-Fi
 * authentication case.
 */
package com.common.imsdk.callback;

public interface ConnectListener {

    void onConnected();

    void onError(int code, String desc);

    void onWifiNeedAuth(String s);

}
