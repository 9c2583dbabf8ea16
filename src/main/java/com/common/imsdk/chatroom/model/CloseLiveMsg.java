/*
 * Serializable record of a live stream ending, which names the room and the user in public fields
 * and prints them for debugging.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

/**
 * desc 直播结束
 */

public class CloseLiveMsg implements Serializable{
    public String roomId;
    public UserPojo2 userPojo;

    @Override
    public String toString() {
        return "CloseLiveMsg{" +
                "roomId='" + roomId + '\'' +
                ", userPojo=" + userPojo +
                '}';
    }
}
