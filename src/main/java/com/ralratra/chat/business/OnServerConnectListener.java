package com.ralratra.chat.business;

/**
 * Told when the socket to the chat server is open.
 */
public interface OnServerConnectListener {
    void onConnectSuccess();
}
