package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Shared read view of Login and its builder; clientToken is required for the message to be
 * initialized.
 */
public interface LeimProtobuf$LoginOrBuilder extends MessageOrBuilder {

  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  boolean hasClientToken();
  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  String getClientToken();
  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  ByteString
      getClientTokenBytes();
}
