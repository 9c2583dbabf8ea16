/*
 * Two authentication states, each pairing a numeric code with a display message; only the message
 * has a getter.
 */
package com.ralsanex.imlib.core;

/**
 * 授权状态
 */
public enum AuthState {
    WAITING_AUTH(0, "等待鉴权"),
    AUTH_FINISH(1, "鉴权成功");

    private int code;
    private String msg;

    AuthState(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
