/*
 * Asks the server to detach a single-reception conversation up to a given version. All request
 * fields are fixed in the constructor. The response is merged into a plain packet builder and
 * delivered only through the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMPacket;
import im.IMUser;

@TaskMeta(actID = 5,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class DelConversationTask extends ImBaseTask<IMUser.UserDetachReqParam.Builder, IMPacket.RspPacket.Builder> {

    public DelConversationTask(String recipient, long version) {
        super(IMUser.UserDetachReqParam.newBuilder()
                .setReceiver(recipient)
                .setVersion(version)
                .setReception(IMPacket.RECEPTION.SINGLE), IMPacket.RspPacket.newBuilder());
    }

    /**
     * The builder was fully filled in the constructor, so there is nothing left to set at encode
     * time.
     */
    @Override
    public void onReqEncode(IMUser.UserDetachReqParam.Builder req) {
    }

    @Override
    public void onRspDecode(IMPacket.RspPacket.Builder resp) {
    }
}
