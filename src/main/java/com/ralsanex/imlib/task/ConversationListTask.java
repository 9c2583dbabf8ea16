/*
 * Requests one page of the user's contact list over the long channel. The page and page size are
 * stored at construction and copied into the request on every encode.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMUser;

@TaskMeta(actID = 3,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class ConversationListTask extends ImBaseTask<IMUser.UserContactReqParam.Builder, IMUser.UserContactRspData.Builder> {

    private int page;
    private int pageSize;

    public ConversationListTask(int page, int pageSize) {
        super(IMUser.UserContactReqParam.newBuilder(), IMUser.UserContactRspData.newBuilder());
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Both values are passed through unchecked, so a zero or negative page is sent to the server
     * as given.
     */
    @Override
    public void onReqEncode(IMUser.UserContactReqParam.Builder req) {
        req.setPage(page);
        req.setPageSize(pageSize);
    }

    /**
     * Empty on purpose here: the decoded contact data is delivered only through the response
     * listener.
     */
    @Override
    public void onRspDecode(IMUser.UserContactRspData.Builder resp) {

    }
}
