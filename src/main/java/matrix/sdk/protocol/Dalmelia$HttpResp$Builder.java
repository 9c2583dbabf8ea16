package matrix.sdk.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Dalmelia$HttpResp$Builder extends GeneratedMessage.Builder
  implements Dalmelia$HttpRespOrBuilder
{
  /**
   * Bit 0x1 records that code was set; bit 0x2 records that headers_ is a private mutable copy
   * this builder may change in place.
   */
  private int bitField;
  private int code_;
  /**
   * Starts as the shared immutable empty list; ensureHeadersIsMutable copies it before any write.
   */
  private List<Dalmelia$Attribute> headers_ = Collections.emptyList();
  /**
   * Once created, this replaces headers_ as the holder of the header list, and headers_ is set to
   * null.
   */
  private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute$Builder, Dalmelia$AttributeOrBuilder> headersBuilder_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Dalmelia.httpRespDescriptor; } 
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Dalmelia.httpRespFieldAccessorTable;
  }

  Dalmelia$HttpResp$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private Dalmelia$HttpResp$Builder(GeneratedMessage.BuilderParent parent) { super(parent);
    maybeForceBuilderInitialization();
  }

  Dalmelia$HttpResp$Builder(GeneratedMessage.BuilderParent parent, byte b) {
    this(parent);
  }

  private void maybeForceBuilderInitialization() { if (Dalmelia$HttpResp.alwaysUseFieldBuilders)
      getHeadersFieldBuilder();
  }

  static Dalmelia$HttpResp$Builder create()
  {
    return new Dalmelia$HttpResp$Builder();
  }

  // Builds a parsed message, reporting missing required fields as a parse error.
  static Dalmelia$HttpResp buildParsed(Dalmelia$HttpResp$Builder builder) throws InvalidProtocolBufferException
  {
    Dalmelia$HttpResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      // Parse entry points report missing required fields as InvalidProtocolBufferException
      // instead of the unchecked exception build throws.
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Dalmelia$HttpResp$Builder clear()
  {
    super.clear();
    this.code_ = 0;
    // -2 is ~1, so only bit 0x1 is cleared; -3 is ~2 and clears only bit 0x2.
    this.bitField &= -2;
    if (this.headersBuilder_ == null) {
      this.headers_ = Collections.emptyList();
      this.bitField &= -3;
    } else {
      this.headersBuilder_.clear();
    }
    return this;
  }

  public Dalmelia$HttpResp$Builder clone() {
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
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Dalmelia$HttpResp buildPartial()
  {
    Dalmelia$HttpResp result = new Dalmelia$HttpResp(this, (byte) 0);
    // Only the code bit is carried to the message; bit 0x2 describes this builder's list ownership
    // and has no meaning on the message.
    int from_bitField = this.bitField;
    int to_bitField = 0;
    if ((from_bitField & 0x1) == 1) {
      to_bitField |= 1;
    }
    result.code_ = this.code_;
    if (this.headersBuilder_ == null) {
      if ((this.bitField & 0x2) == 2) {
        // Freezing the list and dropping the ownership bit lets the message share it; a later edit
        // on this builder will copy it first instead of changing the built message.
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

  public Dalmelia$HttpResp$Builder mergeFrom(Message other) {
    if ((other instanceof Dalmelia$HttpResp)) {
      return mergeFrom((Dalmelia$HttpResp)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public Dalmelia$HttpResp$Builder mergeFrom(Dalmelia$HttpResp other) {
    // The default instance holds nothing to merge, so it returns at once.
    if (other == Dalmelia$HttpResp.getDefaultInstance()) {
      return this;
    }
    if (other.hasCode()) {
      setCode(other.getCode());
    }

    if (this.headersBuilder_ == null) {
      if (!other.headers_.isEmpty()) {
        if (this.headers_.isEmpty()) {
          // Shares the other message's immutable list instead of copying it; clearing bit 0x2
          // makes the next write copy it first.
          this.headers_ = other.headers_;
          this.bitField &= -3;
        } else {
          ensureHeadersIsMutable();
          this.headers_.addAll(other.headers_);
        }
        onChanged();
      }
    }
    else if (!other.headers_.isEmpty()) {
      if (this.headersBuilder_.isEmpty()) {
        // An empty field builder is dropped so the other list can be shared without copying, and
        // is made again only when alwaysUseFieldBuilders asks for it.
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
  /**
   * Reads tags until end of input (tag 0) or an end-group tag that parseUnknownField refuses;
   * unknown fields are kept and written back out.
   */
  public Dalmelia$HttpResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
      getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
      case 0:
        setUnknownFields(unknownFields.build());
        onChanged();
        return this;
      // Tag 8 is field 1 as a varint: (1 << 3) | 0.
      case 8:
        this.bitField |= 1;
        this.code_ = input.readInt32();
        break;
      // Tag 82 is field 10 as a length-delimited message: (10 << 3) | 2.
      case 82:
        Dalmelia$Attribute$Builder subBuilder = Dalmelia$Attribute.newBuilder();
        input.readMessage(subBuilder, extensionRegistry);
        // buildPartial is used so a header with missing required fields does not stop the parse
        // here.
        addHeaders(subBuilder.buildPartial());
        break;
      default:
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

  public Dalmelia$HttpResp$Builder setCode(int value) {
    this.bitField |= 1;
    this.code_ = value;
    onChanged();
    return this;
  }

  public Dalmelia$HttpResp$Builder clearCode() {
    this.bitField &= -2;
    this.code_ = 0;
    onChanged();
    return this;
  }

  private void ensureHeadersIsMutable()
  {
    // Copies only when this builder does not yet own the list, so a shared or frozen list is never
    // changed in place.
    if ((this.bitField & 0x2) != 2) {
      this.headers_ = new ArrayList(this.headers_);
      this.bitField |= 2;
    }
  }

  public List<Dalmelia$Attribute> getHeadersList()
  {
    if (this.headersBuilder_ == null) {
      // Wrapped so callers cannot change the list while bypassing the ownership bit and onChanged.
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
      // Both branches throw IndexOutOfBoundsException when index is outside 0 to count minus 1.
      return (Dalmelia$Attribute)this.headers_.get(index); } else {
      return 
        (Dalmelia$Attribute)this.headersBuilder_.getMessage(index);
    }
  }

  public Dalmelia$HttpResp$Builder setHeaders(int index, Dalmelia$Attribute value) {
    if (this.headersBuilder_ == null) {
      // Null is rejected here by hand; in the field-builder branch the null check is left to
      // RepeatedFieldBuilder.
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

  public Dalmelia$HttpResp$Builder setHeaders(int index, Dalmelia$Attribute$Builder builderForValue)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.set(index, builderForValue.build());
      onChanged();
    } else {
      this.headersBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }

  public Dalmelia$HttpResp$Builder addHeaders(Dalmelia$Attribute value)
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

  public Dalmelia$HttpResp$Builder addHeaders(int index, Dalmelia$Attribute value)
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

  public Dalmelia$HttpResp$Builder addHeaders(Dalmelia$Attribute$Builder builderForValue)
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

  public Dalmelia$HttpResp$Builder addHeaders(int index, Dalmelia$Attribute$Builder builderForValue)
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

  public Dalmelia$HttpResp$Builder addAllHeaders(Iterable<? extends Dalmelia$Attribute> values)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      // The list is made mutable before the bulk add, since headers_ may be shared or frozen.
      GeneratedMessage.Builder.addAll(values, this.headers_);
      onChanged();
    } else {
      this.headersBuilder_.addAllMessages(values);
    }
    return this;
  }

  public Dalmelia$HttpResp$Builder clearHeaders() {
    if (this.headersBuilder_ == null) {
      this.headers_ = Collections.emptyList();
      this.bitField &= -3;
      onChanged();
    } else {
      this.headersBuilder_.clear();
    }
    return this;
  }

  public Dalmelia$HttpResp$Builder removeHeaders(int index) {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.remove(index);
      onChanged();
    } else {
      this.headersBuilder_.remove(index);
    }
    return this;
  }

  /**
   * Switches the builder to field-builder mode for good, so later header calls go through
   * headersBuilder_.
   */
  public Dalmelia$Attribute$Builder getHeadersBuilder(int index) {
    return 
      (Dalmelia$Attribute$Builder)getHeadersFieldBuilder().getBuilder(index);
  }

  public Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int index)
  {
    if (this.headersBuilder_ == null) {
      return 
        (Dalmelia$AttributeOrBuilder)this.headers_.get(index); }
    return (Dalmelia$AttributeOrBuilder)this.headersBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList()
  {
    if (this.headersBuilder_ != null) {
      return this.headersBuilder_.getMessageOrBuilderList(); } else {
      return Collections.unmodifiableList(this.headers_);
    }
  }

  public Dalmelia$Attribute$Builder addHeadersBuilder() {
    return 
      (Dalmelia$Attribute$Builder)getHeadersFieldBuilder().addBuilder(
      Dalmelia$Attribute.getDefaultInstance());
  }

  public Dalmelia$Attribute$Builder addHeadersBuilder(int index) {
    return 
      (Dalmelia$Attribute$Builder)getHeadersFieldBuilder().addBuilder(
      index, Dalmelia$Attribute.getDefaultInstance());
  }

  public List<Dalmelia$Attribute$Builder> getHeadersBuilderList() {
    return getHeadersFieldBuilder().getBuilderList();
  }

  /**
   * Hands the current list and its ownership bit to the new field builder, then nulls headers_ so
   * there is only one holder of the headers.
   */
  private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute$Builder, Dalmelia$AttributeOrBuilder> getHeadersFieldBuilder()
  {
    if (this.headersBuilder_ == null) {
      this.headersBuilder_ = new RepeatedFieldBuilder(
        this.headers_, 
        (this.bitField & 0x2) == 2, 
        getParentForChildren(), 
        isClean());

      this.headers_ = null;
    }
    return this.headersBuilder_;
  }
}
