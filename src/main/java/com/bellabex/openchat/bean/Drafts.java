package com.bellabex.openchat.bean;

/**
 * The unsent text a sender left in a conversation (a row of DraftTbl).
 */
public class Drafts {

    private String target;
    private String sender;
    private String content;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
