package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class WChatMessage$GroupOperation extends GeneratedMessage
  implements WChatMessage$GroupOperationOrBuilder
{
  /**
   * Shared immutable instance with no presence bits set; its field values are filled by the static
   * block below.
   */
  private static final WChatMessage$GroupOperation defaultInstance = new WChatMessage$GroupOperation();
  public static final int GROUPID_FIELD_NUMBER = 1;
  /**
   * Either a String or a ByteString; the getters convert lazily and cache the result in this
   * field.
   */
  Object groupId_;
  public static final int TYPE_FIELD_NUMBER = 2;
  ByteString type_;
  public static final int USERNAME_FIELD_NUMBER = 3;
  Object username_;
  public static final int EXTEND_FIELD_NUMBER = 4;
  Object extend_;
  int bitField0_;
  /**
   * -1 means not yet computed, 0 false, 1 true. Safe to cache because a built message is not
   * changed afterwards.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the cached size is returned on later calls and reused by writeTo.
   */
  private int memoizedSerializedSize = -1;

  static
  {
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

  private WChatMessage$GroupOperation(WChatMessage$GroupOperation$Builder paramBuilder) {
    super(paramBuilder);
  }

  WChatMessage$GroupOperation(WChatMessage$GroupOperation$Builder paramBuilder, byte paramByte) {
    this(paramBuilder);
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
    Object localObject = this.groupId_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    // Invalid UTF-8 is decoded for the caller but not cached, so the original bytes stay in the
    // field and serialise unchanged.
    if (Internal.isValidUtf8(localByteString)) {
      this.groupId_ = str;
    }
    return str;
  }

  private ByteString getGroupIdBytes() {
    Object localObject = this.groupId_;
    if ((localObject instanceof String)) {
      // Caches the encoded bytes so repeated size computation and writing do not re-encode the
      // String each time.
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.groupId_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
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
    Object localObject = this.username_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (Internal.isValidUtf8(localByteString)) {
      this.username_ = str;
    }
    return str;
  }

  private ByteString getUsernameBytes() {
    Object localObject = this.username_;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.username_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean hasExtend()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final String getExtend() {
    Object localObject = this.extend_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (Internal.isValidUtf8(localByteString)) {
      this.extend_ = str;
    }
    return str;
  }

  private ByteString getExtendBytes() {
    Object localObject = this.extend_;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.extend_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // A message lacking groupId or type is reported uninitialised; build refuses it and parsing
    // fails with a parse error.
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
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException
  {
    // Called first so the memoised size exists and the string fields are already converted to
    // bytes before any output is written.
    getSerializedSize();
    // Fields are written in field-number order and only when their presence bit is set; an unset
    // field writes nothing, even if its value is non-empty.
    if ((this.bitField0_ & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(1, getGroupIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      paramCodedOutputStream.writeBytes(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      paramCodedOutputStream.writeBytes(3, getUsernameBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      paramCodedOutputStream.writeBytes(4, getExtendBytes());
    }
    // Unknown fields kept from parsing are written after the known ones, so data from newer
    // senders passes through.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;
    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Each entry counts tag, length prefix and payload; an empty groupId that is set still costs
      // two bytes.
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
    return super.writeReplace();
  }

  public static WChatMessage$GroupOperation parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramByteString));
  }

  public static WChatMessage$GroupOperation parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }

  public static WChatMessage$GroupOperation parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }

  public static WChatMessage$GroupOperation parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }

  public static WChatMessage$GroupOperation parseFrom(InputStream paramInputStream) throws IOException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramInputStream));
  }

  public static WChatMessage$GroupOperation parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }

  public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream paramInputStream) throws IOException {
    WChatMessage$GroupOperation$Builder localBuilder = newBuilder();
    // A false result means the stream was at end before any length prefix, reported as null
    // instead of an exception.
    if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return WChatMessage$GroupOperation$Builder.buildParsed(localBuilder);
    }
    return null;
  }

  public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    WChatMessage$GroupOperation$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return WChatMessage$GroupOperation$Builder.buildParsed(localBuilder);
    }
    return null;
  }

  public static WChatMessage$GroupOperation parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }

  public static WChatMessage$GroupOperation parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    // No cast needed here because this mergeFrom overload already returns the concrete builder
    // type.
    return WChatMessage$GroupOperation$Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }

  public static WChatMessage$GroupOperation$Builder newBuilder() {
    return WChatMessage$GroupOperation$Builder.create();
  }

  @Override
  public final WChatMessage$GroupOperation$Builder newBuilderForType() {
    return newBuilder();
  }

  public static WChatMessage$GroupOperation$Builder newBuilder(WChatMessage$GroupOperation paramGroupOperation) {
    return newBuilder().mergeFrom(paramGroupOperation);
  }

  @Override
  public final WChatMessage$GroupOperation$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final WChatMessage$GroupOperation$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // The byte argument only selects the package-visible constructor; its value is ignored.
    WChatMessage$GroupOperation$Builder localBuilder = new WChatMessage$GroupOperation$Builder(paramBuilderParent, (byte) 0);
    return localBuilder;
  }
}
