/*
 * Built by obtain, which stamps the current time, and then filled by setters, as JsonUtils does
 * for pulled rows and stored entities. Direction and receiver are recomputed on every call by
 * comparing senderId with IMClient's current user, so they depend on who is logged in at call
 * time. Read state lives in bit 0 of an immutable ReceivedStatus, which ReadState replaces rather
 * than edits.
 */
package com.ralsanex.imlib.model;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.SessionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条消息：会话、发送者、内容，以及发送/接收状态
 */
public class Message {

    /**
     * 发送状态，数值与 im_message.sent_status 列一致（默认 30 即已发送）
     */
    public enum SendStatus {
        SENDING(10),
        FAILED(20),
        SENT(30);

        private final int value;

        SendStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 未知的数值按已发送处理
         */
        public static SendStatus fromValue(int value) {
            for (SendStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return SENT;
        }
    }

    /**
     * 接收状态，以位标记保存
     */
    public static class ReceivedStatus {
        /**
         * Immutable; changing a bit means building a new ReceivedStatus, as ReadState.markRead
         * does.
         */
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * 消息方向：自己发出的为 SEND，其余为 RECEIVE
     */
    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    /**
     * 已读状态，读写接收状态的第 1 位
     */
    public class ReadState {
        public boolean isRead() {
            return !isUnread();
        }

        public void markRead() {
            // ORs in bit 0 and swaps in a new object. Example: flag 4 becomes 5 and flag 1 stays
            // 1; the other bits are kept.
            receivedStatus = new ReceivedStatus(receivedStatus.getFlag() | 1);
        }
    }

    private Long id;
    private String uuid;
    private String targetId;
    private String senderId;
    private SessionType conversationType = SessionType.PRIVATE;
    private MessageContent content;
    /**
     * A new message starts as SENDING; JsonUtils overwrites this for pulled and stored messages.
     */
    private SendStatus sentStatus = SendStatus.SENDING;
    /**
     * Flag 0 has bit 0 clear, so every message starts unread until markRead is called.
     */
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private long time;
    private long version;
    /**
     * Written only by setConversationVersion and read back by getBeforeVersion.
     */
    private long beforeVersion;
    private boolean recalled;
    private boolean real = true;
    private boolean local;
    private boolean mentioned;
    /**
     * Final, and getMentionedUserIds returns this very list, so callers add or remove ids on it
     * directly.
     */
    private final List<String> mentionedUserIds = new ArrayList<>();
    private int messageId;
    private boolean messageIdFixed;

    /**
     * Leaves uuid, version and id unset. Callers loading older messages replace the current-time
     * stamp with setTime.
     */
    public static Message obtain(String targetId, String senderId, SessionType conversationType, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.senderId = senderId;
        message.conversationType = conversationType;
        message.content = content;
        message.time = System.currentTimeMillis();
        return message;
    }

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public SessionType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public SendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSendStatus(SendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getBeforeVersion() {
        return beforeVersion;
    }

    public boolean isRecalled() {
        return recalled;
    }

    public boolean isReal() {
        return real;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isRecallNotice() {
        return content instanceof com.ralsanex.imlib.message.RecallMessage;
    }

    public void setConversationVersion(long conversationVersion) {
        this.beforeVersion = conversationVersion;
    }

    public boolean isUnread() {
        // Tests bit 0 only: flags 0 and 2 are unread, flags 1 and 3 are read.
        return (receivedStatus.getFlag() & 1) == 0;
    }

    public MessageDirection getDirection() {
        // A null senderId, or one that differs from the current user, gives RECEIVE.
        return senderId != null && senderId.equals(IMClient.getCurrentUserId()) ? MessageDirection.SEND : MessageDirection.RECEIVE;
    }

    public ReadState getReadState() {
        // Each call returns a new view bound to this message; the view holds no state of its own.
        return new ReadState();
    }

    public List<String> getMentionedUserIds() {
        return mentionedUserIds;
    }

    public boolean isMentioned() {
        return mentioned;
    }

    /**
     * 列表里标识消息的编号：消息第一次被问到时的服务器版本号（未发出的为 0），发出后也不变
     */
    public int getMessageId() {
        // Example: if version is 7 at the first call, the id is fixed at 7, and a later
        // setVersion(12) still returns 7. The cast keeps only the low 32 bits of version.
        if (!messageIdFixed) {
            messageId = (int) version;
            messageIdFixed = true;
        }
        return messageId;
    }

    public boolean isSending() {
        return sentStatus == SendStatus.SENDING;
    }

    /**
     * 接收方：自己发出的是会话对象，收到的是自己
     */
    public String getReceiverId() {
        // Example: a message the current user sent to "b" gives "b"; a message received from "b"
        // gives the current user's id.
        return getDirection() == MessageDirection.SEND ? targetId : IMClient.getCurrentUserId();
    }

    /**
     * 能按类型显示的消息（不是未知类型）
     */
    public boolean isSupported() {
        return content != null && !(content instanceof com.ralsanex.imlib.message.UnknownMessage);
    }
}
