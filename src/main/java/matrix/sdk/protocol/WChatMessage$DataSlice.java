/*
 * Holds one slice of a byte payload as a protobuf message with four fields: index and limit
 * (int32, both required), data (bytes) and md5 (string). Bits 1, 2, 4 and 8 of bitField0 record
 * which of these fields are present. The nested Builder collects values through setters, through
 * mergeFrom of another slice, or by reading tags from a CodedInputStream, and buildPartial copies
 * the values and their presence bits into a new message. Every static parseFrom and
 * parseDelimitedFrom overload creates a Builder, merges the input and passes it to buildParsed,
 * which rejects a result lacking index or limit. Serialization writes only fields whose bit is
 * set, in field-number order, followed by any unknown fields kept from parsing.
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

public final class WChatMessage$DataSlice extends GeneratedMessage implements WChatMessage$DataSliceOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

    /**
     * Wire field numbers. Each tag case in Builder.mergeFrom is the field number shifted left by
     * three plus the wire type; for data, (3 << 3) | 2 = 26.
     */
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int INDEX_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 2;
    public static final int MD5_FIELD_NUMBER = 4;
    /**
     * Shared empty instance. Its bitField0 stays 0, so every has* method reports false on it, and
     * Builder.mergeFrom returns early when given it.
     */
    private static final WChatMessage$DataSlice defaultInstance = new WChatMessage$DataSlice();
    /**
     * Presence bits: 1 is index, 2 is limit, 4 is data, 8 is md5. These fields are package-private
     * and Builder.buildPartial writes them directly.
     */
    int bitField0;
    ByteString data;
    int index;
    int limit;
    /**
     * Holds either a String or a ByteString. Parsing stores raw bytes, getMd5 may swap in the
     * decoded String, and getMd5Bytes swaps in the encoded bytes.
     */
    Object md5;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    private WChatMessage$DataSlice() {
    }

    /**
     * Field values are filled in afterwards by Builder.buildPartial, not by this constructor.
     */
    private WChatMessage$DataSlice(WChatMessage$DataSlice.Builder builder) {
        super(builder);
    }

    static {
        // These defaults match those of an empty Builder, so getters on the default instance
        // return 0, 0, empty bytes and "".
        defaultInstance.index = 0;
        defaultInstance.limit = 0;
        defaultInstance.data = ByteString.EMPTY;
        defaultInstance.md5 = "";
    }

    public static WChatMessage$DataSlice getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.dataSliceDescriptor;
    }

    public static WChatMessage$DataSlice.Builder newBuilder() {
        return WChatMessage$DataSlice.Builder.create();
    }

    public static WChatMessage$DataSlice.Builder newBuilder(WChatMessage$DataSlice prototype) {
        return WChatMessage$DataSlice.newBuilder().mergeFrom(prototype);
    }

    public final WChatMessage$DataSlice.Builder toBuilder() {
        return WChatMessage$DataSlice.newBuilder(this);
    }

    public final ByteString getData() {
        return this.data;
    }

    public final WChatMessage$DataSlice getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getMd5() {
        // The decoded String replaces the bytes only when they are valid UTF-8. Invalid input
        // keeps its raw bytes and is decoded again, with replacement characters, on every call,
        // while getMd5Bytes still returns the original bytes.
        Object ref = this.md5;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.md5 = s;
        }
        return s;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i;
        size = 0;
        // i adds up the index, limit and data sizes; size holds the md5 size and then the total.
        // Example: index 5, limit 100, 10 data bytes and no md5 give 2 + 2 + (1 tag + 1 length +
        // 10) = 16 bytes before unknown fields. A negative index takes 11 bytes, since negative
        // int32 values are encoded as ten-byte varints.
        if ((this.bitField0 & 1) == 1) {
            i = 0 + CodedOutputStream.computeInt32Size(1, this.index);
        } else {
            i = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeInt32Size(2, this.limit);
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, this.data);
        }
        if ((this.bitField0 & 8) == 8) {
            size = CodedOutputStream.computeBytesSize(4, getMd5Bytes());
        }
        // Unknown fields kept from parsing count toward the size, because writeTo emits them
        // again.
        size = (i + size) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasData() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasIndex() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasLimit() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasMd5() {
        return (this.bitField0 & 8) == 8;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.dataSliceFieldAccessorTable;
    }

    /**
     * Only index and limit are required; data and md5 may be absent.
     */
    public final boolean isInitialized() {
        boolean result = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                result = false;
            }
            return result;
        }
        if (!hasIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (hasLimit()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    public final WChatMessage$DataSlice.Builder newBuilderForType() {
        return WChatMessage$DataSlice.newBuilder();
    }

    protected final WChatMessage$DataSlice.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The byte argument only selects the package-visible Builder constructor.
        return new WChatMessage$DataSlice.Builder(parent, (byte) 0);
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        // Fields are written only when their presence bit is set, in the same order
        // getSerializedSize counts them. An unset field therefore costs no bytes, even when its
        // value is not the default.
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.index);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.limit);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeBytes(3, this.data);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(4, getMd5Bytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Encodes a String md5 to UTF-8 once and caches the bytes in place of the String, so later
     * size and write calls reuse them.
     */
    private ByteString getMd5Bytes() {
        Object ref = this.md5;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.md5 = b;
        return b;
    }

    /**
     * Each parseFrom overload throws InvalidProtocolBufferException for malformed bytes, and also,
     * through buildParsed, when index or limit is missing.
     */
    public static WChatMessage$DataSlice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data));
    }

    public static WChatMessage$DataSlice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$DataSlice parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data));
    }

    public static WChatMessage$DataSlice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$DataSlice parseFrom(InputStream input) throws IOException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input));
    }

    public static WChatMessage$DataSlice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream ends
     * before any prefix, so callers can read slices one after another until null.
     */
    public static WChatMessage$DataSlice parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$DataSlice.Builder builder = WChatMessage$DataSlice.newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$DataSlice.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$DataSlice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$DataSlice.Builder builder = WChatMessage$DataSlice.newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$DataSlice.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$DataSlice parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input));
    }

    public static WChatMessage$DataSlice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$DataSlice.Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Java serialization uses the replacement object that GeneratedMessage supplies.
     */
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Package-visible entry to the private constructor, used by Builder.buildPartial; the byte
     * argument is ignored.
     */
    WChatMessage$DataSlice(WChatMessage$DataSlice.Builder builder, byte b) {
        this(builder);
    }

  /**
   * Mutable counterpart with its own values and presence bits. Building copies from it, so later
   * changes to the Builder do not reach messages already built.
   */
  public static final class Builder extends GeneratedMessage.Builder<WChatMessage$DataSlice.Builder> implements WChatMessage$DataSliceOrBuilder {
      private int bitField0;
      /**
       * These defaults equal the default instance's values, so a fresh Builder and a cleared one
       * agree.
       */
      private ByteString data = ByteString.EMPTY;
      private int index;
      private int limit;
      private Object md5 = "";

      Builder() {
      }

      private Builder(GeneratedMessage.BuilderParent p) {
          super(p);
      }

      Builder(GeneratedMessage.BuilderParent parent, byte b) {
          this(parent);
      }

      static WChatMessage$DataSlice.Builder create() {
          return new WChatMessage$DataSlice.Builder();
      }

      // Like build(), but reports a missing required field as a parse error.
      static WChatMessage$DataSlice buildParsed(WChatMessage$DataSlice.Builder builder) throws InvalidProtocolBufferException {
          // buildPartial skips the required-field check, so the incomplete message can be attached
          // to the exception before it is converted to the checked parse error.
          WChatMessage$DataSlice result = builder.buildPartial();
          if (!result.isInitialized()) {
              throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
          }
          return result;
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.dataSliceDescriptor;
      }

      /**
       * Unlike buildParsed, throws the unchecked UninitializedMessageException when index or limit
       * was never set.
       */
      public final WChatMessage$DataSlice build() {
          WChatMessage$DataSlice result = buildPartial();
          if (result.isInitialized()) {
              return result;
          }
          throw new UninitializedMessageException(result);
      }

      public final WChatMessage$DataSlice buildPartial() {
          // Copies every value unconditionally but carries over only the presence bits that are
          // set, so an unset field in the result still holds its default. Example: builder bits
          // 0b0101 (index and data set) give result.bitField0 = 5, and hasLimit is false.
          WChatMessage$DataSlice result = new WChatMessage$DataSlice(this, (byte) 0);
          int from_bitField0_ = this.bitField0;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 1) == 1) {
              to_bitField0_ = 1;
          }
          result.index = this.index;
          if ((from_bitField0_ & 2) == 2) {
              to_bitField0_ |= 2;
          }
          result.limit = this.limit;
          if ((from_bitField0_ & 4) == 4) {
              to_bitField0_ |= 4;
          }
          result.data = this.data;
          if ((from_bitField0_ & 8) == 8) {
              to_bitField0_ |= 8;
          }
          result.md5 = this.md5;
          result.bitField0 = to_bitField0_;
          onBuilt();
          return result;
      }

      public final WChatMessage$DataSlice.Builder clear() {
          // The masks -2, -3, -5 and -9 equal ~1, ~2, ~4 and ~8; each drops one presence bit.
          super.clear();
          this.index = 0;
          this.bitField0 &= -2;
          this.limit = 0;
          this.bitField0 &= -3;
          this.data = ByteString.EMPTY;
          this.bitField0 &= -5;
          this.md5 = "";
          this.bitField0 &= -9;
          return this;
      }

      public final WChatMessage$DataSlice.Builder clearData() {
          this.bitField0 &= -5;
          this.data = WChatMessage$DataSlice.getDefaultInstance().getData();
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder clearIndex() {
          this.bitField0 &= -2;
          this.index = 0;
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder clearLimit() {
          this.bitField0 &= -3;
          this.limit = 0;
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder clearMd5() {
          this.bitField0 &= -9;
          // Resets md5 to the default instance's value, "".
          this.md5 = WChatMessage$DataSlice.getDefaultInstance().getMd5();
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder clone() {
          // Round-trips through buildPartial, so the copy has the same values and presence bits
          // but no builder parent. Missing required fields do not throw here.
          return new WChatMessage$DataSlice.Builder().mergeFrom(buildPartial());
      }

      public final ByteString getData() {
          return this.data;
      }

      public final WChatMessage$DataSlice getDefaultInstanceForType() {
          return WChatMessage$DataSlice.getDefaultInstance();
      }

      public final Descriptors.Descriptor getDescriptorForType() {
          return WChatMessage$DataSlice.getDescriptor();
      }

      public final int getIndex() {
          return this.index;
      }

      public final int getLimit() {
          return this.limit;
      }

      public final String getMd5() {
          // Unlike the message's getMd5, this caches the decoded String even when the bytes are
          // not valid UTF-8. After the first call, the builder no longer holds the raw bytes.
          Object ref = this.md5;
          if (ref instanceof String) {
              return (String) ref;
          }
          String s = ((ByteString) ref).toStringUtf8();
          this.md5 = s;
          return s;
      }

      public final boolean hasData() {
          return (this.bitField0 & 4) == 4;
      }

      public final boolean hasIndex() {
          return (this.bitField0 & 1) == 1;
      }

      public final boolean hasLimit() {
          return (this.bitField0 & 2) == 2;
      }

      public final boolean hasMd5() {
          return (this.bitField0 & 8) == 8;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.dataSliceFieldAccessorTable;
      }

      public final boolean isInitialized() {
          // Same rule as the message's check, but recomputed on every call because builder values
          // can still change.
          if (!hasIndex()) {
              return false;
          }
          if (hasLimit()) {
              return true;
          }
          return false;
      }

      public final WChatMessage$DataSlice.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          // Existing unknown fields seed the set, so parsing adds to them rather than replacing
          // them. Reading stops when readTag returns 0 at end of input. A field seen twice keeps
          // its last value.
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      setUnknownFields(unknownFields.build());
                      onChanged();
                      return this;
                  case 8:
                      this.bitField0 |= 1;
                      this.index = input.readInt32();
                      break;
                  case 16:
                      this.bitField0 |= 2;
                      this.limit = input.readInt32();
                      break;
                  case 26:
                      this.bitField0 |= 4;
                      this.data = input.readBytes();
                      break;
                  case 34:
                      this.bitField0 |= 8;
                      // md5 is kept as raw bytes; decoding waits until getMd5 is called.
                      this.md5 = input.readBytes();
                      break;
                  default:
                      // Unknown tags are kept in the set. A false return, as for an end-group tag,
                      // ends parsing without an error.
                      if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                          break;
                      }
                      setUnknownFields(unknownFields.build());
                      onChanged();
                      return this;
              }
          }
      }

      public final WChatMessage$DataSlice.Builder mergeFrom(Message other) {
          // Fast path for the same type; other message types go through the base class's
          // descriptor-based merge.
          if (other instanceof WChatMessage$DataSlice) {
              return mergeFrom((WChatMessage$DataSlice) other);
          }
          super.mergeFrom(other);
          return this;
      }

      public final WChatMessage$DataSlice.Builder mergeFrom(WChatMessage$DataSlice other) {
          // Copies only the fields set on other, overwriting this builder's values; fields unset
          // on other leave this builder unchanged. Example: this builder has index 1 and limit 4,
          // and other has only index 2, so the result has index 2 and limit 4.
          if (other == WChatMessage$DataSlice.getDefaultInstance()) {
              return this;
          }
          if (other.hasIndex()) {
              setIndex(other.getIndex());
          }
          if (other.hasLimit()) {
              setLimit(other.getLimit());
          }
          if (other.hasData()) {
              setData(other.getData());
          }
          if (other.hasMd5()) {
              setMd5(other.getMd5());
          }
          mergeUnknownFields(other.getUnknownFields());
          return this;
      }

      public final WChatMessage$DataSlice.Builder setData(ByteString value) {
          // null is rejected so a presence bit never marks a null value. An empty ByteString is
          // accepted and counts as set.
          if (value == null) {
              throw new NullPointerException();
          }
          this.bitField0 |= 4;
          this.data = value;
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder setIndex(int value) {
          this.bitField0 |= 1;
          this.index = value;
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder setLimit(int value) {
          this.bitField0 |= 2;
          this.limit = value;
          onChanged();
          return this;
      }

      public final WChatMessage$DataSlice.Builder setMd5(String value) {
          // Stored as a String; it is encoded to bytes only by the built message's getMd5Bytes.
          if (value == null) {
              throw new NullPointerException();
          }
          this.bitField0 |= 8;
          this.md5 = value;
          onChanged();
          return this;
      }
  }
}
