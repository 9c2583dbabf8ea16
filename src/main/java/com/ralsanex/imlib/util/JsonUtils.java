/*
 * Turns server rows and database entities into Message objects. Both toMessage versions pass the
 * stored JSON to decodeContent, which asks the client's message service to build the content class
 * registered for the type name. Every message built here is marked as a private session.
 */
package com.ralsanex.imlib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.db.entity.MessageEntity2;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

import im.IMMessage;

public class JsonUtils {

    /**
     * 空串得到空对象；不是 JSON 对象的文本抛出 JSONException
     */
    public static JSONObject parseObject(String json) {
        // Null counts as empty too, since TextUtils.isEmpty treats null that way.
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        return JSON.parseObject(json);
    }

    /**
     * 消息内容类的类型名（其 @MessageType 的值）；未标注的类返回 null
     */
    public static String getObjectName(Class<? extends MessageContent> clazz) {
        MessageType type = clazz.getAnnotation(MessageType.class);
        return type == null ? null : type.value();
    }

    /**
     * 按类型名把 JSON 内容交给客户端的消息服务解出；服务未设置时得到 null
     */
    public static MessageContent decodeContent(String json, String objectName) {
        IMClient client = IMClient.getInstance();
        if (client == null || client.getMessageService() == null) {
            // toMessage still builds the message, with null content, which Message.isSupported
            // reports as unsupported.
            return null;
        }
        return client.getMessageService().createContent(json, objectName);
    }

    /**
     * 拉取到的一行消息：会话对象是对方（自己发的取接收者），beforeVersion 接在会话里的前一条
     */
    public static Message toMessage(IMMessage.MessagePullRspData.Row row, long beforeVersion) {
        // Example: with current user "a", a row from "a" to "b" and a row from "b" to "a" both get
        // target "b".
        String targetId = IMClient.getCurrentUserId().equals(row.getSender()) ? row.getReceiver() : row.getSender();
        Message message = Message.obtain(targetId, row.getSender(), SessionType.PRIVATE,
                decodeContent(row.getPayload(), row.getType()));
        message.setUuid(row.getUuid());
        message.setVersion(row.getVersion());
        // Replaces the current time that obtain stamped with the row's own time.
        message.setTime(row.getTime());
        message.setConversationVersion(beforeVersion);
        // Pulled rows came from the server, so they are marked sent; the received flag stays 0,
        // which makes them unread.
        message.setSendStatus(Message.SendStatus.SENT);
        return message;
    }

    /**
     * 库里存的一条消息：内容按其 tag 解出
     */
    public static Message toMessage(MessageEntity2 entity) {
        Message message = Message.obtain(entity.getTargetId(), entity.getSenderId(), SessionType.PRIVATE,
                decodeContent(entity.getContent(), entity.getTag()));
        message.setUuid(entity.getUuid());
        message.setVersion(entity.getVersion());
        message.setTime(entity.getTime());
        message.setConversationVersion(entity.getBeforeVersion());
        // A stored number that matches no status falls back to SENT through fromValue.
        message.setSendStatus(Message.SendStatus.fromValue(entity.getSentStatus()));
        return message;
    }
}
