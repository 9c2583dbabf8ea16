/*
 * Holds one group operation message with four fields and converts it to and from the protocol
 * buffer wire format: a required group id and type, plus an optional user name and extend string.
 * Instances are immutable and are made by the nested Builder, either through setters or by
 * mergeFrom reading tagged fields from a stream. buildPartial then copies the builder's values and
 * presence bits into a new message. Presence is tracked in bitField0_, one bit per field (1, 2, 4,
 * 8), and serialization writes only the fields whose bit is set. Each string field holds either a
 * String or a ByteString and is converted lazily, caching the form most recently asked for.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * Every static parseFrom and parseDelimitedFrom routes through Builder.buildParsed, so a parsed
 * message without both group id and type is rejected instead of returned.
 */
public final class WChatMessage$GroupOperation extends GeneratedMessage
  implements WChatMessage$GroupOperationOrBuilder
{
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Shared empty instance with no presence bits set. Its fields are filled by the static block
   * below, because the private constructor leaves them null.
   */
  private static final WChatMessage$GroupOperation defaultInstance = new WChatMessage$GroupOperation();
  public static final int GROUPID_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString: a String after a setter or getGroupId, a ByteString after
   * parsing or getGroupIdBytes.
   */
  Object groupId_;
  public static final int TYPE_FIELD_NUMBER = 2;
  ByteString type_;
  public static final int USERNAME_FIELD_NUMBER = 3;
  Object username_;
  public static final int EXTEND_FIELD_NUMBER = 4;
  Object extend_;
  /**
   * Presence bits: 0x1 group id, 0x2 type, 0x4 user name, 0x8 extend. A has* method is true only
   * when its bit is set, regardless of the field's value.
   */
  int bitField0_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize. -1 means not yet computed; it is safe to keep because a built
   * message's field contents never change.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    // Gives has-less reads of the default instance "" and empty bytes instead of null. These are
    // also the values that clearGroupId and the other clear methods copy back into a builder.
    defaultInstance.groupId_ = "";
    defaultInstance.type_ = ByteString.EMPTY;
    defaultInstance.username_ = "";
    defaultInstance.extend_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.groupOperationDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.groupOperationFieldAccessorTable;
  }

  private WChatMessage$GroupOperation() {
  }

  private WChatMessage$GroupOperation(WChatMessage$GroupOperation.Builder builder) {
    super(builder);
  }

  /**
   * Entry point used by Builder.buildPartial; the byte argument is ignored.
   */
  WChatMessage$GroupOperation(WChatMessage$GroupOperation.Builder builder, byte b) {
    this(builder);
  }

  public static WChatMessage$GroupOperation getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final WChatMessage$GroupOperation getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final boolean hasGroupId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final String getGroupId() {
    Object ref = this.groupId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    // The decoded String replaces the stored bytes only when they are valid UTF-8. Otherwise the
    // original bytes are kept, so re-serializing writes exactly what was parsed rather than a
    // lossy decoding.
    if (Internal.isValidUtf8(bytes)) {
      this.groupId_ = str;
    }
    return str;
  }

  /**
   * Encodes the String form once and stores the bytes, so getSerializedSize and writeTo, which
   * both call this, do not encode twice.
   */
  private ByteString getGroupIdBytes() {
    Object ref = this.groupId_;
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.groupId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final ByteString getType() {
    return this.type_;
  }

  @Override
  public final boolean hasUsername()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final String getUsername() {
    Object ref = this.username_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.username_ = str;
    }
    return str;
  }

  private ByteString getUsernameBytes() {
    Object ref = this.username_;
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.username_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasExtend()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final String getExtend() {
    Object ref = this.extend_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.extend_ = str;
    }
    return str;
  }

  private ByteString getExtendBytes() {
    Object ref = this.extend_;
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.extend_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // Only group id and type are required; a missing user name or extend does not make the message
    // uninitialized.
    if (!hasGroupId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Computes and caches the total size before any bytes are written. The value itself is not
    // used here.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      // Field numbers here must match the tags read in Builder.mergeFrom: field 1 with wire type 2
      // gives tag 10.
      output.writeBytes(1, getGroupIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getUsernameBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBytes(4, getExtendBytes());
    }
    // Unknown fields kept from parsing are written after the known fields, so data from
    // unrecognised field numbers survives a round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;
    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: a group id of "g1" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      i += CodedOutputStream.computeBytesSize(1, getGroupIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeBytesSize(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeBytesSize(4, getExtendBytes());
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    // Java serialization goes through the superclass's replacement object rather than serializing
    // these fields directly.
    return super.writeReplace();
  }

  public static WChatMessage$GroupOperation parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$GroupOperation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static WChatMessage$GroupOperation parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$GroupOperation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static WChatMessage$GroupOperation parseFrom(InputStream input) throws IOException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$GroupOperation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream input) throws IOException {
    WChatMessage$GroupOperation.Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end before a length
    // prefix, so null here means no more messages rather than an error.
    if (builder.mergeDelimitedFrom(input)) {
      return WChatMessage$GroupOperation.Builder.buildParsed(builder);
    }
    return null;
  }

  public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$GroupOperation.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return WChatMessage$GroupOperation.Builder.buildParsed(builder);
    }
    return null;
  }

  public static WChatMessage$GroupOperation parseFrom(CodedInputStream input) throws IOException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$GroupOperation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$GroupOperation.Builder newBuilder() {
    return WChatMessage$GroupOperation.Builder.create();
  }

  @Override
  public final WChatMessage$GroupOperation.Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Starts a builder holding a copy of the prototype's set fields and unknown fields; fields
   * without their presence bit are not copied.
   */
  public static WChatMessage$GroupOperation.Builder newBuilder(WChatMessage$GroupOperation prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public final WChatMessage$GroupOperation.Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final WChatMessage$GroupOperation.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder nested under a parent builder, used when this message is edited as a field
    // of another message.
    return new WChatMessage$GroupOperation.Builder(parent, (byte) 0);
  }

  public static final class Builder extends GeneratedMessage.Builder<WChatMessage$GroupOperation.Builder>
    implements WChatMessage$GroupOperationOrBuilder
  {
    /**
     * Same bit layout as the message's bitField0_; buildPartial copies it across unchanged.
     */
    private int bitField0_;

    private Object groupId_ = "";

    private ByteString type_ = ByteString.EMPTY;

    private Object username_ = "";

    private Object extend_ = "";

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.groupOperationDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return WChatMessage.groupOperationFieldAccessorTable;
    }

    Builder()
    {
      boolean bool = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
    }

    private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      boolean bool = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
    }

    Builder(GeneratedMessage.BuilderParent parent, byte b)
    {
      this(parent);
    }

    // Builds the message and reports missing required fields as a parse error.
    static WChatMessage$GroupOperation buildParsed(WChatMessage$GroupOperation.Builder builder)
      throws InvalidProtocolBufferException
    {
      // buildPartial never fails on missing fields, so the required check happens here on the
      // finished result.
      WChatMessage$GroupOperation result = builder.buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    static WChatMessage$GroupOperation.Builder create()
    {
      return new WChatMessage$GroupOperation.Builder();
    }

    @Override
    public final WChatMessage$GroupOperation.Builder clear()
    {
      super.clear();
      this.groupId_ = "";
      // -2 is ~0x1 and clears only the group id bit; -3, -5 and -9 likewise clear bits 0x2, 0x4
      // and 0x8.
      this.bitField0_ &= -2;
      this.type_ = ByteString.EMPTY;
      this.bitField0_ &= -3;
      this.username_ = "";
      this.bitField0_ &= -5;
      this.extend_ = "";
      this.bitField0_ &= -9;
      return this;
    }

    @Override
    public final WChatMessage$GroupOperation.Builder clone()
    {
      // Copies through a built snapshot, so the clone gets the set fields and unknown fields but
      // no link to this builder's parent.
      return new WChatMessage$GroupOperation.Builder().mergeFrom(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType()
    {
      return WChatMessage$GroupOperation.getDescriptor();
    }

    @Override
    public final WChatMessage$GroupOperation getDefaultInstanceForType() {
      return WChatMessage$GroupOperation.getDefaultInstance();
    }

    @Override
    public final WChatMessage$GroupOperation build() {
      WChatMessage$GroupOperation result = buildPartial();
      if (!result.isInitialized()) {
        // Unlike buildParsed, this throws the unchecked UninitializedMessageException, for callers
        // that assemble messages by hand.
        throw new UninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public final WChatMessage$GroupOperation buildPartial() {
      WChatMessage$GroupOperation result = new WChatMessage$GroupOperation(this, (byte) 0);
      int i = this.bitField0_;
      int j = 0;
      // Presence bits are copied one by one, but each field value is copied whether or not its bit
      // is set. An unset field therefore carries whatever the builder holds, usually its default.
      if ((i & 0x1) == 1) {
        j |= 1;
      }
      // Copies the reference as is, String or ByteString, so the message keeps the builder's
      // current representation.
      result.groupId_ = this.groupId_;
      if ((i & 0x2) == 2) {
        j |= 2;
      }
      result.type_ = this.type_;
      if ((i & 0x4) == 4) {
        j |= 4;
      }
      result.username_ = this.username_;
      if ((i & 0x8) == 8) {
        j |= 8;
      }
      result.extend_ = this.extend_;
      result.bitField0_ = j;
      onBuilt();
      return result;
    }

    @Override
    public final WChatMessage$GroupOperation.Builder mergeFrom(Message other)
    {
      if ((other instanceof WChatMessage$GroupOperation)) {
        return mergeFrom((WChatMessage$GroupOperation)other);
      }
      // A message of another type is merged field by field through the descriptor by the
      // superclass.
      super.mergeFrom(other);
      return this;
    }

    public final WChatMessage$GroupOperation.Builder mergeFrom(WChatMessage$GroupOperation other)
    {
      // Merging the default instance is a no-op, since it has no fields set.
      if (other == WChatMessage$GroupOperation.getDefaultInstance()) return this;
      if (other.hasGroupId()) {
        // Fields present in other overwrite this builder's values; fields absent in other leave
        // them untouched.
        setGroupId(other.getGroupId());
      }
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasUsername()) {
        setUsername(other.getUsername());
      }
      if (other.hasExtend()) {
        setExtend(other.getExtend());
      }
      // Unknown fields are combined with this builder's own, not replaced.
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Not cached, because the builder can still change.
      if (!hasGroupId()) {
        return false;
      }
      return hasType();
    }

    @Override
    public final WChatMessage$GroupOperation.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      // Starts from the unknown fields already held, so repeated merges accumulate them.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
      while (true)
      {
        int tag = input.readTag();
        switch (tag) {
        // Tag 0 means the input is exhausted, which ends the message normally.
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // Tags are field number << 3 | wire type 2: 10, 18, 26 and 34 are fields 1 to 4. Strings
        // are stored as raw bytes and decoded later on demand.
        case 10:
          this.bitField0_ |= 1;
          this.groupId_ = input.readBytes();
          break;
        case 18:
          this.bitField0_ |= 2;
          this.type_ = input.readBytes();
          break;
        case 26:
          this.bitField0_ |= 4;
          this.username_ = input.readBytes();
          break;
        case 34:
          this.bitField0_ |= 8;
          this.extend_ = input.readBytes();
          break;
        default:
          // An unrecognised tag is kept in unknownFields. parseUnknownField returns false on an
          // end-group tag, which stops this message's parsing.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) break;
          setUnknownFields(unknownFields.build());
          onChanged();

          return this;
        }
      }
    }

    @Override
    public final boolean hasGroupId()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    @Override
    public final String getGroupId() {
      Object ref = this.groupId_;
      // Unlike the message's getter, this stores the decoded String even when the bytes are not
      // valid UTF-8.
      if (!(ref instanceof String)) {
        ByteString bytes = (ByteString)ref;
        String str = bytes.toStringUtf8();
        this.groupId_ = str;
        return str;
      }
      return (String)ref;
    }

    public final WChatMessage$GroupOperation.Builder setGroupId(String value) {
      // Null is rejected; use clearGroupId to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0_ |= 1;
      this.groupId_ = value;
      onChanged();
      return this;
    }

    public final WChatMessage$GroupOperation.Builder clearGroupId() {
      this.bitField0_ &= -2;
      // Resets to the default instance's value, "", as well as clearing the presence bit.
      this.groupId_ = WChatMessage$GroupOperation.getDefaultInstance().getGroupId();
      onChanged();
      return this;
    }

    @Override
    public final boolean hasType() {
      return (this.bitField0_ & 0x2) == 2;
    }

    @Override
    public final ByteString getType() {
      return this.type_;
    }

    public final WChatMessage$GroupOperation.Builder setType(ByteString value) {
      // Null is rejected; use clearType to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0_ |= 2;
      this.type_ = value;
      onChanged();
      return this;
    }

    public final WChatMessage$GroupOperation.Builder clearType() {
      this.bitField0_ &= -3;
      // Resets to ByteString.EMPTY from the default instance.
      this.type_ = WChatMessage$GroupOperation.getDefaultInstance().getType();
      onChanged();
      return this;
    }

    @Override
    public final boolean hasUsername() {
      return (this.bitField0_ & 0x4) == 4;
    }

    @Override
    public final String getUsername() {
      Object ref = this.username_;
      if (!(ref instanceof String)) {
        ByteString bytes = (ByteString)ref;
        String str = bytes.toStringUtf8();
        this.username_ = str;
        return str;
      }
      return (String)ref;
    }

    public final WChatMessage$GroupOperation.Builder setUsername(String value) {
      // Null is rejected; use clearUsername to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0_ |= 4;
      this.username_ = value;
      onChanged();
      return this;
    }

    public final WChatMessage$GroupOperation.Builder clearUsername() {
      this.bitField0_ &= -5;
      this.username_ = WChatMessage$GroupOperation.getDefaultInstance().getUsername();
      onChanged();
      return this;
    }

    @Override
    public final boolean hasExtend() {
      return (this.bitField0_ & 0x8) == 8;
    }

    @Override
    public final String getExtend() {
      Object ref = this.extend_;
      if (!(ref instanceof String)) {
        ByteString bytes = (ByteString)ref;
        String str = bytes.toStringUtf8();
        this.extend_ = str;
        return str;
      }
      return (String)ref;
    }

    public final WChatMessage$GroupOperation.Builder setExtend(String value) {
      // Null is rejected; use clearExtend to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0_ |= 8;
      this.extend_ = value;
      onChanged();
      return this;
    }

    public final WChatMessage$GroupOperation.Builder clearExtend() {
      this.bitField0_ &= -9;
      // Resets to the default instance's value, "", and clears presence bit 0x8.
      this.extend_ = WChatMessage$GroupOperation.getDefaultInstance().getExtend();
      onChanged();
      return this;
    }
  }
}
