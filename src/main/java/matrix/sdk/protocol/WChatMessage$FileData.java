/*
 * Holds a file payload as a protobuf message with a required string id (field 1) and a repeated
 * list of DataSlice messages (field 2), together with the Builder that assembles it. Every static
 * parse method merges input into a fresh Builder through mergeFrom(CodedInputStream,
 * ExtensionRegistryLite) and then calls buildParsed, which throws InvalidProtocolBufferException
 * when the id is missing or a slice is uninitialized. The Builder keeps slices in a plain list
 * that it copies on first write, or in a RepeatedFieldBuilder once nested builders are requested;
 * buildPartial hands the list to the message and freezes it. The built message caches its
 * serialized size and initialization result, and id_ switches lazily between String and
 * ByteString.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.ArrayList;

public final class WChatMessage$FileData extends GeneratedMessage implements
    WChatMessage$FileDataOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    // getSerializedSize and writeTo both include this set after the known fields, so fields
    // unknown to this schema survive a parse and write round trip.
    return this.unknownFields;
  }


  public static final int ID_FIELD_NUMBER = 1;
  /**
   * -1 means not yet computed; the cache is valid because a built message is never changed
   * afterwards.
   */
  private int memoizedSerializedSize;
  /**
   * -1 means unknown, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized;
  /**
   * Only bit 0 (value 1) is used; it records whether id was set and is copied from the builder's
   * bit 0 in buildPartial.
   */
  int presenceBits;
  /**
   * Holds either a String or a ByteString; getId and getIdBytes store whichever form they convert
   * to.
   */
  Object id_;
  public static final int SLICE_FIELD_NUMBER = 2;
  /**
   * Has an id of "", an empty slice list and presenceBits 0, so hasId is false; Builder.mergeFrom
   * skips it by identity.
   */
  private static final WChatMessage$FileData DEFAULT_INSTANCE;

  static {
    // Built with the private no-argument constructor, so no builder or unknown fields are
    // involved.
    DEFAULT_INSTANCE = new WChatMessage$FileData();
    DEFAULT_INSTANCE.id_ = "";
    DEFAULT_INSTANCE.slice_ =
        Collections.emptyList();
  }

  /**
   * Raw list of WChatMessage$DataSlice; after buildPartial it is an unmodifiable wrapper, a list
   * produced by RepeatedFieldBuilder, or a list shared from another message.
   */
  List slice_;

  // Use WChatMessage$FileData.newBuilder() to construct.
  private WChatMessage$FileData(WChatMessage$FileData.Builder builder) {
    // GeneratedMessage takes the builder's unknown fields here.
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  private WChatMessage$FileData() {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  /**
   * The byte argument only tells this overload apart; Builder.buildPartial calls it with 0.
   */
  WChatMessage$FileData(WChatMessage$FileData.Builder builder, byte b) {
    this(builder);
  }

  /**
   * Encodes once and keeps the bytes, so getSerializedSize and the following writeTo do not encode
   * again; for example "ab" becomes 2 bytes.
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
    return WChatMessage.fileDataDescriptor;
  }

  public static WChatMessage$FileData.Builder newBuilder() {
    return WChatMessage$FileData.Builder.create();
  }

  public static WChatMessage$FileData.Builder newBuilder(
      WChatMessage$FileData prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null instead of throwing when the stream is already at its end before a length prefix
   * is read.
   */
  public static WChatMessage$FileData parseDelimitedFrom(
      InputStream input)
      throws IOException {
    WChatMessage$FileData.Builder builder = newBuilder();
    if (!builder.mergeDelimitedFrom(input)) {
      return null;
    }
    return WChatMessage$FileData.Builder.buildParsed(builder);
  }

  public static WChatMessage$FileData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    WChatMessage$FileData.Builder builder = newBuilder();
    if (!builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return null;
    }
    return WChatMessage$FileData.Builder.buildParsed(builder);
  }

  /**
   * Going through buildParsed means a missing id is reported as InvalidProtocolBufferException,
   * not UninitializedMessageException.
   */
  public static WChatMessage$FileData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$FileData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      CodedInputStream input)
      throws IOException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$FileData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      InputStream input)
      throws IOException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(input));
  }

  public static WChatMessage$FileData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$FileData parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(data));
  }

  public static WChatMessage$FileData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return WChatMessage$FileData.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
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
      if (Internal.isValidUtf8(bs)) {
        this.id_ = s;
      }
      return s;
    }
  }

  @Override
  public final int getSerializedSize() {
    // Example: id "ab" set, no slices, no unknown fields gives 1 tag byte + 1 length byte + 2 data
    // bytes = 4.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      // With bit 0 clear the id contributes nothing, even though id_ still holds "".
      if ((this.presenceBits & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, this.getIdBytes());
      }

      // Each slice adds tag 18, a varint length and the slice body.
      for (int i = 0; i < this.slice_.size(); ++i) {
        size += CodedOutputStream.computeMessageSize(2,
            (MessageLite) this.slice_.get(i));
      }

      size += this.getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
  }

  @Override
  public final WChatMessage$DataSlice getSlice(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getSliceCount() - 1.
    return (WChatMessage$DataSlice) this.slice_.get(index);
  }

  @Override
  public final int getSliceCount() {
    return this.slice_.size();
  }

  @Override
  public final List getSliceList() {
    // Returns the stored list itself; see slice_ for which kinds of list it can be.
    return this.slice_;
  }

  @Override
  public final WChatMessage$DataSliceOrBuilder getSliceOrBuilder(
      int index) {
    return (WChatMessage$DataSliceOrBuilder) this.slice_.get(index);
  }

  @Override
  public final List getSliceOrBuilderList() {
    // The same list serves both views, since each element is cast to both types.
    return this.slice_;
  }

  @Override
  public final boolean hasId() {
    return (this.presenceBits & 1) == 1;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.fileDataFieldAccessorTable;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // id is required; each slice is then checked with its own isInitialized, and the first failure
    // is cached as 0.
    if (!this.hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < this.getSliceCount(); ++i) {
      if (!this.getSlice(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  protected final WChatMessage$FileData.Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Gives the builder a parent, so edits to this nested builder are reported upward.
    return new WChatMessage$FileData.Builder(parent, (byte) 0);
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    // Leaves Java serialization to the replacement object that GeneratedMessage provides.
    return super.writeReplace();
  }

  @Override
  public final WChatMessage$FileData.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final WChatMessage$FileData.Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Called first so the cached sizes, including those of the nested slices used for their length
    // prefixes, are computed before any byte is written.
    this.getSerializedSize();
    if ((this.presenceBits & 1) == 1) {
      output.writeBytes(1, this.getIdBytes());
    }

    for (int i = 0; i < this.slice_.size(); ++i) {
      output.writeMessage(2, (MessageLite) this.slice_.get(i));
    }

    // Unknown fields are written last, after fields 1 and 2.
    this.getUnknownFields().writeTo(output);
  }

  public static final class Builder extends
      GeneratedMessage.Builder<WChatMessage$FileData.Builder> implements
      WChatMessage$FileDataOrBuilder {

    /**
     * Bit 0 (0x1) means id was set; bit 1 (0x2) means slice_ is an ArrayList owned by this builder
     * and may be changed in place.
     */
    private int bitField0_;
    private Object id_ = "";
    /**
     * Starts as the shared empty list; ensureSliceIsMutable copies it before the first change.
     */
    private List slice_ =
        Collections.emptyList();
    /**
     * Null until nested builders are needed; once it exists slice_ is null and every slice
     * operation goes through it.
     */
    private RepeatedFieldBuilder sliceBuilder_;

    // Construct using WChatMessage$FileData.newBuilder()
    Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    Builder(GeneratedMessage.BuilderParent parent, byte b) {
      this(parent);
    }

    private void maybeForceBuilderInitialization() {
      // When the flag is set the field builder is created at once, so only the
      // RepeatedFieldBuilder path is used.
      if (WChatMessage$FileData.alwaysUseFieldBuilders) {
        getSliceFieldBuilder();
      }
    }

    private void ensureSliceIsMutable() {
      // Copy on write: a list that is shared or frozen, such as one taken from another message in
      // mergeFrom, is copied once so the other holder is unaffected.
      if ((bitField0_ & 0x00000002) != 0x00000002) {
        slice_ = new ArrayList(slice_);
        bitField0_ |= 0x00000002;
      }
    }

    // Builds a parsed message, reporting missing required fields as a parse error.
    static WChatMessage$FileData buildParsed(WChatMessage$FileData.Builder builder)
        throws InvalidProtocolBufferException {
      // Same check as build, but the failure is converted to a parse error.
      WChatMessage$FileData result = builder.buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    private RepeatedFieldBuilder getSliceFieldBuilder() {
      if (sliceBuilder_ == null) {
        // Passes whether the builder owns the list, so RepeatedFieldBuilder knows whether it must
        // copy before changing it.
        sliceBuilder_ = new RepeatedFieldBuilder(
            slice_,
            (bitField0_ & 0x00000002) == 0x00000002,
            getParentForChildren(),
            isClean());
        // Cleared so no path reads the old list after ownership moves to the field builder.
        slice_ = null;
      }
      return sliceBuilder_;
    }

    static WChatMessage$FileData.Builder create() {
      return new WChatMessage$FileData.Builder();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.fileDataDescriptor;
    }

    public final WChatMessage$FileData.Builder addAllSlice(
        Iterable values) {
      if (sliceBuilder_ == null) {
        ensureSliceIsMutable();
        // Appends in the iteration order of values.
        addAll(values, slice_);
        onChanged();
      } else {
        sliceBuilder_.addAllMessages(values);
      }
      return this;
    }

    public final WChatMessage$FileData.Builder addSlice(
        int index, WChatMessage$DataSlice.Builder value) {
      if (sliceBuilder_ == null) {
        ensureSliceIsMutable();
        // value.build() throws if the sub-builder is uninitialized; later edits to that builder do
        // not change the stored slice.
        slice_.add(index, value.build());
        onChanged();
      } else {
        sliceBuilder_.addMessage(index, value.build());
      }
      return this;
    }

    public final WChatMessage$FileData.Builder addSlice(
        int index, WChatMessage$DataSlice value) {
      if (sliceBuilder_ == null) {
        // null is rejected here before the list is touched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSliceIsMutable();
        slice_.add(index, value);
        onChanged();
      } else {
        sliceBuilder_.addMessage(index, value);
      }
      return this;
    }

    public final WChatMessage$FileData.Builder addSlice(
        WChatMessage$DataSlice.Builder value) {
      if (sliceBuilder_ == null) {
        ensureSliceIsMutable();
        slice_.add(value.build());
        onChanged();
      } else {
        sliceBuilder_.addMessage(value.build());
      }
      return this;
    }

    public final WChatMessage$FileData.Builder addSlice(
        WChatMessage$DataSlice value) {
      if (sliceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSliceIsMutable();
        slice_.add(value);
        onChanged();
      } else {
        sliceBuilder_.addMessage(value);
      }
      return this;
    }

    public final WChatMessage$DataSlice.Builder addSliceBuilder() {
      // Switches the builder to RepeatedFieldBuilder mode for good; edits made through the
      // returned builder appear in the next build.
      return (WChatMessage$DataSlice.Builder) getSliceFieldBuilder().addBuilder(
          WChatMessage$DataSlice.getDefaultInstance());
    }

    public final WChatMessage$DataSlice.Builder addSliceBuilder(
        int index) {
      return (WChatMessage$DataSlice.Builder) getSliceFieldBuilder().addBuilder(
          index,
          WChatMessage$DataSlice.getDefaultInstance());
    }

    @Override
    public final WChatMessage$FileData build() {
      // Throws UninitializedMessageException, unlike buildParsed, which throws a parse exception.
      WChatMessage$FileData result = buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public final WChatMessage$FileData buildPartial() {
      WChatMessage$FileData result = new WChatMessage$FileData(
          this, (byte) 0);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Only the id bit moves into presenceBits; id_ is copied either way, so a cleared id still
      // carries the default string.
      if ((from_bitField0_ & 0x00000001) == 0x00000001) {
        to_bitField0_ |= 0x00000001;
      }
      result.id_ = id_;
      if (sliceBuilder_ == null) {
        // Freezes the list and drops the ownership bit, so a later change to this builder copies
        // first instead of altering the list now held by result.
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          slice_ = Collections.unmodifiableList(slice_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.slice_ = slice_;
      } else {
        result.slice_ = sliceBuilder_.build();
      }
      result.presenceBits = to_bitField0_;
      // Lets GeneratedMessage.Builder know a message was built, so later changes are again
      // reported to a parent.
      onBuilt();
      return result;
    }

    @Override
    public final WChatMessage$FileData.Builder clear() {
      super.clear();
      id_ = "";
      // Clears the has bit along with the value so hasId turns false.
      bitField0_ = (bitField0_ & ~0x00000001);
      if (sliceBuilder_ == null) {
        // In list mode the list is replaced; in field-builder mode the existing field builder is
        // emptied and kept.
        slice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        sliceBuilder_.clear();
      }
      return this;
    }

    public final WChatMessage$FileData.Builder clearId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      id_ = WChatMessage$FileData.getDefaultInstance().getId();
      onChanged();
      return this;
    }

    public final WChatMessage$FileData.Builder clearSlice() {
      if (sliceBuilder_ == null) {
        slice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        sliceBuilder_.clear();
      }
      return this;
    }

    @Override
    public final WChatMessage$FileData.Builder clone() {
      // Uses buildPartial, so cloning works even without an id; as a side effect this builder's
      // list is frozen and its next change copies it.
      return new WChatMessage$FileData.Builder().mergeFrom(buildPartial());
    }

    @Override
    public final WChatMessage$FileData getDefaultInstanceForType() {
      return WChatMessage$FileData.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
      return WChatMessage$FileData.getDescriptor();
    }

    @Override
    public final java.lang.String getId() {
      Object ref = id_;
      // Unlike the message's getId, the builder stores the decoded String whether or not the bytes
      // were valid UTF-8.
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }

    @Override
    public final WChatMessage$DataSlice getSlice(int index) {
      if (sliceBuilder_ == null) {
        return (WChatMessage$DataSlice) slice_.get(index);
      } else {
        return (WChatMessage$DataSlice) sliceBuilder_.getMessage(index);
      }
    }

    public final WChatMessage$DataSlice.Builder getSliceBuilder(
        int index) {
      return (WChatMessage$DataSlice.Builder) getSliceFieldBuilder().getBuilder(
          index);
    }

    public final List getSliceBuilderList() {
      return getSliceFieldBuilder().getBuilderList();
    }

    @Override
    public final int getSliceCount() {
      if (sliceBuilder_ == null) {
        return slice_.size();
      } else {
        return sliceBuilder_.getCount();
      }
    }

    @Override
    public final List getSliceList() {
      if (sliceBuilder_ == null) {
        // Wrapped so callers cannot change the builder's list.
        return Collections.unmodifiableList(slice_);
      } else {
        return sliceBuilder_.getMessageList();
      }
    }

    @Override
    public final WChatMessage$DataSliceOrBuilder getSliceOrBuilder(
        int index) {
      if (sliceBuilder_ == null) {
        return (WChatMessage$DataSliceOrBuilder) slice_.get(index);
      } else {
        return (WChatMessage$DataSliceOrBuilder) sliceBuilder_
            .getMessageOrBuilder(index);
      }
    }

    @Override
    public final List getSliceOrBuilderList() {
      if (sliceBuilder_ != null) {
        return sliceBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(slice_);
      }
    }

    @Override
    public final boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.fileDataFieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
      // No caching here, since the builder can still change.
      if (!hasId()) {

        return false;
      }
      for (int i = 0; i < getSliceCount(); i++) {
        if (!getSlice(i).isInitialized()) {

          return false;
        }
      }
      return true;
    }

    @Override
    public final WChatMessage$FileData.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(this.getUnknownFields());
      while (true) {
        // A tag is field number << 3 | wire type: 10 is field 1 and 18 is field 2, both
        // length-delimited; 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // Raw bytes are kept and UTF-8 is checked only in getId; a repeated field 1 overwrites
            // the earlier value.
            id_ = input.readBytes();
            break;
          }
          case 18: {
            WChatMessage$DataSlice.Builder subBuilder = WChatMessage$DataSlice
                .newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            // buildPartial lets a slice missing its own required fields through here; buildParsed
            // or build rejects it later.
            addSlice(subBuilder.buildPartial());
            break;
          }
        }
      }
    }

    @Override
    public final WChatMessage$FileData.Builder mergeFrom(
        Message other) {
      if (other instanceof WChatMessage$FileData) {
        return mergeFrom((WChatMessage$FileData) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public final WChatMessage$FileData.Builder mergeFrom(
        WChatMessage$FileData other) {
      // Identity check only; an equal but distinct empty message goes through the full merge.
      if (other == WChatMessage$FileData.getDefaultInstance()) {
        return this;
      }
      if (other.hasId()) {
        // Goes through getId, so the other message's bytes are decoded to a String first.
        setId(other.getId());
      }
      if (sliceBuilder_ == null) {
        if (!other.slice_.isEmpty()) {
          if (slice_.isEmpty()) {
            // Shares the other message's list without copying; the ownership bit is cleared so any
            // later change copies it first.
            slice_ = other.slice_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureSliceIsMutable();
            slice_.addAll(other.slice_);
          }
          onChanged();
        }
      } else {
        if (!other.slice_.isEmpty()) {
          if (sliceBuilder_.isEmpty()) {
            // An empty field builder is dropped so the other list can be shared as in list mode,
            // then recreated only if the flag demands it.
            sliceBuilder_.dispose();
            sliceBuilder_ = null;
            slice_ = other.slice_;
            bitField0_ = (bitField0_ & ~0x00000002);
            sliceBuilder_ =
                WChatMessage$FileData.alwaysUseFieldBuilders ?
                    getSliceFieldBuilder() : null;
          } else {
            sliceBuilder_.addAllMessages(other.slice_);
          }
        }
      }
      // Unknown fields of the other message are merged after the known ones.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public final WChatMessage$FileData.Builder removeSlice(
        int index) {
      if (sliceBuilder_ == null) {
        ensureSliceIsMutable();
        // Throws IndexOutOfBoundsException for a bad index after the list has been made mutable.
        slice_.remove(index);
        onChanged();
      } else {
        sliceBuilder_.remove(index);
      }
      return this;
    }

    public final WChatMessage$FileData.Builder setId(
        java.lang.String value) {
      // null is rejected; any non-null string, including an empty one, sets the has bit.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
      onChanged();
      return this;
    }

    public final WChatMessage$FileData.Builder setSlice(
        int index, WChatMessage$DataSlice.Builder value) {
      if (sliceBuilder_ == null) {
        ensureSliceIsMutable();
        // value.build() runs first, so an uninitialized sub-builder throws before the list
        // changes.
        slice_.set(index, value.build());
        onChanged();
      } else {
        sliceBuilder_.setMessage(index, value.build());
      }
      return this;
    }

    public final WChatMessage$FileData.Builder setSlice(
        int index, WChatMessage$DataSlice value) {
      if (sliceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSliceIsMutable();
        // Replaces the slice at index; an index outside the list throws IndexOutOfBoundsException.
        slice_.set(index, value);
        onChanged();
      } else {
        sliceBuilder_.setMessage(index, value);
      }
      return this;
    }
  }
}
