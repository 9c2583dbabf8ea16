/*
 * Comment subtype for a gift sent in a live room. It holds the room, the sender, the gift id,
 * count, amount, picture and description, and its comment type is fixed to PROPS.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播用户送礼物 子类拓展 amount
 */

public class LivePropChatMsg extends Comment implements Serializable {

    public String roomId;
    public UserPojo2 mUserPojo;
    public String giftId;
    /**
     * giftNum and mAmount are stored separately, and nothing here derives one from the other, so
     * the sender must keep them consistent.
     */
    public int giftNum;
    public long mAmount;
    public String giftPic;
    public String desc;

    public LivePropChatMsg(String msg_id, String fromId, String toId) {
        super(CommentType.PROPS, msg_id, fromId, toId);
    }

    /**
     * Prints every field declared here but none of the inherited ones.
     */
    @Override
    public String toString() {
        return "LivePropChatMsg{" +
                "roomId='" + roomId + '\'' +
                ", mUserPojo=" + mUserPojo +
                ", giftId='" + giftId + '\'' +
                ", giftNum=" + giftNum +
                ", mAmount=" + mAmount +
                ", giftPic='" + giftPic + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
