/*
 * Comment subtype announcing that a user in a room is muted or unmuted, with isGag telling which.
 * Both constructors fix the comment type to GAG.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播禁言永久或者 解除禁言
 */
public class GagMsg extends Comment implements Serializable {

    /**
     * Sets only the comment type; the ids are not passed to the superclass.
     */
    public GagMsg() {
        super(CommentType.GAG);
    }

    public GagMsg(String msg_id, String fromId, String toId) {
        super(CommentType.GAG, msg_id, fromId, toId);
    }

    public UserPojo2 userPojo;
    /**
     * Stays false until the sender sets it; true marks the user as gagged.
     */
    public boolean isGag = false;
    public String roomId;

    @Override
    public String toString() {
        return "GagMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                ", isGag=" + isGag +
                '}';
    }
}
