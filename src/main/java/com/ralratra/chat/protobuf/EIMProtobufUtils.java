/*
 * Builds the binary protobuf frames the chat client sends: each method fills an EIMProtobuf.Header
 * with a message type and a literal CRC code, attaches a payload to an EIMProtobuf.Msg where one
 * is needed, and serializes it with toByteArray. Frames that carry a sender, receiver and id get
 * their header from setMsgHeader, which returns an unbuilt builder for the caller to attach.
 * setChat also increments the shared EIMManager.msgCount. Apart from that counter the methods keep
 * no state.
 */
package com.ralratra.chat.protobuf;

import com.ralratra.chat.EIMManager;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.MessageEntity;
import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.StringUtils;

public class EIMProtobufUtils {
    /**
     * Header CRC code for login and ack frames; the other frames set their own literal codes.
     */
    private static final int CRC_CODE = 1234;


    /**
     * 登录Protobuf类
     *
     * @param suffix 用户后缀名
     */
    public static byte[] setLogin(String clentToken, String uniqueId, int proctol, String suffix) {
        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        hBuilder.setType(EIMProtobuf.MsgType.login);
        hBuilder.setCrcCode(CRC_CODE);

        EIMProtobuf.Msg.Builder builder = EIMProtobuf.Msg.newBuilder();
        builder.setHeader(hBuilder);

        EIMProtobuf.Login.Builder loginBuilder = EIMProtobuf.Login.newBuilder();
        loginBuilder.setClientToken(clentToken);
        // The proctol argument goes into the login's single field unchanged; nothing here checks
        // its value.
        loginBuilder.setSingle(proctol);
        loginBuilder.setSuffix(suffix);
        loginBuilder.setUniqueId(uniqueId);
        builder.setLogin(loginBuilder);
        // Logs the login payload, client token included, at debug level.
        LogUtil.d(loginBuilder.toString());
        return builder.build().toByteArray();
    }

    /**
     * 事件统计文件
     *
     * @param type
     * @param text
     * @return
     */
    public static byte[] setEventMsg( String type, String text) {
        EIMProtobuf.Msg.Builder eventMsgBuilder = EIMProtobuf.Msg.newBuilder();

        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        hBuilder.setType(EIMProtobuf.MsgType.eventMsg);
        hBuilder.setCrcCode(123612);

        eventMsgBuilder.setHeader(hBuilder);

        EIMProtobuf.EventMsg.Builder eBuilder = EIMProtobuf.EventMsg.newBuilder();
        eBuilder.setName(type);
        eBuilder.setSubject(text);

        eventMsgBuilder.setEventMsg(eBuilder);
        return eventMsgBuilder.build().toByteArray();
    }

    /**
     * 心跳
     *
     * @return byte[]
     */
    public static byte[] setPing() {
        // A ping frame, like the pong below, carries only a header, with no sender, receiver, id
        // or payload.
        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        hBuilder.setType(EIMProtobuf.MsgType.ping);
        hBuilder.setCrcCode(2000);

        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();
        mBuilder.setHeader(hBuilder);
        return mBuilder.build().toByteArray();
    }

    /**
     * 新的心跳
     *
     * @return byte[]
     */
    public static byte[] setPong() {
        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        hBuilder.setType(EIMProtobuf.MsgType.pong);
        hBuilder.setCrcCode(123);

        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();
        mBuilder.setHeader(hBuilder);
        return mBuilder.build().toByteArray();
    }

    /**
     * msg Header
     *
     * @param from
     * @param to
     * @param msgId
     * @param msgType
     * @return
     */
    public static EIMProtobuf.Header.Builder setMsgHeader(String from, String to, String msgId, EIMProtobuf.MsgType msgType) {

        // Returns the builder unbuilt so callers can hand it to Msg.Builder.setHeader; from, to
        // and msgId must be non-null, since generated protobuf setters reject null.
        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        hBuilder.setCrcCode(176589);
        hBuilder.setFrom(from);
        hBuilder.setTo(to);
        hBuilder.setMsgId(msgId);
        hBuilder.setType(msgType);
        return hBuilder;
    }

    /**
     * sendTo 组类型
     *
     * @param message
     * @return
     */
    public static byte[] setChat(MessageEntity message) {
        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();
        // message.msgType must be a number defined in MsgType, because forNumber yields null for
        // an unknown number and setType rejects null.
        EIMProtobuf.Header.Builder hBuilder = setMsgHeader(message.fromId, message.toId, message.msgId, EIMProtobuf.MsgType.forNumber(message.msgType));

        mBuilder.setHeader(hBuilder);

        EIMProtobuf.Chat.Builder chatBuilder = EIMProtobuf.Chat.newBuilder();
        // Pre-increment: with EIMManager.msgCount at 4, this frame carries 5 and the shared
        // counter stays at 5 for the next chat frame.
        chatBuilder.setMsgCount(++EIMManager.msgCount);
        LogUtil.e("msgCount:"+ EIMManager.msgCount);
        chatBuilder.setBody(message.body);
        // Optional fields are set only when present, because protobuf setters reject null; groups
        // and ext are also skipped when empty, and seq when it is 0.
        if (message.bodyType != null) {
            chatBuilder.setBodyType(message.bodyType);
        }
        if (!StringUtils.isNullOrEmpty(message.groups))
            chatBuilder.setGroup(message.groups);
        // The creation time is stamped here at build time in milliseconds, not taken from the
        // message entity.
        chatBuilder.setCreateTime(System.currentTimeMillis());
        if (!StringUtils.isNullOrEmpty(message.ext))
            chatBuilder.setExt(message.ext);
        if (message.seq != 0)
            chatBuilder.setSeq(message.seq);
        // ChatType.valueOf(int) maps the number to the enum, so chatType must be a defined value
        // for the same reason as msgType.
        chatBuilder.setChatType(EIMProtobuf.ChatType.valueOf(message.chatType));

        mBuilder.setChat(chatBuilder);
        return mBuilder.build().toByteArray();
    }


