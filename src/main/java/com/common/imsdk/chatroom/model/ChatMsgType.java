/*
 * Lists the kinds of conversation, and pairs each with a fixed integer code that is kept in value.
 */
package com.common.imsdk.chatroom.model;

public enum ChatMsgType {
    single(1),
    group(2),
    sub(3),
    room(4),//聊天室
    unknown(99);

    private final int value;

    ChatMsgType(int v) {
        this.value = v;
    }
}
