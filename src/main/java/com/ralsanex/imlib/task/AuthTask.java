/*
 * Builds the authentication request sent over the long channel only. The constructor fixes the
 * sync flag, the "tcp" link and the device token read at construction time. onPreEncode puts the
 * caller's token on the outer packet. onReqEncode marks the device OS as Android. Nothing is
 * decoded locally, so the result reaches callers only through the response listener.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMPacket;
import im.IMUser;

@TaskMeta(actID = 1,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class AuthTask extends ImBaseTask<IMUser.UserAuthReqParam.Builder, IMUser.UserAuthRspData.Builder> {


    private String token;
    private String uid;

    public AuthTask(String token, String userId) {
        super(IMUser.UserAuthReqParam.newBuilder()
                        .setWithSync(true)
                        .setLink("tcp")
                        .setDeviceToken(IMClient.getInstance().getDeviceToken())
                , IMUser.UserAuthRspData.newBuilder());
        // The token is kept for onPreEncode, which may run again if the task is resubmitted.
        this.token = token;
        this.uid = userId;
    }

    /**
     * 非必须，协议编码前，最后的设置
     * @param reqPkgBuilder  协议
     */
    @Override
    public void onPreEncode(IMPacket.ReqPacket.Builder reqPkgBuilder) {
        super.onPreEncode(reqPkgBuilder);
        // The token goes on the outer packet, not in the typed auth request, so setting it after
        // super has serialized the param still takes effect.
        reqPkgBuilder.setToken(this.token);
    }

    /**
     * 必须，编码请求包数据
     * @param req 请求包数据
     */
    @Override
    public void onReqEncode(IMUser.UserAuthReqParam.Builder req) {
        req.setDeviceOs(IMPacket.DEVICE_OS.ANDROID);
    }

    /**
     * 必须，解析响应包数据
     * @param resp 响应包数据
     */
    @Override
    public void onRspDecode(IMUser.UserAuthRspData.Builder resp) {

    }
}
