/*
 * Comment subtype for a picture payload such as a sticker, carrying the room id, the sender and a
 * Pics group. The constructor fixes the comment type to PLUGINS_PIC.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 表情等
 */

public class PluginsPicMsg extends Comment implements Serializable {
    public String roomId;
    public UserPojo2 userPojo;
    public Pics pics;

    public PluginsPicMsg(String msg_id, String fromId, String toId) {
        super(CommentType.PLUGINS_PIC, msg_id, fromId, toId);
    }

    /**
     * The printed pics value is the nested Pics toString.
     */
    @Override
    public String toString() {
        return "PluginsPicMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                ", pics=" + pics +
                '}';
    }
}
