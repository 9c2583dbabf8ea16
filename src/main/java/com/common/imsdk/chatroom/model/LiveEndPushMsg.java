/*
 * Comment subtype signalling that a stream push has ended, naming the guest in guestId. The
 * constructor fixes the comment type to END_PUSH.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

public class LiveEndPushMsg extends Comment implements Serializable {
    public String guestId;


    public LiveEndPushMsg(String msg_id, String fromId, String toId) {
        super(CommentType.END_PUSH, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "LiveEndPushMsg{" +
                "guestId='" + guestId + '\'' +
                '}';
    }
}
