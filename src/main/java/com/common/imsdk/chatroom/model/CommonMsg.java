/*
 * Comment subtype for a general message that carries a user and text content. Its constructor
 * always passes CommentType.COMMON to the superclass, together with the message id and the sender
 * and receiver ids.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

public class CommonMsg extends Comment implements Serializable {

    public UserPojo2 userPojo;
    public String content;

    public CommonMsg(String msg_id, String fromId, String toId) {
        super(CommentType.COMMON, msg_id, fromId, toId);
    }

    /**
     * Prints only the two fields declared here, not the inherited ids or type.
     */
    @Override
    public String toString() {
        return "CommonMsg{" +
                "userPojo=" + userPojo +
                ", content='" + content + '\'' +
                '}';
    }
}
