/*
 * Comment subtype announcing that a user left a room, carrying the user and a member count. Its
 * serialVersionUID has the same value as LiveUserEnterRoomMsg, but the value is checked only
 * within each class, so the match has no effect on compatibility.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播用户加入和离开房间
 */

public class LiveUserLeaveRoomMsg extends Comment implements Serializable {
    /**
     * 序列化
     **/
    private static final long serialVersionUID = 6348916944456763217L;

    public UserPojo2 mUserPojo;
    /**
     * A count supplied by the sender, not computed here.
     */
    public int members;

    /**
     * This constructor also sets the comment type to CommentType.USER_QUIT_ROOM.
     */
    public LiveUserLeaveRoomMsg(String msg_id, String fromId, String toId) {
        super(CommentType.USER_QUIT_ROOM, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "LiveUserLeaveRoomMsg{" +
                "mUserPojo=" + mUserPojo +
                ", members=" + members +
                '}';
    }
}
