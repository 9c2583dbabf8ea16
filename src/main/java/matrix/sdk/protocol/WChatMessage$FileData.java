package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message with a required id and repeated slice. Serialized size and initialization
 * state are memoized on first use.
 */
public final class WChatMessage$FileData extends GeneratedMessage implements
    WChatMessage$FileDataOrBuilder {

  public static final int ID_FIELD_NUMBER = 1;
  private int memoizedSerializedSize;
  private byte memoizedIsInitialized;
  /**
   * Bit 1 means id was present. The list has no presence bit.
   */
  int presenceBits;
  Object id_;
  public static final int SLICE_FIELD_NUMBER = 2;
  private static final WChatMessage$FileData DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new WChatMessage$FileData();
    DEFAULT_INSTANCE.id_ = "";
    DEFAULT_INSTANCE.slice_ =
        Collections.emptyList();
  }

  List slice_;

  // Use WChatMessage$FileData.newBuilder() to construct.
  private WChatMessage$FileData(WChatMessage$FileData$Builder builder) {
    super(builder);
    // -1 marks "not yet computed" for both memoized values.
    this.memoizedIsInitialized = (byte) -1;
    this.memoizedSerializedSize = -1;
  }

  private WChatMessage$FileData() {
    this.memoizedIsInitialized = (byte) -1;
    this.memoizedSerializedSize = -1;
  }

  WChatMessage$FileData(WChatMessage$FileData$Builder builder, byte b) {
    this(builder);
  }

  /**
   * Caches the UTF-8 bytes in id_, so later serializations skip re-encoding.
   */
  private ByteString getIdBytes() {
    Object ref = this.id_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static WChatMessage$FileData getDefaultInstance() {
    return WChatMessage$FileData.DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WChatMessage.internal_static_WChatMessage_FileData_descriptor;
  }

  public static WChatMessage$FileData$Builder newBuilder() {
    return WChatMessage$FileData$Builder.create();
  }

  public static WChatMessage$FileData$Builder newBuilder(
      WChatMessage$FileData prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public static WChatMessage$FileData parseDelimitedFrom(
      InputStream input)
      throws IOException {
    WChatMessage$FileData$Builder builder = newBuilder();
    // A false return means the stream was already at end-of-input before any length prefix. That
    // case yields null, not an exception.
    if (!builder.mergeDelimitedFrom(input)) {
      return null;
    }
    return WChatMessage$FileData$Builder.buildParsed(builder);
  }

  public static WChatMessage$FileData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    WChatMessage$FileData$Builder builder = newBuilder();
    if (!builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return null;
    }
    return WChatMessage$FileData$Builder.buildParsed(builder);
  }

  public static WChatMessage$FileData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$FileData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      CodedInputStream input)
      throws IOException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$FileData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      InputStream input)
      throws IOException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$FileData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$FileData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData$Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }

  @Override
  public final WChatMessage$FileData getDefaultInstanceForType() {
    return WChatMessage$FileData.DEFAULT_INSTANCE;
  }

  @Override
  public final java.lang.String getId() {
    Object ref = this.id_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // The decoded String is cached only if the bytes were valid UTF-8. Otherwise the raw bytes
      // stay, so re-serializing emits the original bytes unchanged.
      if (Internal.isValidUtf8(bs)) {
        this.id_ = s;
      }
      return s;
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if ((this.presenceBits & 1) == 1) {
        // Each entry adds its tag, its length prefix and its payload to the size.
        size += CodedOutputStream.computeBytesSize(1, this.getIdBytes());
      }

      for (int i = 0; i < this.slice_.size(); ++i) {
        size += CodedOutputStream.computeMessageSize(2,
            (MessageLite) this.slice_.get(i));
      }

      // Unknown fields kept from parsing are counted and written, so they survive a round trip.
      size += this.getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
  }

  @Override
  public final WChatMessage$DataSlice getSlice(int index) {
    return (WChatMessage$DataSlice) this.slice_.get(index);
  }

  @Override
  public final int getSliceCount() {
    return this.slice_.size();
  }

  @Override
  public final List getSliceList() {
    // The list is returned directly; buildPartial and the default instance only hand it lists that
    // are unmodifiable or empty.
    return this.slice_;
  }

  @Override
  public final WChatMessage$DataSliceOrBuilder getSliceOrBuilder(
      int index) {
    return (WChatMessage$DataSliceOrBuilder) this.slice_.get(index);
  }

  @Override
  public final List getSliceOrBuilderList() {
    return this.slice_;
  }

  @Override
  public final boolean hasId() {
    return (this.presenceBits & 1) == 1;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.internal_static_WChatMessage_FileData_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != (byte) -1) {
      // 1 means initialized and 0 means not. The result is fixed, since the message is immutable.
      return isInitialized == 1;
    }
    if (!this.hasId()) {
      memoizedIsInitialized = (byte) 0;
      return false;
    }
    for (int i = 0; i < this.getSliceCount(); ++i) {
      if (!this.getSlice(i).isInitialized()) {
        memoizedIsInitialized = (byte) 0;
        return false;
      }
    }
    memoizedIsInitialized = (byte) 1;
    return true;
  }

  @Override
  protected final WChatMessage$FileData$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return new WChatMessage$FileData$Builder(parent, (byte) 0);
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final WChatMessage$FileData$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final WChatMessage$FileData$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Computing the size first fills the memoized sizes that nested message writes use for their
    // length prefixes.
    this.getSerializedSize();
    if ((this.presenceBits & 1) == 1) {
      output.writeBytes(1, this.getIdBytes());
    }

    for (int i = 0; i < this.slice_.size(); ++i) {
      output.writeMessage(2, (MessageLite) this.slice_.get(i));
    }

    this.getUnknownFields().writeTo(output);
  }
}
