/* Plain stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), not served: a pushed message. No push service runs here. */
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements java.io.Serializable {
    private String messageId;
    private int messageType;
    private String content;
    private String alias;
    private String topic;
    private String userAccount;
    private int passThrough;
    private int notifyType;
    private int notifyId;
    private boolean isNotified;
    private String description;
    private String title;
    private String category;
    private HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    /**
     * The stub has no setters for messageType, alias, topic, userAccount, passThrough, notifyType,
     * notifyId, isNotified or category, so these getters only return 0, null or false, whereas the
     * SDK's message also has setters for them.
     */
    public int getMessageType() { return messageType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAlias() { return alias; }
    public String getTopic() { return topic; }
    public String getUserAccount() { return userAccount; }
    public int getPassThrough() { return passThrough; }
    public int getNotifyType() { return notifyType; }
    public int getNotifyId() { return notifyId; }
    public boolean isNotified() { return isNotified; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCategory() { return category; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = new HashMap<>(extra); }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},passThrough={" + passThrough + "},alias={" + alias + "},topic={" + topic
                + "},userAccount={" + userAccount + "},content={" + content + "},description={" + description
                + "},title={" + title + "},isNotified={" + isNotified + "},notifyId={" + notifyId + "},notifyType={"
                + notifyType + "}, category={" + category + "}, extra={" + extra + "}";
    }
}
