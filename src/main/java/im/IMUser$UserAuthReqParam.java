package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * <pre>
 *请求类型
 * </pre>
 *
 * Protobuf type {@code UserAuthReqParam}
 */
public  final class IMUser$UserAuthReqParam extends
    GeneratedMessageLite<
        IMUser$UserAuthReqParam, IMUser$UserAuthReqParam.Builder> implements
    // @@protoc_insertion_point(message_implements:UserAuthReqParam)
    IMUser$UserAuthReqParamOrBuilder {
  /**
   * Both strings start as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize
   * and VISIT never meet a null.
   */
  private IMUser$UserAuthReqParam() {
    link_ = "";
    deviceToken_ = "";
  }
  public static final int WITH_SYNC_FIELD_NUMBER = 1;
  private boolean withSync_;
  /**
   * <code>bool with_sync = 1;</code>
   */
  @java.lang.Override
  public boolean getWithSync() {
    return withSync_;
  }
  /**
   * <code>bool with_sync = 1;</code>
   */
  private void setWithSync(boolean value) {
    
    withSync_ = value;
  }
  /**
   * <code>bool with_sync = 1;</code>
   */
  private void clearWithSync() {
    
    withSync_ = false;
  }

  public static final int LINK_FIELD_NUMBER = 2;
  private String link_;
  /**
   * <code>string link = 2;</code>
   */
  @java.lang.Override
  public String getLink() {
    return link_;
  }
  /**
   * <code>string link = 2;</code>
   */
  @java.lang.Override
  public ByteString
      getLinkBytes() {
    // Encodes anew on every call and returns a fresh ByteString that reflects the current link_.
    return ByteString.copyFromUtf8(link_);
  }
  /**
   * <code>string link = 2;</code>
   */
  private void setLink(
      String value) {
    Objects.requireNonNull(value);
    
    link_ = value;
  }
  /**
   * <code>string link = 2;</code>
   */
  private void clearLink() {
    
    // Reads "" from the frozen default instance, which is created in the static block before any
    // instance can be cleared.
    link_ = getDefaultInstance().getLink();
  }
  /**
   * <code>string link = 2;</code>
   */
  private void setLinkBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    // Rejects malformed UTF-8 here, the same rule readStringRequireUtf8 applies when parsing.
    checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();
    
  }

  public static final int DEVICE_TOKEN_FIELD_NUMBER = 3;
  private String deviceToken_;
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  @java.lang.Override
  public String getDeviceToken() {
    return deviceToken_;
  }
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  @java.lang.Override
  public ByteString
      getDeviceTokenBytes() {
    return ByteString.copyFromUtf8(deviceToken_);
  }
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  private void setDeviceToken(
      String value) {
    Objects.requireNonNull(value);
    
    deviceToken_ = value;
  }
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  private void clearDeviceToken() {
    
    deviceToken_ = getDefaultInstance().getDeviceToken();
  }
  /**
   * <pre>
   * 设备token
   * </pre>
   *
   * <code>string device_token = 3;</code>
   */
  private void setDeviceTokenBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    checkByteStringIsUtf8(value);
    deviceToken_ = value.toStringUtf8();
    
  }

  public static final int DEVICE_OS_FIELD_NUMBER = 4;
  private int deviceOs_;
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  @java.lang.Override
  public int getDeviceOsValue() {
    return deviceOs_;
  }
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  @java.lang.Override
  public IMPacket$DEVICE_OS getDeviceOs() {
    // Numbers this enum type does not know become UNRECOGNIZED. getDeviceOsValue still returns the
    // raw number, so nothing is lost.
    IMPacket$DEVICE_OS result = IMPacket$DEVICE_OS.forNumber(deviceOs_);
    return result == null ? IMPacket$DEVICE_OS.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  private void setDeviceOsValue(int value) {
      // Stores any int unchecked, including numbers the enum does not define.
      deviceOs_ = value;
  }
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  private void setDeviceOs(IMPacket$DEVICE_OS value) {
    Objects.requireNonNull(value);
    
    deviceOs_ = value.getNumber();
  }
  /**
   * <pre>
   *移动端系统
   * </pre>
   *
   * <code>.DEVICE_OS device_os = 4;</code>
   */
  private void clearDeviceOs() {
    
    deviceOs_ = 0;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Default values are never written, so a default message serializes to zero bytes. Every
    // condition here must match its twin in getSerializedSize, or the computed size will not match
    // the bytes written.
    if (withSync_) {
      output.writeBool(1, withSync_);
    }
    if (!link_.isEmpty()) {
      output.writeString(2, getLink());
    }
    if (!deviceToken_.isEmpty()) {
      output.writeString(3, getDeviceToken());
    }
    if (deviceOs_ != IMPacket$DEVICE_OS.DEVICE_OS_NULL.getNumber()) {
      output.writeEnum(4, deviceOs_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet
    int size = memoizedSerializedSize;
    // The cached size is reused without being recomputed. It holds only because fields change
    // through Builder.copyOnWrite, which mutates a copy rather than a built message.
    if (size != -1) return size;

    size = 0;
    if (withSync_) {
      size += CodedOutputStream
        .computeBoolSize(1, withSync_);
    }
    if (!link_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getLink());
    }
    if (!deviceToken_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getDeviceToken());
    }
    if (deviceOs_ != IMPacket$DEVICE_OS.DEVICE_OS_NULL.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, deviceOs_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static IMUser$UserAuthReqParam parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMUser$UserAuthReqParam parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMUser$UserAuthReqParam parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IMUser$UserAuthReqParam parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IMUser$UserAuthReqParam parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserAuthReqParam parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMUser$UserAuthReqParam parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserAuthReqParam parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IMUser$UserAuthReqParam parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IMUser$UserAuthReqParam parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IMUser$UserAuthReqParam prototype) {
    // Starts from the default and merges the prototype in. Under VISIT rules only its non-default
    // fields are carried over, which gives the same field values.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   *请求类型
   * </pre>
   *
   * Protobuf type {@code UserAuthReqParam}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IMUser$UserAuthReqParam, Builder> implements
      // @@protoc_insertion_point(builder_implements:UserAuthReqParam)
      IMUser$UserAuthReqParamOrBuilder {
    // Construct using IMUser.UserAuthReqParam.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool with_sync = 1;</code>
     */
    @java.lang.Override
    public boolean getWithSync() {
      return instance.getWithSync();
    }
    /**
     * <code>bool with_sync = 1;</code>
     */
    public Builder setWithSync(boolean value) {
      // copyOnWrite copies the instance before the first change, so messages already built from
      // this Builder keep their values.
      copyOnWrite();
      instance.setWithSync(value);
      return this;
    }
    /**
     * <code>bool with_sync = 1;</code>
     */
    public Builder clearWithSync() {
      copyOnWrite();
      instance.clearWithSync();
      return this;
    }

    /**
     * <code>string link = 2;</code>
     */
    @java.lang.Override
    public String getLink() {
      return instance.getLink();
    }
    /**
     * <code>string link = 2;</code>
     */
    @java.lang.Override
    public ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    /**
     * <code>string link = 2;</code>
     */
    public Builder setLink(
        String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    /**
     * <code>string link = 2;</code>
     */
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    /**
     * <code>string link = 2;</code>
     */
    public Builder setLinkBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLinkBytes(value);
      return this;
    }

    /**
     * <pre>
     * 设备token
     * </pre>
     *
     * <code>string device_token = 3;</code>
     */
    @java.lang.Override
    public String getDeviceToken() {
      return instance.getDeviceToken();
    }
    /**
     * <pre>
     * 设备token
     * </pre>
     *
     * <code>string device_token = 3;</code>
     */
    @java.lang.Override
    public ByteString
        getDeviceTokenBytes() {
      return instance.getDeviceTokenBytes();
    }
    /**
     * <pre>
     * 设备token
     * </pre>
     *
     * <code>string device_token = 3;</code>
     */
    public Builder setDeviceToken(
        String value) {
      copyOnWrite();
      instance.setDeviceToken(value);
      return this;
    }
    /**
     * <pre>
     * 设备token
     * </pre>
     *
     * <code>string device_token = 3;</code>
     */
    public Builder clearDeviceToken() {
      copyOnWrite();
      instance.clearDeviceToken();
      return this;
    }
    /**
     * <pre>
     * 设备token
     * </pre>
     *
     * <code>string device_token = 3;</code>
     */
    public Builder setDeviceTokenBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDeviceTokenBytes(value);
      return this;
    }

    /**
     * <pre>
     *移动端系统
     * </pre>
     *
     * <code>.DEVICE_OS device_os = 4;</code>
     */
    @java.lang.Override
    public int getDeviceOsValue() {
      return instance.getDeviceOsValue();
    }
    /**
     * <pre>
     *移动端系统
     * </pre>
     *
     * <code>.DEVICE_OS device_os = 4;</code>
     */
    public Builder setDeviceOsValue(int value) {
      copyOnWrite();
      instance.setDeviceOsValue(value);
      return this;
    }
    /**
     * <pre>
     *移动端系统
     * </pre>
     *
     * <code>.DEVICE_OS device_os = 4;</code>
     */
    @java.lang.Override
    public IMPacket$DEVICE_OS getDeviceOs() {
      return instance.getDeviceOs();
    }
    /**
     * <pre>
     *移动端系统
     * </pre>
     *
     * <code>.DEVICE_OS device_os = 4;</code>
     */
    public Builder setDeviceOs(IMPacket$DEVICE_OS value) {
      copyOnWrite();
      instance.setDeviceOs(value);
      return this;
    }
    /**
     * <pre>
     *移动端系统
     * </pre>
     *
     * <code>.DEVICE_OS device_os = 4;</code>
     */
    public Builder clearDeviceOs() {
      copyOnWrite();
      instance.clearDeviceOs();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:UserAuthReqParam)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IMUser$UserAuthReqParam();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case IS_INITIALIZED: {
        // Returns a non-null value whatever the fields hold. No field here carries a required
        // check, so the message always counts as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated or map fields to freeze, so nothing needs doing.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        IMUser$UserAuthReqParam other = (IMUser$UserAuthReqParam) arg1;
        // Merge rule: a field in other wins only when it is non-default. For example, true merged
        // with false stays true, and "a" merged with "" stays "a".
        withSync_ = visitor.visitBoolean(withSync_, withSync_,
            other.withSync_, other.withSync_);
        link_ = visitor.visitString(!link_.isEmpty(), link_,
            !other.link_.isEmpty(), other.link_);
        deviceToken_ = visitor.visitString(!deviceToken_.isEmpty(), deviceToken_,
            !other.deviceToken_.isEmpty(), other.deviceToken_);
        deviceOs_ = visitor.visitInt(deviceOs_ != 0, deviceOs_,
            other.deviceOs_ != 0, other.deviceOs_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is (field number << 3) | wire type. For example, 1<<3|0 = 8 (varint bool),
            // 2<<3|2 = 18 and 3<<3|2 = 26 (length-delimited strings), and 4<<3|0 = 32 (varint
            // enum).
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and not kept. skipField returns false on an end-group
                // tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                // When a field occurs more than once in the stream, the last value wins.
                withSync_ = input.readBool();
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                link_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                deviceToken_ = s;
                break;
              }
              case 32: {
                // The raw number is kept even if DEVICE_OS does not define it, so the value
                // round-trips through getDeviceOsValue.
                int rawValue = input.readEnum();

                deviceOs_ = rawValue;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave this function wrapped in RuntimeException, with the partly filled
            // message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }

      }
      // When the parse loop ends, control falls into this case, which the "fallthrough"
      // suppression allows for.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, so a parser created inside the lock is seen
        // fully built by other threads. At most one is created.
        if (PARSER == null) {    synchronized (IMUser$UserAuthReqParam.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<IMUser$UserAuthReqParam>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:UserAuthReqParam)
  private static final IMUser$UserAuthReqParam DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IMUser$UserAuthReqParam();
    // Freezing it lets the default be shared by every thread and serve as the prototype for
    // builders and parsers.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static IMUser$UserAuthReqParam getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IMUser$UserAuthReqParam> PARSER;

  public static Parser<IMUser$UserAuthReqParam> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
