package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * A repost message as it is sent: the message type as its id and the body (a RepostBody) as JSON
 * text.
 */
public class RepostMsgInfo implements Serializable {

    private int id;
    private String body;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
