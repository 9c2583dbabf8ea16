/*
 * Callbacks for click and long-click actions on a list item, by position and view id.
 */
package com.ralsanex.socket.listener;

/**
 * 公共类
 */
public interface IMMessageItemListener {

    void doPassActionListener(Object actionParam, int position, int viewId, String reserve);

    void doPassActionLongClick(Object actionParam, int position, int viewId, String reserve);

}
