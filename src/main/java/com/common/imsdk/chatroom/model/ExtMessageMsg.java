/*
 * Comment subtype for extension messages whose comment type is chosen by the caller instead of
 * being fixed. It carries a sender and text content.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

public class ExtMessageMsg extends Comment implements Serializable {
    public UserPojo2 mUserPojo;
    public String content;

    /**
     * Unlike the sibling message classes, the type is a parameter here, so one class can carry
     * several CommentType values.
     */
    public ExtMessageMsg(CommentType commentType, String msg_id, String fromId, String toId) {
        super(commentType, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "ExtMessageMsg{" +
                "mUserPojo=" + mUserPojo +
                ", content='" + content + '\'' +
                '}';
    }
}
