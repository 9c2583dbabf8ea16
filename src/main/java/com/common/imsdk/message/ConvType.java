/*
 * Integer conversation kinds with a mapping from ChatMsgType; ConvType objects themselves only
 * carry an id and can be cloned or serialized.
 */
package com.common.imsdk.message;

import com.common.imsdk.chatroom.model.ChatMsgType;

import java.io.Serializable;

public class ConvType implements Serializable, Cloneable {
    public static int UNKNOWN = 0;
    public static int SINGLE = 1;//e.g. 私信
    public static int GROUP = 2;//e.g. 公会群聊
    public static int ROOM = 4; //e.g. 直播间

    public String id;

    private static final long serialVersionUID = 4487438066580265705L;

    /**
     * Compares by identity against four ChatMsgType values, so room gives 4; null or any other
     * value falls through to UNKNOWN.
     */
    public static int fromChatType(ChatMsgType type) {
        if (type == ChatMsgType.unknown) {
            return UNKNOWN;
        }
        if (type == ChatMsgType.single) {
            return SINGLE;
        }
        if (type == ChatMsgType.group) {
            return GROUP;
        }
        if (type == ChatMsgType.room) {
            return ROOM;
        }
        return UNKNOWN;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same id string.
        return super.clone();
    }

}
