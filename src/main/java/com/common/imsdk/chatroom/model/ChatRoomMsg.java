/*
 * Serializable holder for one chat-room message. It carries a type string, the sending user, the
 * text and where it came from, and callers set these public fields directly.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMsg implements Serializable {

    public String msgType;
    public UserPojo2 userPojo;
    public String msg;
    public String msgSource;


    /**
     * The printed label is ChatRoomMsgPojo, not the class name, so searches in the logs must use
     * that text.
     */
    @Override
    public String toString() {
        return "ChatRoomMsgPojo{" +
                "msgType='" + msgType + '\'' +
                ", userPojo=" + userPojo +
                ", msg='" + msg + '\'' +
                ", msgSource='" + msgSource + '\'' +
                '}';
    }
}
