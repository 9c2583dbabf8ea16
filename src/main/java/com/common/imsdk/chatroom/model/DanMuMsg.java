/*
 * Comment subtype for a live-stream bullet comment, holding the room id, the sender and the text.
 * Both constructors fix the comment type to DANMU.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc  直播弹幕
 */

public class DanMuMsg extends Comment implements Serializable {
    public String roomId;
    public UserPojo2 userPojo;
    public String content;

    /**
     * Passes only the comment type to the superclass and no message or party ids.
     */
    public DanMuMsg() {
        super(CommentType.DANMU);
    }

    /**
     * Use this form when the message id and the sender and receiver ids are already known.
     */
    public DanMuMsg(String msg_id, String fromId, String toId) {
        super(CommentType.DANMU, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "DanMuMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                ", content='" + content + '\'' +
                '}';
    }
}
