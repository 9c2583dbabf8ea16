/*
 * Server reply callback pair, shaped like HttpRequest.HttpCallback but not accepted by
 * HttpRequest.
 */
package com.ralsanex.szb.push.d;

/**
 * 提供客户端与服务器端通信的方法，客户端可以通过该方法监听服务器端的通信
 *
 */

public interface ConnectListener {
    void onResponse(String response); //服务器端返回数据

    void onError(int code, String errorMsg);
}
