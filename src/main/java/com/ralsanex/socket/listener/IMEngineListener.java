/*
 * Callback contract for an IM connection engine: connect success and failure, disconnection, and
 * delivery of message lists, protobuf messages and body/ext string events, with two callbacks
 * returning values to the caller.
 */
package com.ralsanex.socket.listener;

import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;

import java.util.List;

public interface IMEngineListener {

    /*连接成功*/
    void onSuccess(int nWhat, Object baseBeen);

    /*连接失败*/
    void onError(int nWhat, Object errMsq);

    /*主动断开或意外断开*/
    void onDisconnect();

    /**
     * 消息列表回调
     */
    List<IMMessageBaseBean> onRecMsg(List<IMMessageBaseBean> messageBaseBeen);


    /**
     * 聊天数据回调
     *
     * @param chat
     */
    void onRecEvent(LeimProtobuf$Msg chat);

    /**
     * 主要是同步以及关注信息
     *
     * @param body
     * @param  ext
     */
    boolean onRecEvent(String body, String ext);

}
