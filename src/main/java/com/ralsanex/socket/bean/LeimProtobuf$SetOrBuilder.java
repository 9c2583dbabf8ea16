/*
 * Read-only view shared by the Set message and its Builder: getters, String and ByteString forms,
 * and presence checks.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LeimProtobuf$SetOrBuilder extends MessageOrBuilder {

    String getClientId();

    ByteString getClientIdBytes();

    LeimProtobuf$MsgExtType getMsgExtType();

    String getParams();

    ByteString getParamsBytes();

    boolean hasClientId();

    boolean hasMsgExtType();

    boolean hasParams();
}
