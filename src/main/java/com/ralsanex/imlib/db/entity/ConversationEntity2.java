/*
 * Holds one conversation as flat columns: booleans become 0/1 ints and status enums become ints,
 * with -1 where the model has none. The Conversation constructor flattens a model, and
 * toConversation rebuilds one, decoding the last message from its JSON text together with the
 * object name. The DAO uses only the no-argument constructor and the getters and setters. The
 * target id lives in the field named conversationTitle, while title holds the title text:
 * setTargetId and getTargetId use the first, setConversationTitle and getConversationTitle the
 * second.
 */
package com.ralsanex.imlib.db.entity;

import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.util.JsonUtils;

public class ConversationEntity2 {

    /**
     * Holds the target id: setTargetId writes it, and getTargetId and toConversation read it.
     */
    private String conversationTitle;
    /**
     * Numeric session type; toConversation turns it back into a SessionType with fromValue.
     */
    private int conversationType;
    private String title; // 会话标题
    private int unreadMessageCount;
    /**
     * Received-status flag, or -1 when the model had none.
     */
    private int receivedStatus;
    /**
     * Send-status value, or -1 when the model had none.
     */
    private int sentStatus;
    private long time;
    private String objectName; // 对象名
    private String lastMessageContent; // 最后一条消息内容
    private String userName;
    private String portraitUrl;
    private long version;
    /**
     * Notification-status value, or -1 when the model had none.
     */
    private int notificationStatus;
    private long readVersion;
    private String draft;
    /**
     * 1 when the model's isTop was true, 0 otherwise.
     */
    private int isTop;
    private String defContent;
    /**
     * 1 when the model's isLocal was true, 0 otherwise.
     */
    private int isLocal;

    /**
     * The DAO creates each entity empty with this constructor and fills it through setters.
     */
    public ConversationEntity2(){}

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
    public void setReadVersion(long readVersion) {
        this.readVersion = readVersion;
    }
    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }
    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }
    /**
     * Writes the conversationTitle field, which is where the target id is kept.
     */
    public void setTargetId(String imId) {
        this.conversationTitle = imId;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setVersion(long version) {
        this.version = version;
    }

    public int getNotificationStatus() {
        return notificationStatus;
    }
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
    public long getVersion() {
        return version;
    }
    public long getTime() {
        return time;
    }
    public String getUserName() {
        return userName;
    }
    public String getPortraitUrl() {
        return portraitUrl;
    }
    public String getObjectName() {
        return objectName;
    }
    public int getReceivedStatus() {
        return receivedStatus;
    }
    public int getSentStatus() {
        return sentStatus;
    }
    public String getTargetId() {
        return this.conversationTitle;
    }
    public long getReadVersion() {
        return readVersion;
    }
    /**
     * Reads title, the field setConversationTitle writes, not conversationTitle.
     */
    public String getConversationTitle() {
        return this.title;
    }
    public String getDraft() {
        return draft;
    }

    public int getConversationType() {
        return conversationType;
    }
    public String getDefContent() {
        return defContent;
    }
    public String getLastMessageContent() {
        return lastMessageContent;
    }
    public int getIsLocal() {
        return isLocal;
    }
    public int getIsTop() {
        return isTop;
    }


    public void setDefContent(String defContent) {
        this.defContent = defContent;
    }
    public void setDraft(String draft) {
        this.draft = draft;
    }
    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }
    public void setConversationTitle(String title) {
        this.title = title;
    }
    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }


    /**
     * The latest message must be non-null, since its toJsonString is called without a check.
     */
    public ConversationEntity2(Conversation conversation) {
        this.conversationTitle = conversation.getTargetId();
        // getConversationType must be non-null; its getValue is the stored int.
        this.conversationType = conversation.getConversationType().getValue();
        this.unreadMessageCount = conversation.getUnreadMessageCount();
        // -1 stands for a status that is not set
        this.receivedStatus = conversation.getReceivedStatus() == null ? -1 : conversation.getReceivedStatus().getFlag();
        // Received status is kept through getFlag and send status through getValue; toConversation
        // reverses them with new ReceivedStatus and SendStatus.fromValue.
        this.sentStatus = conversation.getSentStatus() == null ? -1 : conversation.getSentStatus().getValue();
        this.time = conversation.getTime();
        this.objectName = conversation.getObjectName();
        this.lastMessageContent = conversation.getLatestMessage().toJsonString();
        this.userName = conversation.getUserName();
        this.portraitUrl = conversation.getPortraitUrl();
        this.version = conversation.getVersion();
        this.notificationStatus = conversation.getNotificationStatus() == null ? -1 : conversation.getNotificationStatus().getValue();
        this.readVersion = conversation.getReadVersion();
        this.draft = conversation.getDraft();
        // Booleans become 1 or 0. For example, isTop true is stored as 1 and read back as true.
        this.isTop = conversation.isTop() ? 1 : 0;
        this.defContent = conversation.getDefContent();
        this.isLocal = conversation.isLocal() ? 1 : 0;
    }

    /**
     * The -1 checks skip those setters, so the model keeps whatever obtain gave it for each status
     * that was not set.
     */
    public Conversation toConversation() {
        SessionType sessionType = SessionType.fromValue(conversationType);
        // obtain gets the target id from conversationTitle, plus userName, which is set again
        // below.
        Conversation conversation = Conversation.obtain(sessionType, conversationTitle, userName);
        conversation.setUnreadMessageCount(unreadMessageCount);

        if (receivedStatus != -1) {
            conversation.setReceivedStatus(new Message.ReceivedStatus(receivedStatus));
        }
        if (sentStatus != -1) {
            conversation.setSentStatus(Message.SendStatus.fromValue(sentStatus));
        }

        conversation.setTime(time);
        conversation.setObjectName(objectName);
        // Decodes the stored JSON with objectName as the second argument; both come from the same
        // row.
        conversation.setLatestMessage(JsonUtils.decodeContent(lastMessageContent, objectName));
        conversation.setUserName(userName);
        conversation.setPortraitUrl(portraitUrl);
        conversation.setVersion(version);
        conversation.setReadVersion(readVersion);
        conversation.setDraft(draft);
        // Only exactly 1 reads as true. 0, or any other stored value such as 2, gives false.
        conversation.setTop(isTop == 1);
        conversation.setDefContent(defContent);
        conversation.setLocal(isLocal == 1);
        if (notificationStatus != -1) {
            conversation.setNotificationStatus(Conversation.NotificationStatus.fromValue(notificationStatus));
        }

        return conversation;
    }
}
