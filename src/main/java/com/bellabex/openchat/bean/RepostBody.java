package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * The body of a repost (shared feed) message: its content type and what is shared.
 */
public class RepostBody implements Serializable {

    private String type;
    private RepostMsgData data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RepostMsgData getData() {
        return data;
    }

    public void setData(RepostMsgData data) {
        this.data = data;
    }
}
