package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Shared read view of Ack and its builder.
 */
public interface LeimProtobuf$AckOrBuilder extends MessageOrBuilder {
    boolean hasMsgID();

    int getMsgID();

    boolean hasClientId();

    String getClientId();

    ByteString getClientIdBytes();
}
