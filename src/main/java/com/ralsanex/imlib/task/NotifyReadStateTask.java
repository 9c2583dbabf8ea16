/*
 * Reports to the server a single-reception read state for one recipient, up to a given message
 * version. Every request field is set in the constructor. The generic response packet is passed
 * through unchanged to the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMPacket;
import im.IMUser;

@TaskMeta(actID = 8,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class NotifyReadStateTask extends ImBaseTask<IMUser.UserDeliveryReqParam.Builder, IMPacket.RspPacket.Builder> {


    /**
     * upToVersion is sent as the request's version field; the server decides how it bounds the
     * read range.
     */
    public NotifyReadStateTask(String recipient, long upToVersion) {
        super(IMUser.UserDeliveryReqParam.newBuilder()
                        .setReceiver(recipient)
                        .setReception(IMPacket.RECEPTION.SINGLE)
                        .setVersion(upToVersion),
                IMPacket.RspPacket.newBuilder());
    }

    @Override
    public void onReqEncode(IMUser.UserDeliveryReqParam.Builder req) {
    }

    @Override
    public void onRspDecode(IMPacket.RspPacket.Builder resp) {
    }
}
