package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class WChatMessage$FolderCreateResp extends GeneratedMessage
  implements WChatMessage$FolderCreateRespOrBuilder
{
  /**
   * Message with two required strings (fields 1 and 2) and one repeated string list (field 3); it
   * is immutable once built.
   */
  public static final int FOLDERID_FIELD_NUMBER = 1;
  int bitField0;
  Object folderId;
  public static final int USERCHATWITH_FIELD_NUMBER = 2;
  Object userChatWith;
  public static final int ANOTHERUSER_FIELD_NUMBER = 3;
  LazyStringList anotherUser;
  /**
   * Cache markers: -1 means not yet computed, for isInitialized and getSerializedSize alike.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;
  private static final WChatMessage$FolderCreateResp DEFAULT_INSTANCE;

  public static WChatMessage$FolderCreateResp getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final WChatMessage$FolderCreateResp getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private WChatMessage$FolderCreateResp() {
  }

  private WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp$Builder paramBuilder) { super(paramBuilder); }

  // Package-level entry point used by the builder.
  WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp$Builder paramBuilder, byte paramByte) {
    this(paramBuilder);
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderCreateRespDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.folderCreateRespFieldAccessorTable;
  }

  @Override
  public final boolean hasFolderId()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  /**
   * Bytes are cached as a String only when they are valid UTF-8, so invalid input is decoded again
   * on each call and the original bytes stay available for writeTo.
   */
  @Override
  public final String getFolderId() {
    Object localObject = this.folderId;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (Internal.isValidUtf8(localByteString)) {
      this.folderId = str;
    }
    return str;
  }

  /**
   * Turns a String into UTF-8 bytes and caches them, so repeated serialization does not encode
   * again.
   */
  private ByteString getFolderIdBytes() {
    Object localObject = this.folderId;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.folderId = localByteString;
      return localByteString;
    }
    ByteString localByteString = (ByteString)localObject;
    return localByteString;
  }

  @Override
  public final boolean hasUserChatWith()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public final String getUserChatWith() {
    Object localObject = this.userChatWith;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (Internal.isValidUtf8(localByteString)) {
      this.userChatWith = str;
    }
    return str;
  }

  private ByteString getUserChatWithBytes() {
    Object localObject = this.userChatWith;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.userChatWith = localByteString;
      return localByteString;
    }
    ByteString localByteString = (ByteString)localObject;
    return localByteString;
  }

  /**
   * Returns the internal list directly; it comes from a built builder, so it is the unmodifiable
   * wrapper or the EMPTY default.
   */
  @Override
  public final List getAnotherUserList()
  {
    return this.anotherUser;
  }

  @Override
  public final int getAnotherUserCount() { return this.anotherUser.size(); }

  @Override
  public final String getAnotherUser(int paramInt) {
    return (String)this.anotherUser.get(paramInt);
  }

  @Override
  public final boolean isInitialized()
  {
    // Memoized: once computed, the result never changes, since the message is immutable.
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    if (!hasFolderId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserChatWith()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException
  {
    // Computes and caches the size first, which the stream writing relies on for nested length
    // prefixes.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1)
      paramCodedOutputStream.writeBytes(1, getFolderIdBytes());
    if ((this.bitField0 & 0x2) == 2)
      paramCodedOutputStream.writeBytes(2, getUserChatWithBytes());
    // Repeated field 3 is written as one tagged entry per element, in list order.
    for (int i = 0; i < this.anotherUser.size(); i++) {
      paramCodedOutputStream.writeBytes(3, this.anotherUser.getByteString(i));
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0 & 0x1) == 1)
      i += CodedOutputStream.computeBytesSize(1, getFolderIdBytes());
    if ((this.bitField0 & 0x2) == 2)
      i += CodedOutputStream.computeBytesSize(2, getUserChatWithBytes());
    int j = 0;
    for (int k = 0; k < this.anotherUser.size(); k++) {
      j += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser.getByteString(k));
    }
    i += j;
    // Each field-3 tag fits in one byte, since (3 << 3) | 2 = 26 < 128. For example, two users
    // "ab" and "c" take (1+2)+(1+1) of data plus 2 tag bytes, 7 bytes in all.
    i += getAnotherUserList().size() * 1;
    i += getUnknownFields().getSerializedSize();
    this.memoizedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static WChatMessage$FolderCreateResp parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException
  {
    // Each parseFrom uses buildPartial and then checks the required fields itself, so a missing
    // field surfaces as InvalidProtocolBufferException rather than the unchecked exception build()
    // would throw.
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramByteString);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramArrayOfByte);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream paramInputStream)
    throws IOException
  {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramInputStream);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    WChatMessage$FolderCreateResp$Builder localBuilder = newBuilder();
    // Returns null when the stream is already at its end before a length prefix, not an empty
    // message.
    if (!localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return null;
    }
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    WChatMessage$FolderCreateResp$Builder localBuilder = newBuilder();
    if (!localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return null;
    }
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream) throws IOException
  {
    WChatMessage$FolderCreateResp$Builder localBuilder = (WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramCodedInputStream);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    WChatMessage$FolderCreateResp$Builder localBuilder = newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite);
    WChatMessage$FolderCreateResp localFolderCreateResp = localBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    }
    return localFolderCreateResp;
  }

  public static WChatMessage$FolderCreateResp$Builder newBuilder() {
    return WChatMessage$FolderCreateResp$Builder.create();
  }

  @Override
  public final WChatMessage$FolderCreateResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static WChatMessage$FolderCreateResp$Builder newBuilder(WChatMessage$FolderCreateResp paramFolderCreateResp) {
    return newBuilder().mergeFrom(paramFolderCreateResp);
  }

  @Override
  public final WChatMessage$FolderCreateResp$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final WChatMessage$FolderCreateResp$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new WChatMessage$FolderCreateResp$Builder(paramBuilderParent, (byte) 0);
  }

  /**
   * The default instance has both fields empty and the presence bits clear, so it is never
   * initialized; mergeFrom treats it by identity as a no-op.
   */
  static
  {
    DEFAULT_INSTANCE = new WChatMessage$FolderCreateResp();
    DEFAULT_INSTANCE.folderId = "";
    DEFAULT_INSTANCE.userChatWith = "";
    DEFAULT_INSTANCE.anotherUser = LazyStringArrayList.EMPTY;
  }
}
