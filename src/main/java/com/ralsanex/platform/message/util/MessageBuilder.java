/*
 * Converts between the app's MessageEntity and the chat library's protobuf messages and entity
 * beans, and keeps a process-wide table of pending outgoing messages. The build methods put a
 * shared header together with a Chat or HideMsg part and return the serialized bytes.
 * createMessageEntity and createCardMessage create new local entities and hand them to
 * MessageStore. buildChatMessage and toEimMessage draw from one static sequence counter, so each
 * message they produce gets a distinct seq within the process. The pending table is a synchronized
 * map, and every method that uses it also locks on the class.
 */
package com.ralsanex.platform.message.util;

import android.text.TextUtils;

import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.EIMProtobuf.BodyType;
import com.ralratra.chat.EIMProtobuf.ChatType;
import com.ralratra.chat.EIMProtobuf.HideMsgType;
import com.ralratra.chat.EIMProtobuf.Msg;
import com.ralratra.chat.EIMProtobuf.MsgType;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsanex.platform.message.MessageStore;
import com.ralsanex.platform.message.bean.CardExt;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.platform.lib.util.DateUtils;
import com.platform.lib.util.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageBuilder {
    /**
     * Starts at 0 and increments atomically, so concurrent callers get distinct values until the
     * int wraps. It restarts from 0 with the process.
     */
    private static AtomicInteger sequence = new AtomicInteger();
    /**
     * Fixed value that buildHeader writes into every header; nothing in this class changes it.
     */
    private static int crcCode = 10000;

    public static EIMProtobuf.Header.Builder buildHeader(String from, String to, String uniqueId, MsgType type) {
        EIMProtobuf.Header.Builder builder = EIMProtobuf.Header.newBuilder();
        builder.setCrcCode(crcCode);
        builder.setFrom(from);
        builder.setTo(to);
        builder.setMsgId(uniqueId);
        builder.setType(type);
        return builder;
    }

    /**
     * Builds a hidden control message with a header of type hideMsg and a HideMsg part carrying
     * the chat type, kind, bid and city. ext is set only when it is non-empty.
     */
    public static byte[] buildHideMsg(ChatType chatType, String fromUid, String toUid, String id, String bid,
                                      String city, HideMsgType hideMsgType, String ext, String... groups) {
        EIMProtobuf.Msg.Builder builder = EIMProtobuf.Msg.newBuilder();
        EIMProtobuf.Header.Builder header = buildHeader(fromUid, toUid, id, MsgType.hideMsg);
        builder.setHeader(header);

        EIMProtobuf.HideMsg.Builder hideMsg = EIMProtobuf.HideMsg.newBuilder();
        hideMsg.setChatType(chatType);
        hideMsg.setHideMsgType(hideMsgType);
        hideMsg.setHid(bid);
        hideMsg.setCity(city);
        if (!StringUtils.isNullOrEmpty(ext)) {
            hideMsg.setExt(ext);
        }
        builder.setHideMsg(hideMsg);

        // Only groups[0] is used. It is attached as a text Chat part with a fixed body; further
        // group arguments are ignored.
        if (groups != null && groups.length > 0) {
            EIMProtobuf.Chat.Builder chat = EIMProtobuf.Chat.newBuilder();
            chat.setBodyType("text");
            chat.setChatType(chatType);
            String group = groups[0];
            chat.setGroup(group);
            chat.setBody("hideMsgAppIm");
            builder.setChat(chat);
        }

        Logger2.log(" msg--> " + builder.toString());
        return builder.build().toByteArray();
    }

    public static byte[] buildChatMessage(MessageEntity message) {
        Msg.Builder builder = EIMProtobuf.Msg.newBuilder();
        // The message's unique id serves as the header msgId and, when it is non-empty, as the
        // chat sessionId below.
        builder.setHeader(buildHeader(message.getFromId(), message.getToId(), message.getUniqueId(), MsgType.chat));
        EIMProtobuf.Chat.Builder chat = EIMProtobuf.Chat.newBuilder();
        chat.setBody(message.getBody());
        // body is set without a null check, unlike ext, bodyType and group.
        if (message.getExt() != null) {
            chat.setExt(message.getExt());
        }
        if (message.getBodyType() != null) {
            chat.setBodyType(message.getBodyType());
        }
        if (!StringUtils.isNullOrEmpty(message.getMsgGroup())) {
            chat.setGroup(message.getMsgGroup());
        }
        if (!StringUtils.isNullOrEmpty(message.getUniqueId())) {
            chat.setSessionId(message.getUniqueId());
        }

        chat.setCreateTime(message.getTimeStamp());
        // Each serialization takes a new seq, so sending the same entity again produces a
        // different seq.
        chat.setSeq(sequence.getAndIncrement());
        // The stored int is mapped back to the enum. A number with no matching ChatType gives
        // null, which the protobuf builder setter rejects with a NullPointerException.
        ChatType chatType = EIMProtobuf.ChatType.valueOf(message.getChatType());
        chat.setChatType(chatType);
        builder.setChat(chat);

        Logger2.log("--send--" + builder.toString());
        return builder.build().toByteArray();
    }

    public static MessageEntity createMessageEntity(boolean flag, BodyType bodyType, EIMProtobuf.ChatType chatType,
            String myUid, String otherUid, String body, String ext) {
        MessageEntity msg = new MessageEntity();
        String uid = EIMSPData.getUid();
        if (chatType != null) {
            msg.setChatType(chatType.getNumber());
        }
        if (TextUtils.isEmpty(uid)) {
            return msg;
        }
        msg.setUniqueId(StringUtils.generateMessagePrefix());
        String from = StringUtils.trimSymbol(uid);
        String to = StringUtils.trimSymbol(otherUid);
        msg.setFromId(from);
        msg.setToId(to);
        if (bodyType != null) {
            msg.setBodyType(bodyType.name());

            // For voice and image messages the body is a local file path, and it is also recorded
            // as localPath.
            if (BodyType.voice.equals(bodyType) || BodyType.img.equals(bodyType)) {
                msg.setLocalPath(body);
            }
        }
        msg.setBody(body);
        msg.setExt(ext);
        msg.setTimeStamp(System.currentTimeMillis());
        // Status -1 on creation. In this class, flushPending rewrites pending messages to 0 and
        // fromEimMessage gives converted messages 1.
        msg.setStatus(-1);

        msg.setMsgGroup(StringUtils.trimSymbol(myUid));
        // The insert happens with the trimmed ids; the from, to and group fields are rewritten
        // only after this call.
        MessageStore.getInstance().insertMessage(msg, flag);

        if (chatType != null) {
            switch (chatType) {
                case p2s:
                    // For example, "123" becomes "123@group/newhouse", while "123@x" is left
                    // unchanged.
                    if (!otherUid.contains("@")) {
                        otherUid += "@group/newhouse";
                    }
                    break;
                default:
                    break;
            }
        }

        msg.setFromId(uid);
        msg.setToId(otherUid);
        msg.setMsgGroup(myUid);
        return msg;
    }

    /**
     * Creates a card message from the other party to the current user and sends it to MessageStore
     * through notifyNewMessage rather than insertMessage. Like createMessageEntity, it returns a
     * bare entity when no uid is stored.
     */
    public static MessageEntity createCardMessage(BodyType bodyType, ChatType chatType, String myUid, String otherUid,
            String body, String loc) {
        MessageEntity msg = new MessageEntity();
        String uid = EIMSPData.getUid();
        if (chatType != null) {
            msg.setChatType(chatType.getNumber());
        }
        if (TextUtils.isEmpty(uid)) {
            return msg;
        }
        msg.setUniqueId(StringUtils.generateMessagePrefix());
        String from = StringUtils.trimSymbol(uid);
        // Sender and receiver are the reverse of createMessageEntity, so the card is recorded as
        // coming from otherUid.
        msg.setFromId(StringUtils.trimSymbol(otherUid));
        msg.setToId(from);
        if (bodyType != null) {
            msg.setBodyType(bodyType.name());

        }
        msg.setBody(body);
        if (!TextUtils.isEmpty(loc)) {
            CardExt ext = new CardExt();
            ext.cardExt.cardType = "loc";
            ext.cardExt.content = loc;
            // When loc is non-empty, ext becomes the JSON of a CardExt with cardType "loc". If
            // serialization throws, ext stays unset.
            Gson gson = new GsonBuilder().create();
            try {
                String s = gson.toJson(ext);
                Logger2.log("ext " + s);
                msg.setExt(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        msg.setTimeStamp(System.currentTimeMillis());
        msg.setStatus(1);

        msg.setMsgGroup(StringUtils.trimSymbol(myUid));
        // The second call wins, so msgGroup ends up as the untrimmed myUid.
        msg.setMsgGroup(myUid);
        MessageStore.getInstance().notifyNewMessage(msg);
        return msg;
    }

    /**
     * Keyed by message id. The first entity cached for an id is kept, and later ones with the same
     * id are ignored.
     */
    private final static Map<String, MessageEntity> pendingMessages = Collections
            .synchronizedMap(new HashMap<String, MessageEntity>());

    public static void cachePending(String msgId, MessageEntity msg) {
        synchronized (MessageBuilder.class) {
            if (!pendingMessages.containsKey(msgId)) {
                pendingMessages.put(msgId, msg);
            }
        }
    }

    /**
     * A first unlocked emptiness check skips the lock in the common case, and the check is
     * repeated under the lock. Each entry is set to status 0 and inserted again but stays in the
     * map, so every flush re-inserts it until removePending is called.
     */
    public static void flushPending() {
        if (pendingMessages.isEmpty())
            return;
        synchronized (MessageBuilder.class) {
            if (pendingMessages.isEmpty())
                return;
            Iterator<Entry<String, MessageEntity>> iterator = pendingMessages.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, MessageEntity> next = iterator.next();
                MessageEntity messageEntity = next.getValue();
                messageEntity.setStatus(0);
                MessageStore.getInstance().insertMessage(messageEntity, false);
            }
        }
    }

    public static boolean containsPending(String msgId) {
        synchronized (MessageBuilder.class) {
            return pendingMessages.containsKey(msgId);
        }
    }

    /**
     * Returns null for an unknown id. The check and the removal run under the class lock, so they
     * are atomic with respect to the other pending methods.
     */
    public static MessageEntity removePending(String msgId) {
        synchronized (MessageBuilder.class) {
            if (pendingMessages.containsKey(msgId)) {
                return pendingMessages.remove(msgId);
            }
        }
        return null;
    }

    /**
     * msgType is set to chat for every entity, the entity's group becomes groups, and a fresh seq
     * is taken from the shared counter.
     */
    public static com.ralratra.chat.bean.MessageEntity toEimMessage(MessageEntity entity) {
        com.ralratra.chat.bean.MessageEntity msg = new com.ralratra.chat.bean.MessageEntity();
        msg.fromId = entity.getFromId();
        msg.toId = entity.getToId();
        msg.msgType = MsgType.chat.getNumber();
        msg.bodyType = entity.getBodyType();
        msg.body = entity.getBody();
        msg.ext = entity.getExt();
        msg.groups = entity.getMsgGroup();

        msg.msgId = entity.getUniqueId();
        msg.seq = sequence.getAndIncrement();
        msg.createTime = entity.getTimeStamp();
        msg.chatType = entity.getChatType();

        return msg;

    }

    public static MessageEntity fromEimMessage(com.ralratra.chat.bean.MessageEntity imMessageEntity) {
        MessageEntity messageEntity = new MessageEntity();
        // For chat type 2 the sender is taken from the trimmed groups value instead of fromId, so
        // fromId and msgGroup end up equal.
        if (2 == imMessageEntity.getChatType()) {
            String groups = StringUtils.trimSymbol(imMessageEntity.getGroups());
            messageEntity.setFromId(groups);
        } else {
            messageEntity.setFromId(StringUtils.trimSymbol(imMessageEntity.getFromId()));
        }

        messageEntity.setToId(StringUtils.trimSymbol(imMessageEntity.getToId()));
        messageEntity.setBodyType(imMessageEntity.getBodyType());
        messageEntity.setBody(imMessageEntity.getBody());
        messageEntity.setChatType(imMessageEntity.getChatType());
        messageEntity.setExt(imMessageEntity.getExt());
        messageEntity.setMsgGroup(StringUtils.trimSymbol(imMessageEntity.getGroups()));
        messageEntity.setUniqueId(imMessageEntity.getMsgId());
        // The library's createTime is converted with DateUtils.toMillis. Every converted message
        // gets status 1.
        messageEntity.setTimeStamp(DateUtils.toMillis(imMessageEntity.getCreateTime()));
        messageEntity.setSeq(imMessageEntity.getSeq());
        messageEntity.setStatus(1);
        return messageEntity;

    }

}
