/*
 * Read access to HistoryChatAck fields, implemented by both the immutable message and its Builder,
 * so callers can read clientId, status and chat list entries from either without building first.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LeimProtobuf$HistoryChatAckOrBuilder extends MessageOrBuilder {
    LeimProtobuf$ChatList getChatList(int i);

    int getChatListCount();

    List<LeimProtobuf$ChatList> getChatListList();

    LeimProtobuf$ChatListOrBuilder getChatListOrBuilder(int i);

    List<? extends LeimProtobuf$ChatListOrBuilder> getChatListOrBuilderList();

    String getClientId();

    ByteString getClientIdBytes();

    int getStatus();

    boolean hasClientId();

    boolean hasStatus();
}
