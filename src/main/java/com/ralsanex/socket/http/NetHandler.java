package com.ralsanex.socket.http;

import com.ralsanex.socket.util.ResponseCallback;

import org.json.JSONTokener;

/**
 * A chat API call's answer on the main thread: onLoadSuccess with the answer's data (as
 * ResponseCallback hands it on: the "data" of a status 0 answer), onLoadFailed with the status and
 * message of any other answer.
 */
public abstract class NetHandler extends ResponseCallback {

    public abstract void onLoadSuccess(JSONTokener jsonTokener);

    public abstract void onLoadFailed(int statusCode, String error);

    @Override
    public void onSuccess(int code, final String result) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                onLoadSuccess(result == null ? null : new JSONTokener(result));
            }
        });
    }

    @Override
    public void onResponceFailure(final int statu, final String errorMsg) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                onLoadFailed(statu, errorMsg);
            }
        });
    }
}
