package com.ralsanex.mobile.pay.callback;

/**
 * Answer of PayManager.queryPayStatus: paid, or not (with a message).
 */
public interface PayResultCallback {
    void onSuccess();

    void onFailure(String message);
}
