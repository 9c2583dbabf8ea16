/*
 * Comment subtype announcing a share from a live room, naming the room, the user and a
 * description. The constructor fixes the comment type to SHARE.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播消息发送分享
 */

public class RoomShareMsg extends Comment implements Serializable {

    public String roomId;
    public UserPojo2 userPojo;
    public String desc;

    public RoomShareMsg(String msg_id, String fromId, String toId) {
        super(CommentType.SHARE, msg_id, fromId, toId);
    }


    /**
     * Prints only the declared fields, not the inherited ids.
     */
    @Override
    public String toString() {
        return "RoomShareMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                ", desc='" + desc + '\'' +
                '}';
    }
}
