package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code can read fields from either.
 */
public  interface LeimProtobuf$GetOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>required .MsgExtType msgExtType = 1;</code>
     */
    boolean hasMsgExtType();
    /**
     * <code>required .MsgExtType msgExtType = 1;</code>
     */
    LeimProtobuf$MsgExtType getMsgExtType();

    /**
     * <code>required string clientId = 2;</code>
     */
    boolean hasClientId();
    /**
     * <code>required string clientId = 2;</code>
     */
    String getClientId();
    /**
     * <code>required string clientId = 2;</code>
     */
    ByteString
    getClientIdBytes();
}
