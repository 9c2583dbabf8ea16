/*
 * Comment subtype for a system message that combines a user, a description, an ups counter, an
 * icon URL and a user type. The constructor fixes the comment type to MIX_SYSTEM_MESSAGE.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 正式系统消息
 */

public class MixSystemMsg extends Comment implements Serializable {

    public UserPojo2 userPojo;
    public String desc;
    public long ups;
    public String iconUrl;
    public int userType;

    public MixSystemMsg(String msg_id, String fromId, String toId) {
        super(CommentType.MIX_SYSTEM_MESSAGE, msg_id, fromId, toId);
    }

    /**
     * Prints iconUrl first, so the output order differs from the order of the declarations.
     */
    @Override
    public String toString() {
        return "MixSystemMsg{" +
                "iconUrl='" + iconUrl + '\'' +
                ", ups=" + ups +
                ", desc='" + desc + '\'' +
                ", userPojo=" + userPojo +
                ", userType=" + userType +
                '}';
    }
}
