/*
 * Plain text chat message with sender and receiver ids, a long time value, a byte array named
 * padding, a conversation kind from ChatMsgType and a source string. Unlike most models here, it
 * does not implement Serializable.
 */
package com.common.imsdk.chatroom.model;

import java.util.Arrays;

public class TextMessage2 {

    public String text;
    public String msgId;
    public String fromuid;
    public String touid;
    public long time;
    public byte[] padding;
    public ChatMsgType convType;
    public String msgSource;



    /**
     * Arrays.toString prints each byte of padding, and a null array prints as null. A null
     * convType also prints as null.
     */
    @Override
    public String toString() {
        return "TextMessage{" +
                "text='" + text + '\'' +
                ", msgId='" + msgId + '\'' +
                ", fromuid='" + fromuid + '\'' +
                ", touid='" + touid + '\'' +
                ", time=" + time +
                ", padding=" + Arrays.toString(padding) +
                ", convType=" + convType +
                ", msgSource='" + msgSource + '\'' +
                '}';
    }
}
