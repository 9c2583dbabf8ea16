package im;

/**
 * A read-only view shared by the packet and its Builder, so code that only reads can take either
 * one. getAct never returns null, because unknown numbers show as UNRECOGNIZED. getCode returns 0
 * and the string getters return "" when the field is unset.
 */
public interface IMPacket$RspPacketOrBuilder extends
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
   * code
   * </pre>
   *
   * <code>int32 code = 3;</code>
   * @return The code.
   */
  int getCode();

  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @return The msg.
   */
  java.lang.String getMsg();
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @return The bytes for msg.
   */
  com.google.protobuf.ByteString
      getMsgBytes();

  /**
   * <pre>
   * data
   * </pre>
   *
   * <code>bytes data = 5;</code>
   * @return The data.
   */
  com.google.protobuf.ByteString getData();

  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @return The uid.
   */
  java.lang.String getUid();
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @return The filterAddr.
   */
  java.lang.String getFilterAddr();
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @return The bytes for filterAddr.
   */
  com.google.protobuf.ByteString
      getFilterAddrBytes();
}
