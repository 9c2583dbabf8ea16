package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * <pre>
 * 请求包
 * </pre>
 *
 * Protobuf type {@code im.ReqPacket}
 */
public final class IMPacket$ReqPacket extends
    GeneratedMessageLite<
        IMPacket$ReqPacket, IMPacket$ReqPacket.Builder>
    implements
    IMPacket$ReqPacketOrBuilder {
  /**
   * Strings and bytes start out empty rather than null, so writeTo, getSerializedSize and the
   * merge code can call isEmpty without null checks. seq and act keep their Java default of 0.
   */
  private IMPacket$ReqPacket() {
    param_ = com.google.protobuf.ByteString.EMPTY;
    token_ = "";
    uid_ = "";
    clientAddr_ = "";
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

  public static final int PARAM_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString param_;
  /**
   * <pre>
   * param
   * </pre>
   *
   * <code>bytes param = 3;</code>
   * @return The param.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getParam() {
    return param_;
  }
  /**
   * <pre>
   * param
   * </pre>
   *
   * <code>bytes param = 3;</code>
   * @param value The param to set.
   */
  private void setParam(com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);

    param_ = value;
  }
  /**
   * <pre>
   * param
   * </pre>
   *
   * <code>bytes param = 3;</code>
   */
  private void clearParam() {

    // Resets to the shared default, the empty byte string, which writeTo then leaves out.
    param_ = getDefaultInstance().getParam();
  }

  public static final int TOKEN_FIELD_NUMBER = 4;
  private java.lang.String token_;
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @return The token.
   */
  @java.lang.Override
  public java.lang.String getToken() {
    return token_;
  }
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @return The bytes for token.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTokenBytes() {
    // The string is encoded again on every call, and each call returns a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(token_);
  }
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @param value The token to set.
   */
  private void setToken(
      java.lang.String value) {
    java.util.Objects.requireNonNull(value);

    token_ = value;
  }
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   */
  private void clearToken() {

    token_ = getDefaultInstance().getToken();
  }
  /**
   * <pre>
   * token
   * </pre>
   *
   * <code>string token = 4;</code>
   * @param value The bytes for token to set.
   */
  private void setTokenBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws here, before the field changes, so token_ only ever holds text that
    // could be decoded.
    checkByteStringIsUtf8(value);

    token_ = value.toStringUtf8();

  }

  public static final int UID_FIELD_NUMBER = 5;
  private java.lang.String uid_;
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 5;</code>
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
   * <code>string uid = 5;</code>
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
   * <code>string uid = 5;</code>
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
   * <code>string uid = 5;</code>
   */
  private void clearUid() {

    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <pre>
   * uid
   * </pre>
   *
   * <code>string uid = 5;</code>
   * @param value The bytes for uid to set.
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws before uid_ changes.
    checkByteStringIsUtf8(value);

    uid_ = value.toStringUtf8();

  }

  public static final int CLIENT_ADDR_FIELD_NUMBER = 6;
  private java.lang.String clientAddr_;
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @return The clientAddr.
   */
  @java.lang.Override
  public java.lang.String getClientAddr() {
    return clientAddr_;
  }
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @return The bytes for clientAddr.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getClientAddrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(clientAddr_);
  }
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @param value The clientAddr to set.
   */
  private void setClientAddr(
      java.lang.String value) {
    java.util.Objects.requireNonNull(value);

    clientAddr_ = value;
  }
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   */
  private void clearClientAddr() {

    clientAddr_ = getDefaultInstance().getClientAddr();
  }
  /**
   * <pre>
   * client_addr
   * </pre>
   *
   * <code>string client_addr = 6;</code>
   * @param value The bytes for clientAddr to set.
   */
  private void setClientAddrBytes(
      com.google.protobuf.ByteString value) {
    java.util.Objects.requireNonNull(value);
    // Invalid UTF-8 throws before clientAddr_ changes.
    checkByteStringIsUtf8(value);

    clientAddr_ = value.toStringUtf8();

  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A field equal to its default (0, ACTION_NULL or empty) is not written at all. A receiver
    // therefore cannot tell a seq of 0 from a missing one. Fields are written in field-number
    // order.
    if (seq_ != 0L) {
      output.writeInt64(1, seq_);
    }
    // ACTION_NULL is number 0, so an act of 0 is skipped the same way as the other defaults.
    if (act_ != IMPacket$ACTION.ACTION_NULL.getNumber()) {
      output.writeEnum(2, act_);
    }
    if (!param_.isEmpty()) {
      output.writeBytes(3, param_);
    }
    if (!token_.isEmpty()) {
      output.writeString(4, getToken());
    }
    if (!uid_.isEmpty()) {
      output.writeString(5, getUid());
    }
    if (!clientAddr_.isEmpty()) {
      output.writeString(6, getClientAddr());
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
      // seq is an int64, so a negative seq always takes 10 varint bytes plus 1 tag byte.
      size += CodedOutputStream.computeInt64Size(1, seq_);
    }
    if (act_ != IMPacket$ACTION.ACTION_NULL.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, act_);
    }
    if (!param_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, param_);
    }
    if (!token_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, getToken());
    }
    if (!uid_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, getUid());
    }
    if (!clientAddr_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getClientAddr());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Empty input parses to a message with every field at its default.
   */
  public static IMPacket$ReqPacket parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IMPacket$ReqPacket parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMPacket$ReqPacket parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IMPacket$ReqPacket parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMPacket$ReqPacket parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMPacket$ReqPacket parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes.
   */
  public static IMPacket$ReqPacket parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IMPacket$ReqPacket parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMPacket$ReqPacket parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMPacket$ReqPacket parseFrom(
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
  public static Builder newBuilder(IMPacket$ReqPacket prototype) {
    // Copies only the prototype's non-default fields into a fresh builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   * 请求包
   * </pre>
   *
   * Protobuf type {@code im.ReqPacket}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IMPacket$ReqPacket, Builder> implements
      IMPacket$ReqPacketOrBuilder {
    // Construct using IMPacket$ReqPacket.newBuilder()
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
     * param
     * </pre>
     *
     * <code>bytes param = 3;</code>
     * @return The param.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getParam() {
      return instance.getParam();
    }
    /**
     * <pre>
     * param
     * </pre>
     *
     * <code>bytes param = 3;</code>
     * @param value The param to set.
     * @return This builder for chaining.
     */
    public Builder setParam(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setParam(value);
      return this;
    }
    /**
     * <pre>
     * param
     * </pre>
     *
     * <code>bytes param = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearParam() {
      copyOnWrite();
      instance.clearParam();
      return this;
    }

    /**
     * <pre>
     * token
     * </pre>
     *
     * <code>string token = 4;</code>
     * @return The token.
     */
    @java.lang.Override
    public java.lang.String getToken() {
      return instance.getToken();
    }
    /**
     * <pre>
     * token
     * </pre>
     *
     * <code>string token = 4;</code>
     * @return The bytes for token.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return instance.getTokenBytes();
    }
    /**
     * <pre>
     * token
     * </pre>
     *
     * <code>string token = 4;</code>
     * @param value The token to set.
     * @return This builder for chaining.
     */
    public Builder setToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    /**
     * <pre>
     * token
     * </pre>
     *
     * <code>string token = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearToken() {
      copyOnWrite();
      instance.clearToken();
      return this;
    }
    /**
     * <pre>
     * token
     * </pre>
     *
     * <code>string token = 4;</code>
     * @param value The bytes for token to set.
     * @return This builder for chaining.
     */
    public Builder setTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTokenBytes(value);
      return this;
    }

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 5;</code>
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
     * <code>string uid = 5;</code>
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
     * <code>string uid = 5;</code>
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
     * <code>string uid = 5;</code>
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
     * <code>string uid = 5;</code>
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
     * client_addr
     * </pre>
     *
     * <code>string client_addr = 6;</code>
     * @return The clientAddr.
     */
    @java.lang.Override
    public java.lang.String getClientAddr() {
      return instance.getClientAddr();
    }
    /**
     * <pre>
     * client_addr
     * </pre>
     *
     * <code>string client_addr = 6;</code>
     * @return The bytes for clientAddr.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getClientAddrBytes() {
      return instance.getClientAddrBytes();
    }
    /**
     * <pre>
     * client_addr
     * </pre>
     *
     * <code>string client_addr = 6;</code>
     * @param value The clientAddr to set.
     * @return This builder for chaining.
     */
    public Builder setClientAddr(
        java.lang.String value) {
      copyOnWrite();
      instance.setClientAddr(value);
      return this;
    }
    /**
     * <pre>
     * client_addr
     * </pre>
     *
     * <code>string client_addr = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientAddr() {
      copyOnWrite();
      instance.clearClientAddr();
      return this;
    }
    /**
     * <pre>
     * client_addr
     * </pre>
     *
     * <code>string client_addr = 6;</code>
     * @param value The bytes for clientAddr to set.
     * @return This builder for chaining.
     */
    public Builder setClientAddrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClientAddrBytes(value);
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
        return new IMPacket$ReqPacket();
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
        IMPacket$ReqPacket other = (IMPacket$ReqPacket) arg1;
        // A field counts as set only when it holds a non-default value. So a zero or empty field
        // in other never overwrites the value here.
        seq_ = visitor.visitLong(seq_ != 0L, seq_, other.seq_ != 0L, other.seq_);
        act_ = visitor.visitInt(act_ != 0, act_, other.act_ != 0, other.act_);
        param_ = visitor.visitByteString(param_ != ByteString.EMPTY, param_,
            other.param_ != ByteString.EMPTY, other.param_);
        token_ = visitor.visitString(!token_.isEmpty(), token_,
            !other.token_.isEmpty(), other.token_);
        uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
            !other.uid_.isEmpty(), other.uid_);
        clientAddr_ = visitor.visitString(!clientAddr_.isEmpty(), clientAddr_,
            !other.clientAddr_.isEmpty(), other.clientAddr_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // A tag packs the field number and the wire type as number * 8 + type. seq gives 1 * 8
            // + 0 = 8 and act gives 2 * 8 + 0 = 16. Length-delimited fields use type 2, so param
            // gives 3 * 8 + 2 = 26. A tag of 0 means the input is used up.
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
              case 26:
                param_ = input.readBytes();
                break;
              case 34:
                // Strings that are not valid UTF-8 are rejected here, the same check the Bytes
                // setters make.
                token_ = input.readStringRequireUtf8();
                break;
              case 42:
                uid_ = input.readStringRequireUtf8();
                break;
              case 50:
                clientAddr_ = input.readStringRequireUtf8();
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
        com.google.protobuf.Parser<IMPacket$ReqPacket> parser = PARSER;
        // PARSER is volatile, so a thread that sees it non-null also sees a fully built parser.
        // The lock makes sure only one parser is ever created.
        if (parser == null) {
          synchronized (IMPacket$ReqPacket.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IMPacket$ReqPacket>(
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


  private static final IMPacket$ReqPacket DEFAULT_INSTANCE;
  static {
    // Built once at class load and then frozen. The clear methods and newBuilder read from it, so
    // it must never be changed.
    IMPacket$ReqPacket defaultInstance = new IMPacket$ReqPacket();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static IMPacket$ReqPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request creates it.
   */
  private static volatile com.google.protobuf.Parser<IMPacket$ReqPacket> PARSER;

  public static com.google.protobuf.Parser<IMPacket$ReqPacket> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
