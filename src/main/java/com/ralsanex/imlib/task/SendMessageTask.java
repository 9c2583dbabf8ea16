/*
 * Sends one message to a target and records the server's acknowledgement on the local Message. The
 * constructor attaches the current user's info to the content. onReqEncode serializes the content
 * as the payload together with a type name derived from its class. On success, onRspDecode copies
 * the server's time, version and uuid, stamps the conversation's stored maximum version, and
 * persists the message. The String form of onError marks it failed.
 */
package com.ralsanex.imlib.task;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.model.UserInfo;
import com.ralsanex.imlib.util.JsonUtils;
import com.ralsanex.imlib.task.base.ImBaseTask;

import ext.task.annotation.meta.TaskMeta;

import im.IMMessage;
import im.IMPacket;

@TaskMeta(actID = 101,// 设置协议ID
        host = "localhost",// 设置协议接入域名
        path = "", // 设置协议path
        shortChannelSupport = false,// 设置协议是否支持在ShortChannel上执行
        longChannelSupport = true)// 设置协议是否支持在longChannel上执行
public class SendMessageTask extends ImBaseTask<IMMessage.MessageSendReqParam.Builder, IMMessage.MessageSendRspData.Builder> {

    private String targetId;
    private Message message;

    public SendMessageTask(String targetId, Message message) {
        super(IMMessage.MessageSendReqParam.newBuilder(), IMMessage.MessageSendRspData.newBuilder());
        this.targetId = targetId;
        this.message = message;
        MessageContent content = message.getContent();
        UserInfo userInfo = IMClient.getInstance().getCurrentUserInfo();
        // Done at construction, so the user info is inside the encoded payload. A null current
        // user is stored as given.
        content.setUserInfo(userInfo);
    }

    /**
     * 错误回调
     *
     * @param imError 错误说明
     */
    @Override
    public void onError(String imError) {
        super.onError(imError);
        message.setSendStatus(Message.SendStatus.FAILED);
    }

    @Override
    public void onReqEncode(IMMessage.MessageSendReqParam.Builder req) {
        req.setReception(IMPacket.RECEPTION.SINGLE);
        req.setReceiver(targetId);
        // The encoded bytes are turned into a String with the platform default charset.
        req.setPayload(new String(message.getContent().encode(false)));
        req.setType(JsonUtils.getObjectName(message.getContent().getClass()));
    }

    /**
     * Runs on the main thread, because the wrapper posts decoding there.
     */
    @Override
    public void onRspDecode(IMMessage.MessageSendRspData.Builder resp) {
        message.setSendStatus(Message.SendStatus.SENT);
        message.setTime(resp.getTime());
        message.setVersion(resp.getVersion());
        message.setUuid(resp.getUuid());
        // The conversation version is read from the local store at response time, not taken from
        // the server response.
        message.setConversationVersion(DataManager.getDbMaxVersion(targetId));
        // Persisted last, so the stored record already holds every field set above.
        DataManager.updateMessage(message);
    }
}
