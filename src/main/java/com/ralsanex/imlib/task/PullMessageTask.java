/*
 * Pulls one page of messages for a receiver within a version window over the long channel. The
 * four-argument constructor and two factories store the receiver, the window bounds and the count.
 * onReqEncode turns them into the request, using -1 to mean "bound not set". The direction and
 * sort of the pull depend on which bound is present.
 */
package com.ralsanex.imlib.task;

import android.text.TextUtils;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMMessage;
import im.IMPacket;

@TaskMeta(actID = 106,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class PullMessageTask extends ImBaseTask<IMMessage.MessagePullRepParam.Builder, IMMessage.MessagePullRspData.Builder> {

    private String receiver;
    private long minVersion;
    private long maxVersion;
    private int count;

    public PullMessageTask(String receiver, long minVersion, long maxVersion, int count) {
        super(IMMessage.MessagePullRepParam.newBuilder(), IMMessage.MessagePullRspData.newBuilder());
        this.receiver = receiver;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.count = count;
    }

    /**
     * Reads backwards from maxVersion: fromMaxVersion("a", 500, 20) sends maxVersion 500, sort
     * "ver.desc" and page size 20.
     */
    public static PullMessageTask fromMaxVersion(String receiver, long maxVersion, int count) {
        return new PullMessageTask(receiver, -1, maxVersion, count);
    }

    /**
     * Reads forwards: fromMinVersion("a", 100, 20) sends minVersion 100, sort "ver" and page size
     * 20.
     */
    public static PullMessageTask fromMinVersion(String receiver, long startVersion, int count) {
        return new PullMessageTask(receiver, startVersion, -1, count);
    }

    @Override
    public void onReqEncode(IMMessage.MessagePullRepParam.Builder req) {
        req.setPageSize(count);
        // The page is always 0; paging is done by moving the version bound, not the page index.
        req.setPage(0);
        req.setReception(IMPacket.RECEPTION.SINGLE);
        // A null or empty receiver replaces the SINGLE reception set above with RECEPTION_NULL and
        // sends no receiver.
        if (!TextUtils.isEmpty(receiver)) {
            req.setReceiver(receiver);
        } else {
            req.setReception(IMPacket.RECEPTION.RECEPTION_NULL);
        }
        // minVersion wins when both bounds are set. If both are -1, neither a bound nor a sort is
        // sent.
        if (minVersion != -1) {
            req.setMinVersion(minVersion);
            req.setSort("ver");
        } else if (maxVersion != -1) {
            req.setMaxVersion(maxVersion);
            req.setSort("ver.desc");
        }
    }

    @Override
    public void onRspDecode(IMMessage.MessagePullRspData.Builder resp) {

    }
}
