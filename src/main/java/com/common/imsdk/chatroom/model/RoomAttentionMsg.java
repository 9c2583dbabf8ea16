/*
 * Comment subtype announcing a follow in a live room, naming the room, the user and a description.
 * The constructor fixes the comment type to ATTENTION.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播关注
 */

public class RoomAttentionMsg extends Comment implements Serializable {
    public String roomId;
    public UserPojo2 userPojo;
    public String desc;

    public RoomAttentionMsg(String msg_id, String fromId, String toId) {
        super(CommentType.ATTENTION, msg_id, fromId, toId);
    }


    /**
     * Prints only the declared fields, not the inherited ids.
     */
    @Override
    public String toString() {
        return "RoomAttentionMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                ", desc='" + desc + '\'' +
                '}';
    }
}
