package im;

import java.io.IOException;

/**
 * Protobuf type {@code im.MessageSendReqParam}
 */
public  final class IMMessage$MessageSendReqParam extends
        com.google.protobuf.GeneratedMessageLite<
                IMMessage$MessageSendReqParam, IMMessage$MessageSendReqParam.Builder> implements
        IMMessage$MessageSendReqParamOrBuilder {
  /**
   * Strings start empty rather than null so writeTo, getSerializedSize and the VISIT merge can
   * call isEmpty() without a null check; reception_ keeps the int default 0.
   */
  private IMMessage$MessageSendReqParam() {
    receiver_ = "";
    type_ = "";
    payload_ = "";
  }
  public static final int RECEPTION_FIELD_NUMBER = 1;
  private int reception_;
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  public int getReceptionValue() {
    return reception_;
  }
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  public IMPacket$RECEPTION getReception() {
    // forNumber returns null for a number this enum does not know, for example one sent by a peer
    // with a newer schema; it is mapped to UNRECOGNIZED so callers never get null, while
    // getReceptionValue still returns the raw number.
    IMPacket$RECEPTION result = IMPacket$RECEPTION.forNumber(reception_);
    return result == null ? IMPacket$RECEPTION.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  private void setReceptionValue(int value) {
    // Stores any int unchecked, so an unknown enum number survives a round trip and is written
    // back out unchanged.
    reception_ = value;
  }
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  private void setReception(IMPacket$RECEPTION value) {
    if (value == null) {
      throw new NullPointerException();
    }

    reception_ = value.getNumber();
  }
  /**
   * <pre>
   *信道
   * </pre>
   *
   * <code>.im.RECEPTION reception = 1;</code>
   */
  private void clearReception() {

    // Zero is the proto3 default for an enum; writeTo skips the field only when reception_ equals
    // RECEPTION_NULL's number.
    reception_ = 0;
  }

  public static final int RECEIVER_FIELD_NUMBER = 2;
  private String receiver_;
  /**
   * <code>string receiver = 2;</code>
   */
  public String getReceiver() {
    return receiver_;
  }
  /**
   * <code>string receiver = 2;</code>
   */
  public com.google.protobuf.ByteString
      getReceiverBytes() {
    // Encodes a fresh ByteString on each call, so a caller that needs the bytes more than once
    // should keep the result.
    return com.google.protobuf.ByteString.copyFromUtf8(receiver_);
  }
  /**
   * <code>string receiver = 2;</code>
   */
  private void setReceiver(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    receiver_ = value;
  }
  /**
   * <code>string receiver = 2;</code>
   */
  private void clearReceiver() {

    // Resets to the default instance's value, which the private constructor sets to the empty
    // string, so a cleared field is left out of serialization.
    receiver_ = getDefaultInstance().getReceiver();
  }
  /**
   * <code>string receiver = 2;</code>
   */
  private void setReceiverBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects bytes that are not valid UTF-8 before they are stored, so the field always holds
    // text that re-encodes to the same bytes.
    checkByteStringIsUtf8(value);

    receiver_ = value.toStringUtf8();
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private String type_;
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public String getType() {
    return type_;
  }
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public com.google.protobuf.ByteString
      getTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(type_);
  }
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    type_ = value;
  }
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void clearType() {

    type_ = getDefaultInstance().getType();
  }
  /**
   * <pre>
   *消息类型
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setTypeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    type_ = value.toStringUtf8();
  }

  public static final int PAYLOAD_FIELD_NUMBER = 4;
  private String payload_;
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  public String getPayload() {
    return payload_;
  }
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  public com.google.protobuf.ByteString
      getPayloadBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(payload_);
  }
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  private void setPayload(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    payload_ = value;
  }
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  private void clearPayload() {

    payload_ = getDefaultInstance().getPayload();
  }
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string payload = 4;</code>
   */
  private void setPayloadBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    payload_ = value.toStringUtf8();
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Proto3 fields that hold their default are not put on the wire; a reader that gets no field 1
    // sees 0 again.
    if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
      output.writeEnum(1, reception_);
    }
    if (!receiver_.isEmpty()) {
      output.writeString(2, getReceiver());
    }
    if (!type_.isEmpty()) {
      output.writeString(3, getType());
    }
    if (!payload_.isEmpty()) {
      output.writeString(4, getPayload());
    }
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSerializedSize after the first call, with -1 meaning not yet
    // computed; this holds only while the message is not changed, and the Builder's copyOnWrite
    // keeps built messages from being changed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each check here must match the one in writeTo, or the computed size will differ from the
    // bytes actually written.
    if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, reception_);
    }
    if (!receiver_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getReceiver());
    }
    if (!type_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getType());
    }
    if (!payload_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, getPayload());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static IMMessage$MessageSendReqParam parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMMessage$MessageSendReqParam parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMMessage$MessageSendReqParam parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMMessage$MessageSendReqParam parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMMessage$MessageSendReqParam parseFrom(java.io.InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMMessage$MessageSendReqParam parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMMessage$MessageSendReqParam parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IMMessage$MessageSendReqParam parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMMessage$MessageSendReqParam parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMMessage$MessageSendReqParam parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the immutable default instance; its first setter call copies the
    // state through copyOnWrite, so the shared default is never changed.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IMMessage$MessageSendReqParam prototype) {
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code im.MessageSendReqParam}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IMMessage$MessageSendReqParam, Builder> implements
      IMMessage$MessageSendReqParamOrBuilder {
    // Construct using im.IMMessage$MessageSendReqParam.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *信道
     * </pre>
     *
     * <code>.im.RECEPTION reception = 1;</code>
     */
    public int getReceptionValue() {
      return instance.getReceptionValue();
    }
    /**
     * <pre>
     *信道
     * </pre>
     *
     * <code>.im.RECEPTION reception = 1;</code>
     */
    public Builder setReceptionValue(int value) {
      // Copies the message before changing it, so messages already returned by build() keep their
      // values.
      copyOnWrite();
      instance.setReceptionValue(value);
      return this;
    }
    /**
     * <pre>
     *信道
     * </pre>
     *
     * <code>.im.RECEPTION reception = 1;</code>
     */
    public IMPacket$RECEPTION getReception() {
      return instance.getReception();
    }
    /**
     * <pre>
     *信道
     * </pre>
     *
     * <code>.im.RECEPTION reception = 1;</code>
     */
    public Builder setReception(IMPacket$RECEPTION value) {
      copyOnWrite();
      instance.setReception(value);
      return this;
    }
    /**
     * <pre>
     *信道
     * </pre>
     *
     * <code>.im.RECEPTION reception = 1;</code>
     */
    public Builder clearReception() {
      copyOnWrite();
      instance.clearReception();
      return this;
    }

    /**
     * <code>string receiver = 2;</code>
     */
    public String getReceiver() {
      return instance.getReceiver();
    }
    /**
     * <code>string receiver = 2;</code>
     */
    public com.google.protobuf.ByteString
        getReceiverBytes() {
      return instance.getReceiverBytes();
    }
    /**
     * <code>string receiver = 2;</code>
     */
    public Builder setReceiver(
        String value) {
      copyOnWrite();
      instance.setReceiver(value);
      return this;
    }
    /**
     * <code>string receiver = 2;</code>
     */
    public Builder clearReceiver() {
      copyOnWrite();
      instance.clearReceiver();
      return this;
    }
    /**
     * <code>string receiver = 2;</code>
     */
    public Builder setReceiverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setReceiverBytes(value);
      return this;
    }

    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public String getType() {
      return instance.getType();
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return instance.getTypeBytes();
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder setType(
        String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTypeBytes(value);
      return this;
    }

    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string payload = 4;</code>
     */
    public String getPayload() {
      return instance.getPayload();
    }
    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string payload = 4;</code>
     */
    public com.google.protobuf.ByteString
        getPayloadBytes() {
      return instance.getPayloadBytes();
    }
    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string payload = 4;</code>
     */
    public Builder setPayload(
        String value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }
    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string payload = 4;</code>
     */
    public Builder clearPayload() {
      copyOnWrite();
      instance.clearPayload();
      return this;
    }
    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string payload = 4;</code>
     */
    public Builder setPayloadBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPayloadBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IMMessage$MessageSendReqParam();
      }
      // Returns a non-null object, which means the message is always initialized because proto3
      // has no required fields.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        IMMessage$MessageSendReqParam other = (IMMessage$MessageSendReqParam) arg1;
        // Merge rule: a field of other that holds its default (0 or "") does not overwrite the
        // current value, so merging can never clear a field.
        reception_ = visitor.visitInt(reception_ != 0,
            reception_, other.reception_ != 0, other.reception_);
        receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_,
            !other.receiver_.isEmpty(), other.receiver_);
        type_ = visitor.visitString(!type_.isEmpty(), type_,
            !other.type_.isEmpty(), other.type_);
        payload_ = visitor.visitString(!payload_.isEmpty(), payload_,
            !other.payload_.isEmpty(), other.payload_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field number << 3) | wire type. For example 8 = field 1 varint, 18 = field
            // 2 length-delimited, 26 = field 3, 34 = field 4; 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped rather than kept; skipField returns false
                // on an end-group tag, which also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();

                // The raw number is kept even when the enum does not know it; getReception then
                // maps it to UNRECOGNIZED.
                reception_ = rawValue;
                break;
              }
              case 18: {
                // Invalid UTF-8 on the wire makes the parse fail with an exception instead of
                // storing damaged text.
                String s = input.readStringRequireUtf8();

                receiver_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                type_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                payload_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in
          // RuntimeException along with the partly filled message. Plain IOExceptions are first
          // turned into InvalidProtocolBufferException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // after merging, the default instance is returned
      case GET_DEFAULT_INSTANCE: {
        // MERGE_FROM_STREAM falls through to here on purpose once the loop ends, which is why
        // fallthrough warnings are suppressed.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking creates the parser lazily once; it relies on PARSER being
        // volatile so other threads see a fully built parser.
        if (PARSER == null) {    synchronized (IMMessage$MessageSendReqParam.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<IMMessage$MessageSendReqParam>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for a MethodToInvoke value that has no case above.
    throw new UnsupportedOperationException();
  }


  private static final IMMessage$MessageSendReqParam DEFAULT_INSTANCE;
  private static volatile com.google.protobuf.Parser<IMMessage$MessageSendReqParam> PARSER;

  public static IMMessage$MessageSendReqParam getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.protobuf.Parser<IMMessage$MessageSendReqParam> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static {
    DEFAULT_INSTANCE = new IMMessage$MessageSendReqParam();
    // The shared default is frozen before any other code can get it, since every parser and
    // builder starts from it.
    DEFAULT_INSTANCE.makeImmutable();
  }

}
