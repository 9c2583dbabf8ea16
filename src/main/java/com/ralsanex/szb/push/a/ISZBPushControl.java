/*
 * Adds lost, reconnecting and reconnected connection callbacks to the two inherited listener
 * types.
 */
package com.ralsanex.szb.push.a;

/**
 * 推流器发给推流控件的全部回调：推流状态、硬件错误，以及断线重连
 */
public interface ISZBPushControl extends ISZBPushStatusChange, IHardwareErrorListener {

    void onConnectionLost();

    void onReconnecting();

    void onReconnected();
}
