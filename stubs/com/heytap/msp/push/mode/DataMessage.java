/* Plain stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push), not served: a pushed message. */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String messageID;
    private String title;
    private String content;
    private String description;

    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = messageID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    @Override
    public String toString() {
        return "messageID={" + messageID + "},title={" + title + "},content={" + content + "},description={" + description + "}";
    }
}
