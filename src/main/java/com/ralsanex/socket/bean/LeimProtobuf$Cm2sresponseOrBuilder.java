package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code can read fields from either.
 */
public  interface LeimProtobuf$Cm2sresponseOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>required uint32 status = 1;</code>
     */
    boolean hasStatus();
    /**
     * <code>required uint32 status = 1;</code>
     */
    int getStatus();

    /**
     * <code>optional string serverId = 2;</code>
     */
    boolean hasServerId();
    /**
     * <code>optional string serverId = 2;</code>
     */
    String getServerId();
    /**
     * <code>optional string serverId = 2;</code>
     */
    ByteString
    getServerIdBytes();
}
