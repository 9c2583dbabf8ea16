package com.ralsanex.socket.model;

import com.ralsanex.socket.util.ResponseCallback;

/**
 * The answer to IMMessageModel.subscribeHouse in one call, on the main thread: onResult(true, the
 * answer's data) when the house was subscribed, onResult(false, the message) when not.
 */
public abstract class SubscribeHouseCallback extends ResponseCallback {

    public abstract void onResult(boolean result, String data);

    @Override
    public void onSuccess(int code, final String result) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                onResult(true, result);
            }
        });
    }

    @Override
    public void onResponceFailure(int statu, final String errorMsg) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                onResult(false, errorMsg);
            }
        });
    }
}
