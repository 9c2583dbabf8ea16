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
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * Immutable message with nine optional fields; only id and type are required for isInitialized to
 * pass, and the rest fall back to the defaults set in the no-arg constructor.
 */
public final class WChatMessage$Meta extends GeneratedMessage implements WChatMessage$MetaOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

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
  
  private WChatMessage$Meta(WChatMessage$Meta.Builder builder) {
    super(builder);
  }
  
  // Package-level entry for the builder; the byte argument is unused.
  WChatMessage$Meta(WChatMessage$Meta.Builder builder, byte b) {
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
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$Meta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$Meta parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$Meta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$Meta parseFrom(InputStream input) throws IOException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$Meta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  /**
   * Returns null when the stream is already at its end before a length prefix, instead of
   * throwing.
   */
  public static WChatMessage$Meta parseDelimitedFrom(InputStream input) throws IOException {
    WChatMessage$Meta.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return WChatMessage$Meta.Builder.buildParsed(builder); 
    return null;
  }
  
  public static WChatMessage$Meta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$Meta.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return WChatMessage$Meta.Builder.buildParsed(builder); 
    return null;
  }
  
  public static WChatMessage$Meta parseFrom(CodedInputStream input) throws IOException {
    return WChatMessage$Meta.Builder.buildParsed((WChatMessage$Meta.Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$Meta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    // Unlike the other parse methods, needs no cast because mergeFrom with a registry here returns
    // the builder type directly.
    return WChatMessage$Meta.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$Meta.Builder newBuilder() {
    return WChatMessage$Meta.Builder.create();
  }
  
  public WChatMessage$Meta.Builder newBuilderForType() {
    return newBuilder();
  }
  
  public static WChatMessage$Meta.Builder newBuilder(WChatMessage$Meta prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public WChatMessage$Meta.Builder toBuilder() {
    return newBuilder(this);
  }
  
  /**
   * Builder attached to a parent, so edits in the nested builder notify the enclosing builder.
   */
  protected WChatMessage$Meta.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    WChatMessage$Meta.Builder builder = new WChatMessage$Meta.Builder(parent, (byte) 0);
    return builder;
  }

  /**
   * Builder for WChatMessage$Meta. Each of the nine fields owns one bit of hasBits, in declaration
   * order: id=1, type=2, from=4, to=8, time=16, content=32, contentExt=64, spanId=128,
   * spanSequenceNo=256. A field counts as set only through its bit, never through its value.
   */
  public static final class Builder extends GeneratedMessage.Builder implements WChatMessage$MetaOrBuilder {
      private int hasBits;
      /**
       * String fields hold either a String or a ByteString. The parser stores raw bytes here, and
       * the getters swap them for a decoded String on first read.
       */
      private Object id = "";
      private ByteString type = ByteString.EMPTY;
      private Object from = "";
      private Object to = "";
      private int time;
      private ByteString content = ByteString.EMPTY;
      private ByteString contentExt = ByteString.EMPTY;
      private Object spanId = "";
      private int spanSequenceNo;

      public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.metaDescriptor;
      }

      @Override
      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.metaFieldAccessorTable;
      }

      Builder() {
          boolean unused = WChatMessage$Meta.alwaysUseFieldBuilders;
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
          super(parent);
          boolean unused = WChatMessage$Meta.alwaysUseFieldBuilders;
      }

      Builder(GeneratedMessage.BuilderParent parent, byte marker) {
          this(parent);
      }

      // Builds a message read from the wire; missing required fields are reported as a parse error.
      static WChatMessage$Meta buildParsed(WChatMessage$Meta.Builder builder) throws InvalidProtocolBufferException {
          WChatMessage$Meta result = builder.buildPartial();
          if (!result.isInitialized()) {
              throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
          }
          return result;
      }

      static WChatMessage$Meta.Builder create() {
          return new WChatMessage$Meta.Builder();
      }

      @Override
      public final WChatMessage$Meta.Builder clear() {
          super.clear();
          this.id = "";
          // Each mask is the complement of the field's bit. For example, -2 is ~1 and clears only
          // the id bit, and -257 is ~256 and clears only the spanSequenceNo bit.
          this.hasBits &= -2;
          this.type = ByteString.EMPTY;
          this.hasBits &= -3;
          this.from = "";
          this.hasBits &= -5;
          this.to = "";
          this.hasBits &= -9;
          this.time = 0;
          this.hasBits &= -17;
          this.content = ByteString.EMPTY;
          this.hasBits &= -33;
          this.contentExt = ByteString.EMPTY;
          this.hasBits &= -65;
          this.spanId = "";
          this.hasBits &= -129;
          this.spanSequenceNo = 0;
          this.hasBits &= -257;
          return this;
      }

      @Override
      public final WChatMessage$Meta.Builder clone() {
          // The copy goes through buildPartial, so a clone of a builder that is missing id or type
          // still succeeds.
          return new WChatMessage$Meta.Builder().mergeFrom(buildPartial());
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
          return WChatMessage$Meta.getDescriptor();
      }

      @Override
      public final WChatMessage$Meta getDefaultInstanceForType() {
          return WChatMessage$Meta.getDefaultInstance();
      }

      @Override
      public final WChatMessage$Meta build() {
          WChatMessage$Meta result = buildPartial();
          // The message is only returned when id and type are both set. Otherwise an unchecked
          // exception is thrown, unlike buildParsed, which reports a parse error.
          if (result.isInitialized()) {
              return result;
          }
          throw newUninitializedMessageException(result);
      }

      @Override
      public final WChatMessage$Meta buildPartial() {
          // The builder's bits are copied one by one into presenceBits, so the built message keeps
          // exactly the has-state of the builder. Any new field needs both its value line and its
          // bit line here.
          WChatMessage$Meta result = new WChatMessage$Meta(this, (byte) 0);
          int from_bitField0_ = this.hasBits;
          // The id bit starts toBits because it is the lowest bit. Every later field ORs its own bit
          // in.
          int toBits = (from_bitField0_ & 1) == 1 ? 1 : 0;
          result.id = this.id;
          if ((from_bitField0_ & 2) == 2) {
              toBits |= 2;
          }
          result.type = this.type;
          if ((from_bitField0_ & 4) == 4) {
              toBits |= 4;
          }
          result.from = this.from;
          if ((from_bitField0_ & 8) == 8) {
              toBits |= 8;
          }
          result.to = this.to;
          if ((from_bitField0_ & 16) == 16) {
              toBits |= 16;
          }
          result.time = this.time;
          if ((from_bitField0_ & 32) == 32) {
              toBits |= 32;
          }
          result.content = this.content;
          if ((from_bitField0_ & 64) == 64) {
              toBits |= 64;
          }
          result.contentExt = this.contentExt;
          if ((from_bitField0_ & 128) == 128) {
              toBits |= 128;
          }
          result.spanId = this.spanId;
          if ((from_bitField0_ & 256) == 256) {
              toBits |= 256;
          }
          result.spanSequenceNo = this.spanSequenceNo;
          result.presenceBits = toBits;
          onBuilt();
          return result;
      }

      @Override
      public final WChatMessage$Meta.Builder mergeFrom(Message other) {
          if (other instanceof WChatMessage$Meta) {
              return mergeFrom((WChatMessage$Meta) other);
          }
          super.mergeFrom(other);
          return this;
      }

      public final WChatMessage$Meta.Builder mergeFrom(WChatMessage$Meta other) {
          // Merging the shared default instance changes nothing, so it returns early.
          if (other == WChatMessage$Meta.getDefaultInstance()) {
              return this;
          }
          // Only fields the other message has set are copied. Set fields overwrite this builder's
          // values, and unset ones leave them untouched.
          if (other.hasId()) {
              setId(other.getId());
          }
          if (other.hasType()) {
              setType(other.getType());
          }
          if (other.hasFrom()) {
              setFrom(other.getFrom());
          }
          if (other.hasTo()) {
              setTo(other.getTo());
          }
          if (other.hasTime()) {
              setTime(other.getTime());
          }
          if (other.hasContent()) {
              setContent(other.getContent());
          }
          if (other.hasContentExt()) {
              setContentExt(other.getContentExt());
          }
          if (other.hasSpanId()) {
              setSpanId(other.getSpanId());
          }
          if (other.hasSpanSequenceNo()) {
              setSpanSequenceNo(other.getSpanSequenceNo());
          }
          mergeUnknownFields(other.getUnknownFields());
          return this;
      }

      @Override
      public final boolean isInitialized() {
          // id and type are the required fields. A zero or empty value still counts once its bit is
          // set.
          return hasId() && hasType();
      }

      // Reads tagged fields until end of input or a field that cannot be parsed.
      @Override
      public final WChatMessage$Meta.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
          while (true) {
              // Each tag is the field number shifted left by three, ORed with the wire type. For
              // example, 10 is field 1 with length-delimited type 2, and 40 is field 5 with varint
              // type 0.
              int tag = input.readTag();
              switch (tag) {
                  // A tag of 0 means end of input. Unknown fields gathered so far are stored before
                  // returning.
                  case 0:
                      setUnknownFields(unknownFields.build());
                      onChanged();
                      return this;
                  // String fields are read as raw bytes without UTF-8 validation. Decoding waits
                  // until a getter is called.
                  case 10:
                      this.hasBits |= 1;
                      this.id = input.readBytes();
                      break;
                  case 18:
                      this.hasBits |= 2;
                      this.type = input.readBytes();
                      break;
                  case 26:
                      this.hasBits |= 4;
                      this.from = input.readBytes();
                      break;
                  case 34:
                      this.hasBits |= 8;
                      this.to = input.readBytes();
                      break;
                  // Field 5 is read as a varint int32. Values outside the int range are truncated by
                  // readInt32.
                  case 40:
                      this.hasBits |= 16;
                      this.time = input.readInt32();
                      break;
                  case 50:
                      this.hasBits |= 32;
                      this.content = input.readBytes();
                      break;
                  case 58:
                      this.hasBits |= 64;
                      this.contentExt = input.readBytes();
                      break;
                  case 66:
                      this.hasBits |= 128;
                      this.spanId = input.readBytes();
                      break;
                  case 72:
                      this.hasBits |= 256;
                      this.spanSequenceNo = input.readInt32();
                      break;
                  // Unrecognised tags are kept as unknown fields, so they survive a rebuild. When
                  // parseUnknownField returns false, as it does for an end-group tag, parsing stops
                  // and the fields read so far are kept.
                  default:
                      if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                          break;
                      }
                      setUnknownFields(unknownFields.build());
                      onChanged();
                      return this;
              }
          }
      }

      @Override
      public final boolean hasId() {
          return (this.hasBits & 1) == 1;
      }

      @Override
      public final String getId() {
          Object ref = this.id;
          // The decoded String replaces the stored ByteString, so later calls skip decoding. Invalid
          // UTF-8 comes out through toStringUtf8's replacement handling and is not reported as an
          // error.
          if (!(ref instanceof String)) {
              ByteString bs = (ByteString) ref;
              String s = bs.toStringUtf8();
              this.id = s;
              return s;
          }
          return (String) ref;
      }

      public final WChatMessage$Meta.Builder setId(String value) {
          // Null is rejected before any state changes, so a failed call leaves both the bit and the
          // value as they were.
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 1;
          this.id = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearId() {
          this.hasBits &= -2;
          // Clearing restores the default instance's value as well as dropping the bit, so the
          // getter returns the default again.
          this.id = WChatMessage$Meta.getDefaultInstance().getId();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasType() {
          return (this.hasBits & 2) == 2;
      }

      @Override
      public final ByteString getType() {
          return this.type;
      }

      public final WChatMessage$Meta.Builder setType(ByteString value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 2;
          this.type = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearType() {
          this.hasBits &= -3;
          this.type = WChatMessage$Meta.getDefaultInstance().getType();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasFrom() {
          return (this.hasBits & 4) == 4;
      }

      @Override
      public final String getFrom() {
          Object ref = this.from;
          if (!(ref instanceof String)) {
              ByteString bs = (ByteString) ref;
              String s = bs.toStringUtf8();
              this.from = s;
              return s;
          }
          return (String) ref;
      }

      public final WChatMessage$Meta.Builder setFrom(String value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 4;
          this.from = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearFrom() {
          this.hasBits &= -5;
          this.from = WChatMessage$Meta.getDefaultInstance().getFrom();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasTo() {
          return (this.hasBits & 8) == 8;
      }

      @Override
      public final String getTo() {
          Object ref = this.to;
          if (!(ref instanceof String)) {
              ByteString bs = (ByteString) ref;
              String s = bs.toStringUtf8();
              this.to = s;
              return s;
          }
          return (String) ref;
      }

      public final WChatMessage$Meta.Builder setTo(String value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 8;
          this.to = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearTo() {
          this.hasBits &= -9;
          this.to = WChatMessage$Meta.getDefaultInstance().getTo();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasTime() {
          return (this.hasBits & 16) == 16;
      }

      @Override
      public final int getTime() {
          return this.time;
      }

      /**
       * Primitive setters take any int, including 0. Because presence is tracked by the bit, setting
       * 0 still makes hasTime true.
       */
      public final WChatMessage$Meta.Builder setTime(int value) {
          this.hasBits |= 16;
          this.time = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearTime() {
          this.hasBits &= -17;
          this.time = 0;
          onChanged();
          return this;
      }

      @Override
      public final boolean hasContent() {
          return (this.hasBits & 32) == 32;
      }

      @Override
      public final ByteString getContent() {
          return this.content;
      }

      public final WChatMessage$Meta.Builder setContent(ByteString value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 32;
          this.content = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearContent() {
          this.hasBits &= -33;
          this.content = WChatMessage$Meta.getDefaultInstance().getContent();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasContentExt() {
          return (this.hasBits & 64) == 64;
      }

      @Override
      public final ByteString getContentExt() {
          return this.contentExt;
      }

      public final WChatMessage$Meta.Builder setContentExt(ByteString value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 64;
          this.contentExt = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearContentExt() {
          this.hasBits &= -65;
          this.contentExt = WChatMessage$Meta.getDefaultInstance().getContentExt();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasSpanId() {
          return (this.hasBits & 128) == 128;
      }

      @Override
      public final String getSpanId() {
          Object ref = this.spanId;
          if (!(ref instanceof String)) {
              ByteString bs = (ByteString) ref;
              String s = bs.toStringUtf8();
              this.spanId = s;
              return s;
          }
          return (String) ref;
      }

      public final WChatMessage$Meta.Builder setSpanId(String value) {
          if (value == null) {
              throw new NullPointerException();
          }
          this.hasBits |= 128;
          this.spanId = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearSpanId() {
          this.hasBits &= -129;
          this.spanId = WChatMessage$Meta.getDefaultInstance().getSpanId();
          onChanged();
          return this;
      }

      @Override
      public final boolean hasSpanSequenceNo() {
          return (this.hasBits & 256) == 256;
      }

      @Override
      public final int getSpanSequenceNo() {
          return this.spanSequenceNo;
      }

      public final WChatMessage$Meta.Builder setSpanSequenceNo(int value) {
          this.hasBits |= 256;
          this.spanSequenceNo = value;
          onChanged();
          return this;
      }

      public final WChatMessage$Meta.Builder clearSpanSequenceNo() {
          this.hasBits &= -257;
          this.spanSequenceNo = 0;
          onChanged();
          return this;
      }
  }
}
