/*
 * Single-method callback for group joins; GroupJoiner reports both failure and success through
 * onError.
 */
package com.common.imsdk.callback;

public interface JoinCallback {

    void onError(int code, String desc);
}
