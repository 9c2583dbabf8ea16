/*
 * Read-only view shared by the Result message and its Builder: field getters, String and
 * ByteString forms of text fields, and presence checks.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LeimProtobuf$ResultOrBuilder extends MessageOrBuilder {

    String getClientId();

    ByteString getClientIdBytes();

    LeimProtobuf$MsgExtType getMsgExtType();

    String getResult();

    ByteString getResultBytes();

    int getStatus();

    boolean hasClientId();

    boolean hasMsgExtType();

    boolean hasResult();

    boolean hasStatus();
}
