/*
 * Fetches the user's block list over the long channel. The typed request is an empty packet
 * builder, so the serialized param carries no fields. The reply is parsed as block-list data and
 * handed to the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMPacket;
import im.IMUser;

@TaskMeta(actID = 15,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class GetBlockListTask extends ImBaseTask<IMPacket.ReqPacket.Builder, IMUser.UserBlocklistData.Builder> {


    public GetBlockListTask() {
        super(IMPacket.ReqPacket.newBuilder(), IMUser.UserBlocklistData.newBuilder());
    }

    /**
     * Leaving the builder untouched makes the request param an empty message.
     */
    @Override
    public void onReqEncode(IMPacket.ReqPacket.Builder req) {
    }

    @Override
    public void onRspDecode(IMUser.UserBlocklistData.Builder resp) {
    }
}
