/*
 * Sets or changes the block state of one single-reception target over the long channel. The target
 * id and reverse flag are stored at construction and written into the request on each encode. The
 * generic response is passed through only to the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMPacket;
import im.IMUser;

@TaskMeta(actID = 12,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class SetBlockTask extends ImBaseTask<IMUser.UserBlockReqParam.Builder, IMPacket.RspPacket.Builder> {

    private String targetId;
    private boolean reverse;

    public SetBlockTask(String targetId, boolean reverse) {
        super(IMUser.UserBlockReqParam.newBuilder(), IMPacket.RspPacket.newBuilder());
        this.targetId = targetId;
        this.reverse = reverse;
    }

    @Override
    public void onReqEncode(IMUser.UserBlockReqParam.Builder req) {
        // These setters overwrite on every encode, so a resubmitted task sends the same values
        // again.
        req.setReception(IMPacket.RECEPTION.SINGLE);
        req.setReceiver(targetId);
        req.setReverse(reverse);
    }

    @Override
    public void onRspDecode(IMPacket.RspPacket.Builder resp) {

    }
}
