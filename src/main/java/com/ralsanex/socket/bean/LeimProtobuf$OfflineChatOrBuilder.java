/*
 * Read accessors shared by OfflineChat and its Builder: a presence check, and clientId as a String
 * or as UTF-8 bytes.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface LeimProtobuf$OfflineChatOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasClientId();

  public abstract String getClientId();

  public abstract ByteString getClientIdBytes();
}
