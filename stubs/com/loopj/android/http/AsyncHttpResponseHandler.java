/* Stand-in for android-async-http 1.4.1's AsyncHttpResponseHandler (com.loopj.android.http), the version whose
   handleSuccessMessage/handleFailureMessage hooks the app overrides: a request's callbacks, delivered on the thread
   (looper) that created the handler. It replaces the served jar (see RequestParams). */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {

    public static final String DEFAULT_CHARSET = "UTF-8";

    private final Handler handler;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        handler = looper != null ? new Handler(looper) : null;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(String content) {
    }

    public void onSuccess(int statusCode, String content) {
        onSuccess(content);
    }

    public void onFailure(Throwable error) {
    }

    public void onFailure(Throwable error, String content) {
        onFailure(error);
    }

    protected void handleSuccessMessage(int statusCode, String responseBody) {
        onSuccess(statusCode, responseBody);
    }

    protected void handleFailureMessage(Throwable e, String responseBody) {
        onFailure(e, responseBody);
    }

    protected void postToCallbackThread(Runnable runnable) {
        if (handler != null && handler.getLooper() != Looper.myLooper()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    protected void sendStartMessage() {
        postToCallbackThread(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    protected void sendFinishMessage() {
        postToCallbackThread(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }

    protected void sendSuccessMessage(final int statusCode, final String responseBody) {
        postToCallbackThread(new Runnable() {
            @Override
            public void run() {
                handleSuccessMessage(statusCode, responseBody);
            }
        });
    }

    protected void sendFailureMessage(final Throwable e, final String responseBody) {
        postToCallbackThread(new Runnable() {
            @Override
            public void run() {
                handleFailureMessage(e, responseBody);
            }
        });
    }
}
