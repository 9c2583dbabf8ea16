/*
 * Comment subtype for a system notice in a live room, with a room id, an integer type and text
 * content. The constructor fixes the comment type to SYSTEM_MESSAGE.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

/**
 * desc 直播的系统消息子类拓展
 */

public class LiveSystemMessageMsg extends Comment implements Serializable {

    /**
     * A fixed serialVersionUID lets earlier serialized instances still be read after compatible
     * field changes; changing this value breaks deserialization of older data.
     */
    private static final long serialVersionUID = 8396060058141030369L;

    public String roomid;
    /**
     * This int is separate from the comment type set in the constructor.
     */
    public int type;
    public String content;

    public LiveSystemMessageMsg(String msg_id, String fromId, String toId) {
        super(CommentType.SYSTEM_MESSAGE, msg_id, fromId, toId);
    }

    @Override
    public String toString() {
        return "LiveSystemMessageMsg{" +
                "roomid='" + roomid + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}
