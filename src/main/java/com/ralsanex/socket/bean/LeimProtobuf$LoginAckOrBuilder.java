package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Shared read view of LoginAck and its builder; only status is required, clientId and errMsg may
 * be absent.
 */
public interface LeimProtobuf$LoginAckOrBuilder extends MessageOrBuilder {

  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  boolean hasStatus();
  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  int getStatus();

  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  boolean hasClientId();
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  String getClientId();
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  ByteString
      getClientIdBytes();

  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  boolean hasErrMsg();
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  String getErrMsg();
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  ByteString
      getErrMsgBytes();
}
