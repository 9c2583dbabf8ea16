/*
 * Protocol-buffer message carrying an optional int32 code (field 1) and an ordered list of
 * Attribute messages (field 10), plus the mutable Builder that produces it. Every parseFrom
 * variant fills a fresh Builder through mergeFrom, which reads tags until end of input, then
 * buildParsed turns it into a message with buildPartial. A built message caches its serialized
 * size and its initialization check in fields that start at -1, and writeTo emits fields in the
 * same order getSerializedSize counts them. The Builder keeps headers either as a plain
 * copy-on-write list or, once an Attribute builder is requested, inside a RepeatedFieldBuilder,
 * with only one of the two in use at a time.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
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

public final class Dalmelia$HttpResp extends GeneratedMessage
  implements Dalmelia$HttpRespOrBuilder
{
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Shared empty message returned by getDefaultInstance; the static block at the end gives it code
   * 0 and an immutable empty header list, and its bitField stays 0, so hasCode reports false.
   */
  private static final Dalmelia$HttpResp defaultInstance = new Dalmelia$HttpResp();

  /**
   * -1 means not yet computed; once getSerializedSize stores a value it is never recomputed, so a
   * built message's fields must not change afterwards.
   */
  private int memoizedSerializedSize = -1;

  /**
   * -1 means not yet checked and 1 means initialized; isInitialized stores 1 on its first call.
   */
  private byte memoizedIsInitialized = -1;
  public static final int CODE_FIELD_NUMBER = 1;
  /**
   * Bit 0x1 records that code was set, and it alone decides whether field 1 is counted and
   * written, since code_ 0 cannot tell "set to 0" from "absent".
   */
  int bitField;
  int code_;
  public static final int HEADERS_FIELD_NUMBER = 10;
  List<Dalmelia$Attribute> headers_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Dalmelia.httpRespDescriptor; } 
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Dalmelia.httpRespFieldAccessorTable;
  }

  public boolean hasCode() {
    return (this.bitField & 0x1) == 1;
  }

  public int getCode() {
    return this.code_;
  }

  public List<Dalmelia$Attribute> getHeadersList()
  {
    return this.headers_;
  }

  public List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList()
  {
    return this.headers_;
  }

  public int getHeadersCount() {
    return this.headers_.size();
  }

  public Dalmelia$Attribute getHeaders(int index) {
    return this.headers_.get(index);
  }

  public Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int index) {
    return 
      (Dalmelia$AttributeOrBuilder)this.headers_.get(index);
  }

  private Dalmelia$HttpResp()
  {
  }

  private Dalmelia$HttpResp(Dalmelia$HttpResp.Builder builder)
  {
    super(builder);
  }

  Dalmelia$HttpResp(Dalmelia$HttpResp.Builder builder, byte b)
  {
    this(builder);
  }

  public static Dalmelia$HttpResp.Builder newBuilder() {
    return Dalmelia$HttpResp.Builder.create();
  }

  public Dalmelia$HttpResp.Builder newBuilderForType() {
    return newBuilder();
  }

  public static Dalmelia$HttpResp.Builder newBuilder(Dalmelia$HttpResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public Dalmelia$HttpResp.Builder toBuilder() {
    return newBuilder(this);
  }

  protected Dalmelia$HttpResp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new Dalmelia$HttpResp.Builder(parent, (byte) 0);
  }

  public static Dalmelia$HttpResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public Dalmelia$HttpResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    // No field is required, so the first check always ends in true and caches it.
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField & 0x1) == 1) {
      // Tag plus varint: for code 200 the tag takes 1 byte and 200 needs 2 varint bytes, giving 3;
      // a negative code is sign-extended to 10 varint bytes, giving 11.
      size += CodedOutputStream.computeInt32Size(1, this.code_);
    }
    for (int i = 0; i < this.headers_.size(); i++) {
      // Each header adds the field-10 tag, a length prefix and the Attribute's own serialized
      // size.
      size += 
        CodedOutputStream.computeMessageSize(10, (MessageLite)this.headers_
        .get(i));
    }
    // Unknown fields kept from parsing are counted so that re-serializing reproduces them.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static Dalmelia$HttpResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return 
      Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(data));
  }
  public static Dalmelia$HttpResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Dalmelia$HttpResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return 
      Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(data));
  }
  public static Dalmelia$HttpResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static Dalmelia$HttpResp parseFrom(InputStream input) throws IOException {
    return Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(input));
  }
  public static Dalmelia$HttpResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  /**
   * Reads one length-prefixed message; null means mergeDelimitedFrom returned false because the
   * stream ended before a length prefix could be read.
   */
  public static Dalmelia$HttpResp parseDelimitedFrom(InputStream input) throws IOException {
    Dalmelia$HttpResp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return Dalmelia$HttpResp.Builder.buildParsed(builder);
    }
    return null;
  }
  public static Dalmelia$HttpResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Dalmelia$HttpResp.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return Dalmelia$HttpResp.Builder.buildParsed(builder);
    }
    return null;
  }
  public static Dalmelia$HttpResp parseFrom(CodedInputStream input) throws IOException {
    return Dalmelia$HttpResp.Builder.buildParsed((Dalmelia$HttpResp.Builder)newBuilder().mergeFrom(input));
  }
  public static Dalmelia$HttpResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return Dalmelia$HttpResp.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called for its side effect of caching this message's size before any bytes are written.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1) {
      output.writeInt32(1, this.code_);
    }
    // Headers go out in list order after field 1, each as a length-delimited field 10, matching
    // the order in getSerializedSize.
    for (int i = 0; i < this.headers_.size(); i++) {
      output.writeMessage(10, (MessageLite)this.headers_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Runs after defaultInstance is constructed, giving the shared empty message its field values.
   */
  static
  {
    defaultInstance.code_ = 0;
    defaultInstance.headers_ = Collections.emptyList();
  }

  public static final class Builder extends GeneratedMessage.Builder
    implements Dalmelia$HttpRespOrBuilder
  {
    /**
     * Bit 0x1 marks code as set; bit 0x2 marks headers_ as an ArrayList this builder owns and may
     * change, while without it the list may be shared with a built message and is copied before
     * any edit.
     */
    private int bitField;
    private int code_;
    /**
     * Used only while headersBuilder_ is null; getHeadersFieldBuilder hands it over and sets it to
     * null.
     */
    private List<Dalmelia$Attribute> headers_ = Collections.emptyList();
    private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute.Builder, Dalmelia$AttributeOrBuilder> headersBuilder_;

    public static final Descriptors.Descriptor getDescriptor()
    {
      return Dalmelia.httpRespDescriptor; } 
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Dalmelia.httpRespFieldAccessorTable;
    }

    Builder()
    {
      maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessage.BuilderParent parent) { super(parent);
      maybeForceBuilderInitialization();
    }

    Builder(GeneratedMessage.BuilderParent parent, byte b) {
      this(parent);
    }

    /**
     * When the inherited alwaysUseFieldBuilders flag is set, headers start in RepeatedFieldBuilder
     * mode at once instead of on the first builder request.
     */
    private void maybeForceBuilderInitialization() { if (Dalmelia$HttpResp.alwaysUseFieldBuilders)
        getHeadersFieldBuilder();
    }

    static Dalmelia$HttpResp.Builder create()
    {
      return new Dalmelia$HttpResp.Builder();
    }

    // Builds a parsed message, reporting missing required fields as a parse error.
    static Dalmelia$HttpResp buildParsed(Dalmelia$HttpResp.Builder builder) throws InvalidProtocolBufferException
    {
      Dalmelia$HttpResp result = builder.buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    public Dalmelia$HttpResp.Builder clear()
    {
      super.clear();
      this.code_ = 0;
      // -2 clears bit 0x1 (code set); the -3 below clears bit 0x2, so the empty list counts as not
      // owned.
      this.bitField &= -2;
      if (this.headersBuilder_ == null) {
        this.headers_ = Collections.emptyList();
        this.bitField &= -3;
      } else {
        this.headersBuilder_.clear();
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder clone() {
      // Copies through a built snapshot, so the clone takes over the frozen header list and copies
      // it only on its first edit.
      return 
        create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
      return Dalmelia$HttpResp.getDescriptor();
    }

    public Dalmelia$HttpResp getDefaultInstanceForType() {
      return Dalmelia$HttpResp.getDefaultInstance();
    }

    public Dalmelia$HttpResp build()
    {
      Dalmelia$HttpResp result = buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return result;
    }

    public Dalmelia$HttpResp buildPartial()
    {
      Dalmelia$HttpResp result = new Dalmelia$HttpResp(this, (byte) 0);
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if ((from_bitField & 0x1) == 1) {
        to_bitField |= 1;
      }
      // code_ is copied even when unset; only the has-bit moved into to_bitField decides whether
      // it is serialized.
      result.code_ = this.code_;
      if (this.headersBuilder_ == null) {
        if ((this.bitField & 0x2) == 2) {
          // Freezes the list and gives up ownership by clearing 0x2, so the built message and this
          // builder share it and the next builder edit copies it through ensureHeadersIsMutable.
          this.headers_ = Collections.unmodifiableList(this.headers_);
          this.bitField &= -3;
        }
        result.headers_ = this.headers_;
      } else {
        result.headers_ = this.headersBuilder_.build();
      }
      result.bitField = to_bitField;
      onBuilt();
      return result;
    }

    public Dalmelia$HttpResp.Builder mergeFrom(Message other) {
      if ((other instanceof Dalmelia$HttpResp)) {
        return mergeFrom((Dalmelia$HttpResp)other);
      }
      // Any other message type falls back to the library's descriptor-based merge.
      super.mergeFrom(other);
      return this;
    }

    public Dalmelia$HttpResp.Builder mergeFrom(Dalmelia$HttpResp other) {
      // Merging the empty default instance changes nothing, so it returns at once.
      if (other == Dalmelia$HttpResp.getDefaultInstance()) {
        return this;
      }
      // code is overwritten only when the other message has it set; otherwise this builder keeps
      // its own value.
      if (other.hasCode()) {
        setCode(other.getCode());
      }

      if (this.headersBuilder_ == null) {
        if (!other.headers_.isEmpty()) {
          // With no headers of its own, the builder takes the other list without copying and marks
          // it not owned, so a later edit copies it first.
          if (this.headers_.isEmpty()) {
            this.headers_ = other.headers_;
            this.bitField &= -3;
          } else {
            // Otherwise the other headers are appended after the existing ones: 2 existing plus 3
            // merged gives 5, in that order.
            ensureHeadersIsMutable();
            this.headers_.addAll(other.headers_);
          }
          onChanged();
        }
      }
      else if (!other.headers_.isEmpty()) {
        // An empty field builder is dropped and the other list is taken in plain mode, avoiding a
        // copy; the field builder is recreated at once only when alwaysUseFieldBuilders is set.
        if (this.headersBuilder_.isEmpty()) {
          this.headersBuilder_.dispose();
          this.headersBuilder_ = null;
          this.headers_ = other.headers_;
          this.bitField &= -3;
          this.headersBuilder_ = 
            (Dalmelia$HttpResp.alwaysUseFieldBuilders ? 
            getHeadersFieldBuilder() : null);
        }
        else {
          this.headersBuilder_.addAllMessages(other.headers_);
        }
      }
      mergeUnknownFields(other.getUnknownFields());
      return this; }

    public final boolean isInitialized() {
      return true; } 
    public Dalmelia$HttpResp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // Starts from the unknown fields already held, so repeated merges keep earlier unknown data.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
        getUnknownFields());
      while (true) {
        // Tag is field number shifted left 3 bits OR wire type: 8 is field 1 as varint, 82 is
        // field 10 (80) length-delimited (2), and 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        case 8:
          this.bitField |= 1;
          // If field 1 appears more than once, the last value read wins.
          this.code_ = input.readInt32();
          break;
        case 82:
          // Each embedded header is parsed into its own builder and appended via buildPartial, so
          // an incomplete Attribute does not stop parsing here.
          Dalmelia$Attribute.Builder subBuilder = Dalmelia$Attribute.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addHeaders(subBuilder.buildPartial());
          break;
        default:
          // parseUnknownField stores unrecognised fields; false signals an end-group tag, which
          // ends this message too.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
          {
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
        }
      }
    }

    public boolean hasCode() {
      return (this.bitField & 0x1) == 1;
    }

    public int getCode() {
      return this.code_;
    }

    public Dalmelia$HttpResp.Builder setCode(int value) {
      // Setting the has-bit means even a value of 0 is then serialized as field 1.
      this.bitField |= 1;
      this.code_ = value;
      onChanged();
      return this;
    }

    public Dalmelia$HttpResp.Builder clearCode() {
      this.bitField &= -2;
      this.code_ = 0;
      onChanged();
      return this;
    }

    private void ensureHeadersIsMutable()
    {
      // Copy-on-write: the first edit after sharing copies into an ArrayList this builder owns,
      // and later edits reuse it until buildPartial or a merge hands it away again.
      if ((this.bitField & 0x2) != 2) {
        this.headers_ = new ArrayList(this.headers_);
        this.bitField |= 2;
      }
    }

    public List<Dalmelia$Attribute> getHeadersList()
    {
      if (this.headersBuilder_ == null) {
        // Wrapped so callers cannot change the builder's list without going through its methods.
        return Collections.unmodifiableList(this.headers_);
      }
      return this.headersBuilder_.getMessageList();
    }

    public int getHeadersCount() {
      if (this.headersBuilder_ == null) {
        return this.headers_.size();
      }
      return this.headersBuilder_.getCount();
    }

    public Dalmelia$Attribute getHeaders(int index) {
      if (this.headersBuilder_ == null) {
        return this.headers_.get(index); } else {
        return 
          this.headersBuilder_.getMessage(index);
      }
    }

    public Dalmelia$HttpResp.Builder setHeaders(int index, Dalmelia$Attribute value) {
      if (this.headersBuilder_ == null) {
        // Null is rejected before the list is touched, so a failed call leaves the headers
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        this.headers_.set(index, value);
        onChanged();
      } else {
        this.headersBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder setHeaders(int index, Dalmelia$Attribute.Builder builderForValue)
    {
      if (this.headersBuilder_ == null) {
        ensureHeadersIsMutable();
        // Only the Attribute built from builderForValue is stored, not the builder itself.
        this.headers_.set(index, builderForValue.build());
        onChanged();
      } else {
        this.headersBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder addHeaders(Dalmelia$Attribute value)
    {
      if (this.headersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        this.headers_.add(value);
        onChanged();
      } else {
        this.headersBuilder_.addMessage(value);
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder addHeaders(int index, Dalmelia$Attribute value)
    {
      if (this.headersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        this.headers_.add(index, value);
        onChanged();
      } else {
        this.headersBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder addHeaders(Dalmelia$Attribute.Builder builderForValue)
    {
      if (this.headersBuilder_ == null) {
        ensureHeadersIsMutable();
        this.headers_.add(builderForValue.build());
        onChanged();
      } else {
        this.headersBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder addHeaders(int index, Dalmelia$Attribute.Builder builderForValue)
    {
      if (this.headersBuilder_ == null) {
        ensureHeadersIsMutable();
        this.headers_.add(index, builderForValue.build());
        onChanged();
      } else {
        this.headersBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder addAllHeaders(Iterable<? extends Dalmelia$Attribute> values)
    {
      if (this.headersBuilder_ == null) {
        ensureHeadersIsMutable();
        GeneratedMessage.Builder.addAll(values, this.headers_);
        onChanged();
      } else {
        this.headersBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder clearHeaders() {
      if (this.headersBuilder_ == null) {
        // Replaces the list rather than clearing it, because it may be shared with a built
        // message.
        this.headers_ = Collections.emptyList();
        this.bitField &= -3;
        onChanged();
      } else {
        this.headersBuilder_.clear();
      }
      return this;
    }

    public Dalmelia$HttpResp.Builder removeHeaders(int index) {
      if (this.headersBuilder_ == null) {
        ensureHeadersIsMutable();
        this.headers_.remove(index);
        onChanged();
      } else {
        this.headersBuilder_.remove(index);
      }
      return this;
    }

    public Dalmelia$Attribute.Builder getHeadersBuilder(int index) {
      // Switches the headers into field-builder mode, so edits made through the returned Attribute
      // builder show up in later builds.
      return 
        getHeadersFieldBuilder().getBuilder(index);
    }

    public Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int index)
    {
      if (this.headersBuilder_ == null) {
        return 
          (Dalmelia$AttributeOrBuilder)this.headers_.get(index); }
      return this.headersBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList()
    {
      if (this.headersBuilder_ != null) {
        return this.headersBuilder_.getMessageOrBuilderList(); } else {
        return Collections.unmodifiableList(this.headers_);
      }
    }

    public Dalmelia$Attribute.Builder addHeadersBuilder() {
      // Appends an empty Attribute builder at the end and returns it for the caller to fill in.
      return 
        getHeadersFieldBuilder().addBuilder(
        Dalmelia$Attribute.getDefaultInstance());
    }

    public Dalmelia$Attribute.Builder addHeadersBuilder(int index) {
      return 
        getHeadersFieldBuilder().addBuilder(
        index, Dalmelia$Attribute.getDefaultInstance());
    }

    public List<Dalmelia$Attribute.Builder> getHeadersBuilderList() {
      return getHeadersFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute.Builder, Dalmelia$AttributeOrBuilder> getHeadersFieldBuilder()
    {
      if (this.headersBuilder_ == null) {
        // The list and its ownership flag pass to the RepeatedFieldBuilder, together with the
        // parent it reports changes to.
        this.headersBuilder_ = new RepeatedFieldBuilder(
          this.headers_, 
          (this.bitField & 0x2) == 2, 
          getParentForChildren(), 
          isClean());

        // Nulling the plain list makes every later header access go through headersBuilder_.
        this.headers_ = null;
      }
      return this.headersBuilder_;
    }
  }
}
