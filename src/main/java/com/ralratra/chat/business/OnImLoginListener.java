package com.ralratra.chat.business;

/**
 * The chat connection's login and connection events.
 */
public interface OnImLoginListener {
    void onLoginFailed();

    /** @return whether the listener handled the failure */
    boolean onFailure(int code, String errMsg);

    void onLoginSuccess();

    void onKickListener();

    void connectStatusListener(int code, String msg);

    /** 0: network up, 1: no network, 2: network up but not connected */
    void networkAvailable(int state);

    void onGetTokenSuccess(int state, String msg);
}