    public static byte[] setHideMsg( MessageEntity message,String sendHideNumber,String plus) {
        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();
        EIMProtobuf.Header.Builder hBuilder = setMsgHeader(message.fromId, message.toId, message.msgId, EIMProtobuf.MsgType.forNumber(message.msgType));

        mBuilder.setHeader(hBuilder);

        // Unlike setChat, this chat part has no message count, creation time, ext or seq; ext goes
        // into the hidden-message part instead.
        EIMProtobuf.Chat.Builder chatBuilder = EIMProtobuf.Chat.newBuilder();
        if (message.bodyType != null) {
            chatBuilder.setBodyType(message.bodyType);
        }
        if (!StringUtils.isNullOrEmpty(message.groups))
            chatBuilder.setGroup(message.groups);
        chatBuilder.setChatType(EIMProtobuf.ChatType.valueOf(message.chatType));
        chatBuilder.setBody(message.body);

        mBuilder.setChat(chatBuilder);

        EIMProtobuf.HideMsg.Builder sendBuilder = EIMProtobuf.HideMsg.newBuilder();
        // sendHideNumber, plus and message.ext must be non-null, since protobuf setters reject
        // null.
        sendBuilder.setHid(sendHideNumber);
        sendBuilder.setCity(plus);
        // The hidden-message type is fixed to the enum with number 1 for every call.
        sendBuilder.setHideMsgType(EIMProtobuf.HideMsgType.valueOf(1));
        sendBuilder.setChatType(EIMProtobuf.ChatType.valueOf(message.chatType));
        sendBuilder.setExt(message.ext);

        mBuilder.setHideMsg(sendBuilder);
        return mBuilder.build().toByteArray();
    }
    /**
     * 消息ack构建
     *
     * @param sendId
     * @param msgId
     * @return
     */

    public static byte[] setAck(String sendId, String msgId, EIMProtobuf.AckType ackType) {
        // 构造body
        EIMProtobuf.Header.Builder hBuilder = EIMProtobuf.Header.newBuilder();
        // The ack header has no sender, receiver or id; the acknowledged id travels in the Ack
        // payload, taken from sendId.
        hBuilder.setCrcCode(CRC_CODE);
        hBuilder.setType(EIMProtobuf.MsgType.ack);

        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();
        mBuilder.setHeader(hBuilder);

        EIMProtobuf.Ack.Builder aBuilder = EIMProtobuf.Ack.newBuilder();
        aBuilder.setAckType(ackType);
        aBuilder.setMsgId(sendId);
        mBuilder.setAck(aBuilder);

        LogUtil.d(" ack " + mBuilder.toString());
        return mBuilder.build().toByteArray();
    }

    /**
     * 同步消息 构建
     *
     * @param fromId          自己的id
     * @param sendId          和自己聊天的用户u
     * @param msgId           消息id
     * @param syncType        发送消息格式
     * @param seq             消息的对应的ack中的seq
     * @param lastMessageSeq  消息的seq
     */
    public static byte[] setMsgSyn(String fromId, String sendId, String msgId, EIMProtobuf.SyncType syncType, long seq, long lastMessageSeq) {
        // 构造body
        EIMProtobuf.Msg.Builder mBuilder = EIMProtobuf.Msg.newBuilder();

        // The sync header uses fromId as sender and sendId as receiver, and fromId is repeated
        // below as the sync's client id.
        EIMProtobuf.Header.Builder hBuilder = setMsgHeader(fromId, sendId, msgId, EIMProtobuf.MsgType.msgSync);

        EIMProtobuf.MsgSync.Builder synBuilder = EIMProtobuf.MsgSync.newBuilder();
        synBuilder.setClientId(fromId);
        synBuilder.setSyncType(syncType);
        // seq and lastMessageSeq go into seq and seqVersion respectively; the builder does not
        // compare them.
        synBuilder.setSeq(seq);
        synBuilder.setSeqVersion(lastMessageSeq);
        mBuilder.setHeader(hBuilder);
        mBuilder.setMsgSync(synBuilder);

        LogUtil.d(" msg syn " + mBuilder.toString());
        return mBuilder.build().toByteArray();
    }


}
