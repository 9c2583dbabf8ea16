/*
 * Click and long-click callbacks carrying a view tag, error text and position.
 */
package com.ralsanex.socket.listener;

/**
 * 列表点击事件
 */
public interface MessageClickListener {
    void onClickCallBack(Object viewTag, String error, int position);
    void onLongClickCallBack(Object viewTag, String error, int position);
}
