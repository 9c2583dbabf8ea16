package im;

/**
 * A read-only view shared by the packet and its Builder, so code that only reads can take either
 * one. getAct never returns null, because unknown numbers show as UNRECOGNIZED; getActValue gives
 * the raw number. The string getters return "" when the field is unset.
 */
public interface IMPacket$ReqPacketOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * seq
   * </pre>
   *
   * <code>int64 seq = 1;</code>
   * @return The seq.
   */
  long getSeq();

  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @return The enum numeric value on the wire for act.
   */
  int getActValue();
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @return The act.
   */
  IMPacket$ACTION getAct();

  /**
   * <pre>
   * param
   * </pre>
   *
   * <code>bytes param = 3;</code>
   * @return The param.
   */
  com.google.protobuf.ByteString getParam();

  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @return The token.
   */
  java.lang.String getToken();
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @return The bytes for token.
   */
  com.google.protobuf.ByteString
      getTokenBytes();

  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 5;</code>
   * @return The uid.
   */
  java.lang.String getUid();
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 5;</code>
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @return The clientAddr.
   */
  java.lang.String getClientAddr();
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @return The bytes for clientAddr.
   */
  com.google.protobuf.ByteString
      getClientAddrBytes();
}
