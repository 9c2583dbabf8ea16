/*
 * Comment subtype announcing that a user entered a live room, carrying the room id, the user, a
 * description and a member count. The constructor fixes the comment type to USER_ENTER_ROOM.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播用户加入和离开房间_进入房间子类拓展
 */

public class LiveUserEnterRoomMsg extends Comment implements Serializable {
    /**
     * 序列化
     **/
    private static final long serialVersionUID = 6348916944456763217L;

    public String roomId;
    public UserPojo2 mUserPojo;
    public String desc;
    /**
     * The member count is whatever the sender set; nothing in this class keeps it in step with
     * later join or leave events.
     */
    public int members;

    public LiveUserEnterRoomMsg(String msg_id, String fromId, String toId) {
        super(CommentType.USER_ENTER_ROOM, msg_id, fromId, toId);
    }


    @Override
    public String toString() {
        return "LiveUserEnterRoomMsg{" +
                "roomId='" + roomId + '\'' +
                ", mUserPojo=" + mUserPojo +
                ", desc='" + desc + '\'' +
                ", members=" + members +
                '}';
    }
}
