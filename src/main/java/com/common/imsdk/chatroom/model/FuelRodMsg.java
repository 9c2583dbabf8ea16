/*
 * Comment subtype carrying a level, a room id and a total count. Its fields are private and can
 * only be set through the constructor.
 */
package com.common.imsdk.chatroom.model;

import com.common.imsdk.message.Comment;

import java.io.Serializable;

public class FuelRodMsg extends Comment implements Serializable {

    private int level;
    private String roomId;
    /**
     * Held as a String, so no numeric check is made on the count.
     */
    private String totalCount;

    public FuelRodMsg(int level, String roomId, String totalCount, String fromId, String toId) {
        // roomId goes into the argument slot where the other subclasses pass msg_id, so every
        // message built for the same room gets that room id in that slot.
        super(CommentType.FUELROD, roomId, fromId, toId);
        this.level = level;
        this.roomId = roomId;
        this.totalCount = totalCount;
    }


    @Override
    public String toString() {
        return "FuelRodMsg{" +
                "level=" + level +
                ", roomId='" + roomId + '\'' +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }
}
