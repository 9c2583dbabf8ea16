/*
 * Comment subtype signalling that a stream push has started, carrying the guest id and a play
 * string. The constructor fixes the comment type to START_PUSH.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

public class LiveStartPushMsg extends Comment implements Serializable {
    public String guestId;
    public String play;

    public LiveStartPushMsg(String msg_id, String fromId, String toId) {
        super(CommentType.START_PUSH, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "LiveStartPushMsg{" +
                "guestId='" + guestId + '\'' +
                ", play='" + play + '\'' +
                '}';
    }
}
