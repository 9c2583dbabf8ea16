/*
 * A plain mutable holder for one row of the conversation list. obtain fixes the session type and
 * target, and neither has a setter, so both stay as given. Every other field keeps its Java
 * default (0, false or null) until a setter fills it. Nothing in the class derives one field from
 * another, so callers must keep the unread count, the latest message and the versions consistent
 * themselves.
 */
package com.ralsanex.imlib.model;

import com.ralsanex.imlib.core.SessionType;

/**
 * A session with one target as the conversation list shows it: its latest message, unread count,
 * read and latest versions, draft, pin and notification settings.
 */
public class Conversation {

    /**
     * Maps a stored int to a setting: 0 gives DO_NOT_DISTURB and 1 gives NOTIFY.
     */
    public enum NotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        NotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static NotificationStatus fromValue(int value) {
            for (NotificationStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            // Any other number, such as 2 or -1, also becomes NOTIFY, so a bad stored value never
            // turns notifications off.
            return NOTIFY;
        }
    }

    private SessionType conversationType;
    private String targetId;
    private String userName;
    private String portraitUrl;
    /**
     * Starts at 0 after obtain, and nothing in this class counts messages, so whoever builds the
     * list must set it.
     */
    private int unreadMessageCount;
    private Message.ReceivedStatus receivedStatus;
    private Message.SendStatus sentStatus;
    private long time;
    private String objectName;
    private MessageContent latestMessage;
    /**
     * Latest version seen in the session; starts at 0 until set.
     */
    private long version;
    /**
     * Version read up to; starts at 0, and getReadVersion and getLastReadVersion both return it.
     */
    private long readVersion;
    /**
     * Null after obtain, not NOTIFY: the NOTIFY fallback only applies when fromValue converts a
     * stored number.
     */
    private NotificationStatus notificationStatus;
    private String draft;
    private boolean top;
    private String defContent;
    private boolean local;

    /**
     * Sets only type, target and name. Example: obtain(PRIVATE, "b", "Bob") leaves
     * unreadMessageCount 0, top false, and notificationStatus, draft and latestMessage null.
     */
    public static Conversation obtain(SessionType conversationType, String targetId, String userName) {
        Conversation conversation = new Conversation();
        conversation.conversationType = conversationType;
        conversation.targetId = targetId;
        conversation.userName = userName;
        return conversation;
    }

    public SessionType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public Message.SendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * Set independently of objectName, so the two can disagree if only one setter is called.
     */
    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getReadVersion() {
        return readVersion;
    }

    /**
     * Reads the same field as getReadVersion, so setReadVersion changes what both return.
     */
    public long getLastReadVersion() {
        return readVersion;
    }

    public void setReadVersion(long readVersion) {
        this.readVersion = readVersion;
    }

    public NotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(NotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getDefContent() {
        return defContent;
    }

    public void setDefContent(String defContent) {
        this.defContent = defContent;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
