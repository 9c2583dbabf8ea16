package im;

/**
 * Read-only view that both the message and its Builder implement, so code can read fields from
 * either without building a message first.
 */
public interface IMMessage$MessageSendReqParamOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  int getReceptionValue();
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  IMPacket$RECEPTION getReception();

  /**
   * <code>string receiver = 2;</code>
   */
  String getReceiver();
  /**
   * <code>string receiver = 2;</code>
   */
  com.google.protobuf.ByteString
      getReceiverBytes();

  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  String getType();
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  String getPayload();
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  com.google.protobuf.ByteString
      getPayloadBytes();
}
