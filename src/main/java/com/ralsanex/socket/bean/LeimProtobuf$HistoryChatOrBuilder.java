/*
 * Declares the read accessors shared by a message and its builder: two strings, each also readable
 * as raw bytes, a long and an int, each with a presence check.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LeimProtobuf$HistoryChatOrBuilder extends MessageOrBuilder {

  /** clientId 用户ID */
  boolean hasClientId();
  String getClientId();
  ByteString
      getClientIdBytes();

  boolean hasOppoClientId();
  String getOppoClientId();
  ByteString
      getOppoClientIdBytes();

  boolean hasStartTime();
  long getStartTime();

  boolean hasChatCount();
  int getChatCount();
}
