package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * <pre>
 * 响应包
 * </pre>
 *
 * Protobuf type {@code im.RspPacket}
 */
public final class IMPacket$RspPacket extends
    GeneratedMessageLite<
        IMPacket$RspPacket, IMPacket$RspPacket.Builder>
    implements
    IMPacket$RspPacketOrBuilder {
  /**
   * Strings and bytes start out empty rather than null, so writeTo, getSerializedSize and the
   * merge code can call isEmpty without null checks. seq, act and code keep their Java default of
   * 0.
   */
  private IMPacket$RspPacket() {
    msg_ = "";
    data_ = com.google.protobuf.ByteString.EMPTY;
    uid_ = "";
    filterAddr_ = "";
  }
  public static final int SEQ_FIELD_NUMBER = 1;
  private long seq_;
  /**
   * <pre>
   * seq
   * </pre>
   *
   * <code>int64 seq = 1;</code>
   * @return The seq.
   */
  @java.lang.Override
  public long getSeq() {
    return seq_;
  }
  /**
   * <pre>
   * seq
   * </pre>
   *
   * <code>int64 seq = 1;</code>
   * @param value The seq to set.
   */
  private void setSeq(long value) {

    seq_ = value;
  }
  /**
   * <pre>
   * seq
   * </pre>
   *
   * <code>int64 seq = 1;</code>
   */
  private void clearSeq() {

    seq_ = 0L;
  }

  public static final int ACT_FIELD_NUMBER = 2;
  private int act_;
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @return The enum numeric value on the wire for act.
   */
  @java.lang.Override
  public int getActValue() {
    return act_;
  }
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @return The act.
   */
  @java.lang.Override
  public IMPacket$ACTION getAct() {
    IMPacket$ACTION result = IMPacket$ACTION.forNumber(act_);
    // An act number with no constant stays as it is in act_ and shows up here as UNRECOGNIZED.
    // getActValue still returns the raw number.
    return result == null ? IMPacket$ACTION.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @param value The enum numeric value on the wire for act to set.
   */
  private void setActValue(int value) {
      // There is no range check, so any int is stored. A number without a constant later reads
      // back through getAct as UNRECOGNIZED.
      act_ = value;
  }
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   * @param value The act to set.
   */
  private void setAct(IMPacket$ACTION value) {
    // A null constant throws NullPointerException and leaves act_ unchanged.
    java.util.Objects.requireNonNull(value);
    act_ = value.getNumber();

  }
  /**
   * <pre>
   * action
   * </pre>
   *
   * <code>.im.ACTION act = 2;</code>
   */
  private void clearAct() {

    act_ = 0;
  }

  public static final int CODE_FIELD_NUMBER = 3;
  private int code_;
  /**
   * <pre>
   * code
   * </pre>
   *
   * <code>int32 code = 3;</code>
   * @return The code.
   */
  @java.lang.Override
  public int getCode() {
    return code_;
  }
  /**
   * <pre>
   * code
   * </pre>
   *
   * <code>int32 code = 3;</code>
   * @param value The code to set.
   */
  private void setCode(int value) {

    code_ = value;
  }
  /**
   * <pre>
   * code
   * </pre>
   *
   * <code>int32 code = 3;</code>
   */
  private void clearCode() {

    code_ = 0;
  }

  public static final int MSG_FIELD_NUMBER = 4;
  private java.lang.String msg_;
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @return The msg.
   */
  @java.lang.Override
  public java.lang.String getMsg() {
    return msg_;
  }
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @return The bytes for msg.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMsgBytes() {
    // The string is encoded again on every call, and each call returns a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(msg_);
  }
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @param value The msg to set.
   */
  private void setMsg(
      java.lang.String value) {
    java.util.Objects.requireNonNull(value);

    msg_ = value;
  }
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   */
  private void clearMsg() {

    msg_ = getDefaultInstance().getMsg();
  }
  /**
   * <pre>
   * msg
   * </pre>
   *
   * <code>string msg = 4;</code>
   * @param value The bytes for msg to set.
   */
  private void setMsgBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws here, before the field changes, so msg_ only ever holds text that could
    // be decoded.
    checkByteStringIsUtf8(value);

    msg_ = value.toStringUtf8();

  }

  public static final int DATA_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString data_;
  /**
   * <pre>
   * data
   * </pre>
   *
   * <code>bytes data = 5;</code>
   * @return The data.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
  /**
   * <pre>
   * data
   * </pre>
   *
   * <code>bytes data = 5;</code>
   * @param value The data to set.
   */
  private void setData(com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);

    data_ = value;
  }
  /**
   * <pre>
   * data
   * </pre>
   *
   * <code>bytes data = 5;</code>
   */
  private void clearData() {

    // Resets to the shared default, the empty byte string, which writeTo then leaves out.
    data_ = getDefaultInstance().getData();
  }

  public static final int UID_FIELD_NUMBER = 6;
  private java.lang.String uid_;
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @return The uid.
   */
  @java.lang.Override
  public java.lang.String getUid() {
    return uid_;
  }
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @return The bytes for uid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @param value The uid to set.
   */
  private void setUid(
      java.lang.String value) {
    java.util.Objects.requireNonNull(value);

    uid_ = value;
  }
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   */
  private void clearUid() {

    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 6;</code>
   * @param value The bytes for uid to set.
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws before uid_ changes.
    checkByteStringIsUtf8(value);

    uid_ = value.toStringUtf8();

  }

  public static final int FILTER_ADDR_FIELD_NUMBER = 7;
  private java.lang.String filterAddr_;
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @return The filterAddr.
   */
  @java.lang.Override
  public java.lang.String getFilterAddr() {
    return filterAddr_;
  }
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @return The bytes for filterAddr.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFilterAddrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(filterAddr_);
  }
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @param value The filterAddr to set.
   */
  private void setFilterAddr(
      java.lang.String value) {
    java.util.Objects.requireNonNull(value);

    filterAddr_ = value;
  }
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   */
  private void clearFilterAddr() {

    filterAddr_ = getDefaultInstance().getFilterAddr();
  }
  /**
   * <pre>
   * filter_addr
   * </pre>
   *
   * <code>string filter_addr = 7;</code>
   * @param value The bytes for filterAddr to set.
   */
  private void setFilterAddrBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws before filterAddr_ changes.
    checkByteStringIsUtf8(value);

    filterAddr_ = value.toStringUtf8();

  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A field equal to its default (0, ACTION_NULL or empty) is not written at all. A code of 0
    // and a missing code therefore look the same to the receiver. Fields are written in
    // field-number order.
    if (seq_ != 0L) {
      output.writeInt64(1, seq_);
    }
    // ACTION_NULL is number 0, so an act of 0 is skipped the same way as the other defaults.
    if (act_ != IMPacket$ACTION.ACTION_NULL.getNumber()) {
      output.writeEnum(2, act_);
    }
    // code is an int32 written as a plain varint. A negative code such as -1 is sign-extended and
    // takes 10 bytes plus 1 tag byte, against 1 byte for a value from 1 to 127.
    if (code_ != 0) {
      output.writeInt32(3, code_);
    }
    if (!msg_.isEmpty()) {
      output.writeString(4, getMsg());
    }
    if (!data_.isEmpty()) {
      output.writeBytes(5, data_);
    }
    if (!uid_.isEmpty()) {
      output.writeString(6, getUid());
    }
    if (!filterAddr_.isEmpty()) {
      output.writeString(7, getFilterAddr());
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. Once stored, the figure is reused on every
    // later call, so it is only right while the fields no longer change. The conditions below must
    // match writeTo exactly, or the declared length will not match the bytes written.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (seq_ != 0L) {
      size += CodedOutputStream.computeInt64Size(1, seq_);
    }
    if (act_ != IMPacket$ACTION.ACTION_NULL.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, act_);
    }
    if (code_ != 0) {
      size += CodedOutputStream.computeInt32Size(3, code_);
    }
    if (!msg_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, getMsg());
    }
    if (!data_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(5, data_);
    }
    if (!uid_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getUid());
    }
    if (!filterAddr_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(7, getFilterAddr());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Empty input parses to a message with every field at its default, so code reads as 0 and msg as
   * "".
   */
  public static IMPacket$RspPacket parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IMPacket$RspPacket parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMPacket$RspPacket parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IMPacket$RspPacket parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMPacket$RspPacket parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMPacket$RspPacket parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes.
   */
  public static IMPacket$RspPacket parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IMPacket$RspPacket parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMPacket$RspPacket parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMPacket$RspPacket parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the shared default instance. The builder copies it before the first change, so
    // the default itself is never altered.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IMPacket$RspPacket prototype) {
    // Copies only the prototype's non-default fields into a fresh builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   * 响应包
   * </pre>
   *
   * Protobuf type {@code im.RspPacket}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IMPacket$RspPacket, Builder> implements
      IMPacket$RspPacketOrBuilder {
    // Construct using IMPacket$RspPacket.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * seq
     * </pre>
     *
     * <code>int64 seq = 1;</code>
     * @return The seq.
     */
    @java.lang.Override
    public long getSeq() {
      return instance.getSeq();
    }
    /**
     * <pre>
     * seq
     * </pre>
     *
     * <code>int64 seq = 1;</code>
     * @param value The seq to set.
     * @return This builder for chaining.
     */
    public Builder setSeq(long value) {
      // The builder makes its instance its own before changing it, so messages it built earlier
      // keep their values. Every setter and clear below does the same.
      copyOnWrite();
      instance.setSeq(value);
      return this;
    }
    /**
     * <pre>
     * seq
     * </pre>
     *
     * <code>int64 seq = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSeq() {
      copyOnWrite();
      instance.clearSeq();
      return this;
    }

    /**
     * <pre>
     * action
     * </pre>
     *
     * <code>.im.ACTION act = 2;</code>
     * @return The enum numeric value on the wire for act.
     */
    @java.lang.Override
    public int getActValue() {
      return instance.getActValue();
    }
    /**
     * <pre>
     * action
     * </pre>
     *
     * <code>.im.ACTION act = 2;</code>
     * @param value The enum numeric value on the wire for act to set.
     * @return This builder for chaining.
     */
    public Builder setActValue(int value) {
      copyOnWrite();
      instance.setActValue(value);
      return this;
    }
    /**
     * <pre>
     * action
     * </pre>
     *
     * <code>.im.ACTION act = 2;</code>
     * @return The act.
     */
    @java.lang.Override
    public IMPacket$ACTION getAct() {
      return instance.getAct();
    }
    /**
     * <pre>
     * action
     * </pre>
     *
     * <code>.im.ACTION act = 2;</code>
     * @param value The act to set.
     * @return This builder for chaining.
     */
    public Builder setAct(IMPacket$ACTION value) {
      copyOnWrite();
      instance.setAct(value);
      return this;
    }
    /**
     * <pre>
     * action
     * </pre>
     *
     * <code>.im.ACTION act = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAct() {
      copyOnWrite();
      instance.clearAct();
      return this;
    }

    /**
     * <pre>
     * code
     * </pre>
     *
     * <code>int32 code = 3;</code>
     * @return The code.
     */
    @java.lang.Override
    public int getCode() {
      return instance.getCode();
    }
    /**
     * <pre>
     * code
     * </pre>
     *
     * <code>int32 code = 3;</code>
     * @param value The code to set.
     * @return This builder for chaining.
     */
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    /**
     * <pre>
     * code
     * </pre>
     *
     * <code>int32 code = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }

    /**
     * <pre>
     * msg
     * </pre>
     *
     * <code>string msg = 4;</code>
     * @return The msg.
     */
    @java.lang.Override
    public java.lang.String getMsg() {
      return instance.getMsg();
    }
    /**
     * <pre>
     * msg
     * </pre>
     *
     * <code>string msg = 4;</code>
     * @return The bytes for msg.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMsgBytes() {
      return instance.getMsgBytes();
    }
    /**
     * <pre>
     * msg
     * </pre>
     *
     * <code>string msg = 4;</code>
     * @param value The msg to set.
     * @return This builder for chaining.
     */
    public Builder setMsg(
        java.lang.String value) {
      copyOnWrite();
      instance.setMsg(value);
      return this;
    }
    /**
     * <pre>
     * msg
     * </pre>
     *
     * <code>string msg = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearMsg() {
      copyOnWrite();
      instance.clearMsg();
      return this;
    }
    /**
     * <pre>
     * msg
     * </pre>
     *
     * <code>string msg = 4;</code>
     * @param value The bytes for msg to set.
     * @return This builder for chaining.
     */
    public Builder setMsgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMsgBytes(value);
      return this;
    }

    /**
     * <pre>
     * data
     * </pre>
     *
     * <code>bytes data = 5;</code>
     * @return The data.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getData() {
      return instance.getData();
    }
    /**
     * <pre>
     * data
     * </pre>
     *
     * <code>bytes data = 5;</code>
     * @param value The data to set.
     * @return This builder for chaining.
     */
    public Builder setData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <pre>
     * data
     * </pre>
     *
     * <code>bytes data = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The uid.
     */
    @java.lang.Override
    public java.lang.String getUid() {
      return instance.getUid();
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The bytes for uid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return instance.getUidBytes();
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid(
        java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @param value The bytes for uid to set.
     * @return This builder for chaining.
     */
    public Builder setUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUidBytes(value);
      return this;
    }

    /**
     * <pre>
     * filter_addr
     * </pre>
     *
     * <code>string filter_addr = 7;</code>
     * @return The filterAddr.
     */
    @java.lang.Override
    public java.lang.String getFilterAddr() {
      return instance.getFilterAddr();
    }
    /**
     * <pre>
     * filter_addr
     * </pre>
     *
     * <code>string filter_addr = 7;</code>
     * @return The bytes for filterAddr.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFilterAddrBytes() {
      return instance.getFilterAddrBytes();
    }
    /**
     * <pre>
     * filter_addr
     * </pre>
     *
     * <code>string filter_addr = 7;</code>
     * @param value The filterAddr to set.
     * @return This builder for chaining.
     */
    public Builder setFilterAddr(
        java.lang.String value) {
      copyOnWrite();
      instance.setFilterAddr(value);
      return this;
    }
    /**
     * <pre>
     * filter_addr
     * </pre>
     *
     * <code>string filter_addr = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearFilterAddr() {
      copyOnWrite();
      instance.clearFilterAddr();
      return this;
    }
    /**
     * <pre>
     * filter_addr
     * </pre>
     *
     * <code>string filter_addr = 7;</code>
     * @param value The bytes for filterAddr to set.
     * @return This builder for chaining.
     */
    public Builder setFilterAddrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFilterAddrBytes(value);
      return this;
    }
  }
  /**
   * This is the single entry point the protobuf runtime calls to create, merge and parse messages
   * and to look up the parser. A MethodToInvoke with no case here ends in
   * UnsupportedOperationException.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IMPacket$RspPacket();
      }
      // Returns a non-null instance whatever the fields hold; no field is checked.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There is nothing to freeze: every field is a primitive, a String or a ByteString, and all
      // of these are immutable.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // Merge the fields set in the other message into this one
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        IMPacket$RspPacket other = (IMPacket$RspPacket) arg1;
        // A field counts as set only when it holds a non-default value. So a zero code or an empty
        // msg in other never overwrites the value here.
        seq_ = visitor.visitLong(seq_ != 0L, seq_, other.seq_ != 0L, other.seq_);
        act_ = visitor.visitInt(act_ != 0, act_, other.act_ != 0, other.act_);
        code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
        msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
            !other.msg_.isEmpty(), other.msg_);
        data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
            other.data_ != ByteString.EMPTY, other.data_);
        uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
            !other.uid_.isEmpty(), other.uid_);
        filterAddr_ = visitor.visitString(!filterAddr_.isEmpty(), filterAddr_,
            !other.filterAddr_.isEmpty(), other.filterAddr_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // A tag packs the field number and the wire type as number * 8 + type. code gives 3 *
            // 8 + 0 = 24. The length-delimited fields use type 2, from msg at 4 * 8 + 2 = 34 up to
            // filter_addr at 7 * 8 + 2 = 58. A tag of 0 means the input is used up.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                seq_ = input.readInt64();
                break;
              case 16:
                act_ = input.readEnum();
                break;
              case 24:
                code_ = input.readInt32();
                break;
              case 34:
                // Strings that are not valid UTF-8 are rejected here, the same check the Bytes
                // setters make.
                msg_ = input.readStringRequireUtf8();
                break;
              case 42:
                data_ = input.readBytes();
                break;
              case 50:
                uid_ = input.readStringRequireUtf8();
                break;
              case 58:
                filterAddr_ = input.readStringRequireUtf8();
                break;
              // Fields with no case above are skipped and not kept. skipField returns false on an
              // end-group tag, which also ends the loop.
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave as unchecked exceptions that carry the partly read message. Plain
            // I/O failures are first wrapped as InvalidProtocolBufferException, so the cause is
            // always of that type.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // This is also reached when the parse loop above finishes. The parsed values remain in
        // this object, and the return value is the default instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IMPacket$RspPacket> parser = PARSER;
        // PARSER is volatile, so a thread that sees it non-null also sees a fully built parser.
        // The lock makes sure only one parser is ever created.
        if (parser == null) {
          synchronized (IMPacket$RspPacket.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IMPacket$RspPacket>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final IMPacket$RspPacket DEFAULT_INSTANCE;
  static {
    // Built once at class load and then frozen. The clear methods and newBuilder read from it, so
    // it must never be changed.
    IMPacket$RspPacket defaultInstance = new IMPacket$RspPacket();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static IMPacket$RspPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request creates it.
   */
  private static volatile com.google.protobuf.Parser<IMPacket$RspPacket> PARSER;

  public static com.google.protobuf.Parser<IMPacket$RspPacket> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
