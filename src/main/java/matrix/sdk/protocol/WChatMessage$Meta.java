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

/**
 * Immutable message with nine optional fields; only id and type are required for isInitialized to
 * pass, and the rest fall back to the defaults set in the no-arg constructor.
 */
public final class WChatMessage$Meta extends GeneratedMessage implements WChatMessage$MetaOrBuilder {
  /**
   * Shared empty instance built by the private no-arg constructor; all presence bits are zero, so
   * every has* method on it returns false.
   */
  private static final WChatMessage$Meta defaultInstance = new WChatMessage$Meta();
  
  public static WChatMessage$Meta getDefaultInstance() {
    return defaultInstance;
  }
  
  public WChatMessage$Meta getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return WChatMessage.metaDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.metaFieldAccessorTable;
  }
  
  // One bit per field, set when the field has a value.
  int presenceBits;
  
  public static final int ID_FIELD_NUMBER = 1;
  
  /**
   * Holds either a String or a ByteString; the getters swap between the two forms and cache the
   * result in place.
   */
  Object id;
  
  public boolean hasId() {
    return ((this.presenceBits & 1) == 1);
  }
  
  /**
   * Converts a cached String to UTF-8 bytes and keeps the bytes so later size and write calls
   * reuse them.
   */
  private ByteString getIdBytes() {
    Object ref = this.id;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.id = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  /**
   * Decodes bytes to a String but caches it only when the bytes are valid UTF-8, so invalid input
   * is re-decoded on each call and the original bytes stay intact for serialization.
   */
  public String getId() {
    Object ref = this.id;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.id = s; 
    return s;
  }
  
  public static final int TYPE_FIELD_NUMBER = 2;
  
  /**
   * Stored as raw bytes rather than text, so it has no String cache.
   */
  ByteString type;
  
  public boolean hasType() {
    return ((this.presenceBits & 0x2) == 2);
  }
  
  public ByteString getType() {
    return this.type;
  }
  
  public static final int FROM_FIELD_NUMBER = 3;
  
  Object from;
  
  public boolean hasFrom() {
    return ((this.presenceBits & 0x4) == 4);
  }
  
  private ByteString getFromBytes() {
    Object ref = this.from;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.from = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public String getFrom() {
    Object ref = this.from;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.from = s; 
    return s;
  }
  
  public static final int TO_FIELD_NUMBER = 4;
  
  Object to;
  
  public boolean hasTo() {
    return ((this.presenceBits & 0x8) == 8);
  }
  
  private ByteString getToBytes() {
    Object ref = this.to;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.to = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public String getTo() {
    Object ref = this.to;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.to = s; 
    return s;
  }
  
  public static final int TIME_FIELD_NUMBER = 5;
  
  /**
   * Written as int32, so a negative value takes ten bytes on the wire.
   */
  int time;
  
  public boolean hasTime() {
    return ((this.presenceBits & 0x10) == 16);
  }
  
  public int getTime() {
    return this.time;
  }
  
  public static final int CONTENT_FIELD_NUMBER = 6;
  
  ByteString content;
  
  public boolean hasContent() {
    return ((this.presenceBits & 0x20) == 32);
  }
  
  public ByteString getContent() {
    return this.content;
  }
  
  public static final int CONTENT_EXT_FIELD_NUMBER = 7;
  
  ByteString contentExt;
  
  public boolean hasContentExt() {
    return ((this.presenceBits & 0x40) == 64);
  }
  
  public ByteString getContentExt() {
    return this.contentExt;
  }
  
  public static final int SPANID_FIELD_NUMBER = 8;
  
  Object spanId;
  
  public boolean hasSpanId() {
    return ((this.presenceBits & 0x80) == 128);
  }
  
  private ByteString getSpanIdBytes() {
    Object ref = this.spanId;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.spanId = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public String getSpanId() {
    Object ref = this.spanId;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.spanId = s; 
    return s;
  }
  
  public static final int SPANSEQUENCENO_FIELD_NUMBER = 9;
  
  int spanSequenceNo;
  
  public boolean hasSpanSequenceNo() {
    return ((this.presenceBits & 0x100) == 256);
  }
  
  public int getSpanSequenceNo() {
    return this.spanSequenceNo;
  }
  
  /**
   * Default values give unset fields an empty string, empty bytes or zero rather than null.
   */
  private WChatMessage$Meta() {
    this.id = "";
    this.type = ByteString.EMPTY;
    this.from = "";
    this.to = "";
    this.time = 0;
    this.content = ByteString.EMPTY;
    this.contentExt = ByteString.EMPTY;
    this.spanId = "";
    this.spanSequenceNo = 0;
  }
  
  private WChatMessage$Meta(WChatMessage$Meta$Builder builder) {
    super(builder);
  }
  
  // Package-level entry for the builder; the byte argument is unused.
  WChatMessage$Meta(WChatMessage$Meta$Builder builder, byte b) {
    this(builder);
  }
  
  /**
   * Caches the validation result: -1 means not yet computed, 0 false, 1 true; safe to memoize
   * because the message is immutable.
   */
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return (isInitialized == 1); 
    // Missing id or type makes the message uninitialized, which build and buildParsed reject.
    if (!hasId()) {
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
  
  /**
   * Output order follows field numbers 1 to 9, then unknown fields.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    // Computed first so the memoized size is ready and string fields are already converted to
    // bytes before writing.
    getSerializedSize();
    if ((this.presenceBits & 0x1) == 1)
      output.writeBytes(1, getIdBytes()); 
    if ((this.presenceBits & 0x2) == 2)
      output.writeBytes(2, this.type); 
    if ((this.presenceBits & 0x4) == 4)
      output.writeBytes(3, getFromBytes()); 
    if ((this.presenceBits & 0x8) == 8)
      output.writeBytes(4, getToBytes()); 
    if ((this.presenceBits & 0x10) == 16)
      output.writeInt32(5, this.time); 
    if ((this.presenceBits & 0x20) == 32)
      output.writeBytes(6, this.content); 
    if ((this.presenceBits & 0x40) == 64)
      output.writeBytes(7, this.contentExt); 
    if ((this.presenceBits & 0x80) == 128)
      output.writeBytes(8, getSpanIdBytes()); 
    if ((this.presenceBits & 0x100) == 256)
      output.writeInt32(9, this.spanSequenceNo); 
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks the size as not yet computed; the message cannot change, so the value never goes
   * stale.
   */
  private int memoizedSerializedSize = -1;
  
  /**
   * Each present field adds its tag plus payload; for example id "ab" adds 1 tag byte, 1 length
   * byte and 2 data bytes, for 4.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size; 
    size = 0;
    if ((this.presenceBits & 0x1) == 1)
      size += CodedOutputStream.computeBytesSize(1, 
          getIdBytes()); 
    if ((this.presenceBits & 0x2) == 2)
      size += CodedOutputStream.computeBytesSize(2, this.type); 
    if ((this.presenceBits & 0x4) == 4)
      size += CodedOutputStream.computeBytesSize(3, 
          getFromBytes()); 
    if ((this.presenceBits & 0x8) == 8)
      size += CodedOutputStream.computeBytesSize(4, 
          getToBytes()); 
    if ((this.presenceBits & 0x10) == 16)
      size += CodedOutputStream.computeInt32Size(5, this.time); 
    if ((this.presenceBits & 0x20) == 32)
      size += CodedOutputStream.computeBytesSize(6, this.content); 
    if ((this.presenceBits & 0x40) == 64)
      size += CodedOutputStream.computeBytesSize(7, this.contentExt); 
    if ((this.presenceBits & 0x80) == 128)
      size += CodedOutputStream.computeBytesSize(8, 
          getSpanIdBytes()); 
    if ((this.presenceBits & 0x100) == 256)
      size += CodedOutputStream.computeInt32Size(9, this.spanSequenceNo); 
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  public static WChatMessage$Meta parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$Meta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$Meta parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$Meta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$Meta parseFrom(InputStream input) throws IOException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$Meta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  /**
   * Returns null when the stream is already at its end before a length prefix, instead of
   * throwing.
   */
  public static WChatMessage$Meta parseDelimitedFrom(InputStream input) throws IOException {
    WChatMessage$Meta$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return WChatMessage$Meta$Builder.buildParsed(builder); 
    return null;
  }
  
  public static WChatMessage$Meta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$Meta$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return WChatMessage$Meta$Builder.buildParsed(builder); 
    return null;
  }
  
  public static WChatMessage$Meta parseFrom(CodedInputStream input) throws IOException {
    return WChatMessage$Meta$Builder.buildParsed((WChatMessage$Meta$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$Meta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    // Unlike the other parse methods, needs no cast because mergeFrom with a registry here returns
    // the builder type directly.
    return WChatMessage$Meta$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$Meta$Builder newBuilder() {
    return WChatMessage$Meta$Builder.create();
  }
  
  public WChatMessage$Meta$Builder newBuilderForType() {
    return newBuilder();
  }
  
  public static WChatMessage$Meta$Builder newBuilder(WChatMessage$Meta prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public WChatMessage$Meta$Builder toBuilder() {
    return newBuilder(this);
  }
  
  /**
   * Builder attached to a parent, so edits in the nested builder notify the enclosing builder.
   */
  protected WChatMessage$Meta$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    WChatMessage$Meta$Builder builder = new WChatMessage$Meta$Builder(parent, (byte) 0);
    return builder;
  }
}
