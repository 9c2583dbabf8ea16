/*
 * Starts a message sync over the long channel. The device token is captured when the task is
 * created, and the device OS is set when the request is encoded. The sync response is not
 * processed here and is passed on through the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMMessage;
import im.IMPacket;

@TaskMeta(actID = 103,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class SyncTask extends ImBaseTask<IMMessage.MessageSyncReqParam.Builder, IMMessage.MessageSyncRspData.Builder> {

    public SyncTask() {
        // The device token is read once, at construction; a token changed later is not picked up
        // by this instance.
        super(IMMessage.MessageSyncReqParam.newBuilder()
                        .setDeviceToken(IMClient.getInstance().getDeviceToken())
                , IMMessage.MessageSyncRspData.newBuilder());
    }

    @Override
    public void onReqEncode(IMMessage.MessageSyncReqParam.Builder req) {
        req.setDeviceOs(IMPacket.DEVICE_OS.ANDROID);
    }

    @Override
    public void onRspDecode(IMMessage.MessageSyncRspData.Builder resp) {

    }
}
