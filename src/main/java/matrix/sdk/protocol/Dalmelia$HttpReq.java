/*
 * Holds an immutable protobuf message whose only known content is a repeated list of
 * Dalmelia$Attribute values under field number 10, plus any unknown fields, and a nested Builder
 * that assembles it. Parsing runs from a static parseFrom through newBuilder().mergeFrom(...) into
 * Builder.buildParsed, which calls buildPartial to hand the builder's list to a new message. The
 * Builder keeps headers either in a plain copy-on-write list or, once nested builders are asked
 * for, in a RepeatedFieldBuilder, and every accessor and mutator branches on which of the two is
 * active. Serializing calls getSerializedSize before writeTo writes each header and then the
 * unknown fields.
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

public final class Dalmelia$HttpReq extends GeneratedMessage implements Dalmelia$HttpReqOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

    /**
     * Wire field number of headers; with wire type 2 (length-delimited) it yields the tag 82 that
     * mergeFrom matches, since (10 << 3) | 2 = 82.
     */
    public static final int HEADERS_FIELD_NUMBER = 10;
    /**
     * Shared empty message returned by getDefaultInstance; mergeFrom(other) uses identity with it
     * to skip work.
     */
    private static final Dalmelia$HttpReq defaultInstance = new Dalmelia$HttpReq();
    /**
     * Set once by the static block or by Builder.buildPartial; buildPartial passes an unmodifiable
     * or builder-produced list, so the message never changes it.
     */
    List<Dalmelia$Attribute> headers;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed, which is valid because the message
     * is not changed after it is built.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The private no-arg constructor leaves headers null, so the default instance needs an
        // empty list here for size, count and write calls to work.
        defaultInstance.headers = Collections.emptyList();
    }

    private Dalmelia$HttpReq() {
    }

    private Dalmelia$HttpReq(Dalmelia$HttpReq.Builder builder) {
        super(builder);
    }

    /**
     * Package-level entry used by Builder.buildPartial; the byte argument is ignored and only
     * separates this signature from the private one.
     */
    Dalmelia$HttpReq(Dalmelia$HttpReq.Builder builder, byte b) {
        this(builder);
    }

    public static Dalmelia$HttpReq getDefaultInstance() {
        return defaultInstance;
    }

    public final Dalmelia$HttpReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Dalmelia.httpReqDescriptor;
    }

    public final Dalmelia$Attribute getHeaders(int i) {
        return this.headers.get(i);
    }

    public final int getHeadersCount() {
        return this.headers.size();
    }

    public final List<Dalmelia$Attribute> getHeadersList() {
        return this.headers;
    }

    public final Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int i) {
        return (Dalmelia$AttributeOrBuilder) this.headers.get(i);
    }

    public final List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList() {
        return this.headers;
    }

    /**
     * Each header costs computeMessageSize(10, header), which covers its tag, a length prefix and
     * its bytes; e.g. two headers of 5 bytes each come to 2 × (1 + 1 + 5) = 14 bytes plus the
     * unknown fields.
     */
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.headers.size(); index++) {
            size += CodedOutputStream.computeMessageSize(10, (MessageLite) this.headers.get(index));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Dalmelia.httpReqFieldAccessorTable;
    }

    /**
     * The message has no required fields, so the check has nothing to test; the result is still
     * cached through memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public final Dalmelia$HttpReq.Builder newBuilderForType() {
        return newBuilder();
    }

    protected final Dalmelia$HttpReq.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // The parent is kept by the new builder so that changes made through nested builders are
        // reported back to it.
        return new Dalmelia$HttpReq.Builder(builderParent, (byte) 0);
    }

    public static Dalmelia$HttpReq.Builder newBuilder() {
        return Dalmelia$HttpReq.Builder.create();
    }

    public static Dalmelia$HttpReq.Builder newBuilder(Dalmelia$HttpReq prototype) {
        // Starts from an empty builder and copies the prototype's headers and unknown fields into
        // it.
        return newBuilder().mergeFrom(prototype);
    }

    public final Dalmelia$HttpReq.Builder toBuilder() {
        return newBuilder(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the returned value is not used here, while
        // writeMessage needs each header's length for its prefix.
        getSerializedSize();
        for (int i = 0; i < this.headers.size(); i++) {
            codedOutputStream.writeMessage(10, (MessageLite) this.headers.get(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static Dalmelia$HttpReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(byteString));
    }

    public static Dalmelia$HttpReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(byteString, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static Dalmelia$HttpReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(InputStream inputStream) throws IOException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(inputStream));
    }

    public static Dalmelia$HttpReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(inputStream, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(codedInputStream));
    }

    public static Dalmelia$HttpReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return Dalmelia$HttpReq.Builder.buildParsed(newBuilder().mergeFrom(codedInputStream, extensionRegistryLite));
    }

    /**
     * mergeDelimitedFrom returns false when the stream ends before any message starts, so null
     * signals end of input rather than an empty message.
     */
    public static Dalmelia$HttpReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        Dalmelia$HttpReq.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return Dalmelia$HttpReq.Builder.buildParsed(builder);
        }
        return null;
    }

    public static Dalmelia$HttpReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Dalmelia$HttpReq.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return Dalmelia$HttpReq.Builder.buildParsed(builder);
        }
        return null;
    }

  /**
   * Builds Dalmelia$HttpReq instances; mutators return this so that calls can be chained, and
   * build or buildPartial can be called more than once.
   */
  public static final class Builder extends GeneratedMessage.Builder<Dalmelia$HttpReq.Builder> implements Dalmelia$HttpReqOrBuilder {
      // Bit 1 set: headers_ is a private mutable copy.
      private int bitField;
      /**
       * Null until getHeadersFieldBuilder creates it; once set, headers_ is null and all header
       * access must go through this field.
       */
      private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute.Builder, Dalmelia$AttributeOrBuilder> headersBuilder_;
      /**
       * Starts as the shared empty list; ensureHeadersIsMutable replaces it with a private
       * ArrayList before the first write.
       */
      private List<Dalmelia$Attribute> headers_ = Collections.emptyList();

      Builder() {
          maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent builderParent) {
          super(builderParent);
          maybeForceBuilderInitialization();
      }

      Builder(GeneratedMessage.BuilderParent builderParent, byte b) {
          this(builderParent);
      }

      private void maybeForceBuilderInitialization() {
          // When the static flag is set, the field builder is created up front, so the builder
          // never works in plain list mode.
          if (Dalmelia$HttpReq.alwaysUseFieldBuilders) {
              getHeadersFieldBuilder();
          }
      }

      // Builds a parsed message, reporting missing fields as a parse error.
      static Dalmelia$HttpReq buildParsed(Dalmelia$HttpReq.Builder builder) throws InvalidProtocolBufferException {
          Dalmelia$HttpReq result = builder.buildPartial();
          if (!result.isInitialized()) {
              throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
          }
          return result;
      }

      static Dalmelia$HttpReq.Builder create() {
          return new Dalmelia$HttpReq.Builder();
      }

      private void ensureHeadersIsMutable() {
          // Copies only on the first write after the list was shared, e.g. after buildPartial
          // froze it or mergeFrom adopted another message's list, so messages built earlier keep
          // their contents.
          if ((this.bitField & 1) != 1) {
              this.headers_ = new ArrayList(this.headers_);
              this.bitField |= 1;
          }
      }

      /**
       * Switches the builder for good into field-builder mode, passing the current list and
       * whether this builder owns it (bit 1); headers_ is nulled so that no later code reads a
       * stale list.
       */
      private RepeatedFieldBuilder<Dalmelia$Attribute, Dalmelia$Attribute.Builder, Dalmelia$AttributeOrBuilder> getHeadersFieldBuilder() {
          boolean isMutable = true;
          if (this.headersBuilder_ == null) {
              List list = this.headers_;
              if ((this.bitField & 1) != 1) {
                  isMutable = false;
              }
              this.headersBuilder_ = new RepeatedFieldBuilder(list, isMutable, getParentForChildren(), isClean());
              this.headers_ = null;
          }
          return this.headersBuilder_;
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return Dalmelia.httpReqDescriptor;
      }

      public final Dalmelia$HttpReq.Builder addAllHeaders(Iterable<? extends Dalmelia$Attribute> iterable) {
          if (this.headersBuilder_ == null) {
              ensureHeadersIsMutable();
              // The copy made just before by ensureHeadersIsMutable means the append never touches
              // a list shared with a built message.
              GeneratedMessage.Builder.addAll(iterable, this.headers_);
              onChanged();
          } else {
              this.headersBuilder_.addAllMessages(iterable);
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder addHeaders(int i, Dalmelia$Attribute.Builder builderForValue) {
          if (this.headersBuilder_ == null) {
              ensureHeadersIsMutable();
              // The builder argument is built right away, so the element stored is the message
              // built at this call.
              this.headers_.add(i, builderForValue.build());
              onChanged();
          } else {
              this.headersBuilder_.addMessage(i, builderForValue.build());
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder addHeaders(int i, Dalmelia$Attribute value) {
          if (this.headersBuilder_ == null) {
              // The explicit null check is made only in list mode; in field-builder mode the value
              // goes straight to the RepeatedFieldBuilder.
              if (value == null) {
                  throw new NullPointerException();
              }
              ensureHeadersIsMutable();
              this.headers_.add(i, value);
              onChanged();
          } else {
              this.headersBuilder_.addMessage(i, value);
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder addHeaders(Dalmelia$Attribute.Builder builderForValue) {
          if (this.headersBuilder_ == null) {
              ensureHeadersIsMutable();
              this.headers_.add(builderForValue.build());
              onChanged();
          } else {
              this.headersBuilder_.addMessage(builderForValue.build());
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder addHeaders(Dalmelia$Attribute value) {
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

      public final Dalmelia$Attribute.Builder addHeadersBuilder() {
          // Forces field-builder mode and appends a nested builder seeded from the Attribute
          // default instance, returning it for in-place editing.
          return getHeadersFieldBuilder().addBuilder(Dalmelia$Attribute.getDefaultInstance());
      }

      public final Dalmelia$Attribute.Builder addHeadersBuilder(int i) {
          return getHeadersFieldBuilder().addBuilder(i, Dalmelia$Attribute.getDefaultInstance());
      }

      /**
       * Unlike buildParsed, a failed initialization check here throws the unchecked
       * UninitializedMessageException itself; with no required fields the check always passes.
       */
      public final Dalmelia$HttpReq build() {
          Dalmelia$HttpReq result = buildPartial();
          if (result.isInitialized()) {
              return result;
          }
          throw new UninitializedMessageException(result);
      }

      public final Dalmelia$HttpReq buildPartial() {
          Dalmelia$HttpReq result = new Dalmelia$HttpReq(this, (byte) 0);
          if (this.headersBuilder_ == null) {
              // Wraps the owned list as unmodifiable and clears bit 1, so the message and builder
              // share it until the builder's next write makes a fresh copy; e.g. build, then
              // addHeaders copies before appending, leaving the built message's list as it was.
              if ((this.bitField & 1) == 1) {
                  this.headers_ = Collections.unmodifiableList(this.headers_);
                  this.bitField &= -2;
              }
              result.headers = this.headers_;
          } else {
              result.headers = this.headersBuilder_.build();
          }
          // Reports the build to the base builder before the message is returned.
          onBuilt();
          return result;
      }

      /**
       * super.clear() resets the unknown fields; headers return to the shared empty list, or the
       * field builder is emptied in place.
       */
      public final Dalmelia$HttpReq.Builder clear() {
          super.clear();
          if (this.headersBuilder_ == null) {
              this.headers_ = Collections.emptyList();
              this.bitField &= -2;
          } else {
              this.headersBuilder_.clear();
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder clearHeaders() {
          if (this.headersBuilder_ == null) {
              this.headers_ = Collections.emptyList();
              this.bitField &= -2;
              onChanged();
          } else {
              this.headersBuilder_.clear();
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder clone() {
          // Goes through buildPartial, which also freezes this builder's own list, so the clone
          // and the original each copy before their next write.
          return new Dalmelia$HttpReq.Builder().mergeFrom(buildPartial());
      }

      public final Dalmelia$HttpReq getDefaultInstanceForType() {
          return Dalmelia$HttpReq.getDefaultInstance();
      }

      public final Descriptors.Descriptor getDescriptorForType() {
          return Dalmelia$HttpReq.getDescriptor();
      }

      public final Dalmelia$Attribute getHeaders(int i) {
          return this.headersBuilder_ == null ? this.headers_.get(i) : this.headersBuilder_.getMessage(i);
      }

      public final Dalmelia$Attribute.Builder getHeadersBuilder(int i) {
          return getHeadersFieldBuilder().getBuilder(i);
      }

      public final List<Dalmelia$Attribute.Builder> getHeadersBuilderList() {
          return getHeadersFieldBuilder().getBuilderList();
      }

      public final int getHeadersCount() {
          return this.headersBuilder_ == null ? this.headers_.size() : this.headersBuilder_.getCount();
      }

      public final List<Dalmelia$Attribute> getHeadersList() {
          // In list mode, callers get a read-only view, so they cannot change headers_ without
          // going through the mutators.
          return this.headersBuilder_ == null ? Collections.unmodifiableList(this.headers_) : this.headersBuilder_.getMessageList();
      }

      public final Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int i) {
          return this.headersBuilder_ == null ? (Dalmelia$AttributeOrBuilder) this.headers_.get(i) : (Dalmelia$AttributeOrBuilder) this.headersBuilder_.getMessageOrBuilder(i);
      }

      public final List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList() {
          return this.headersBuilder_ != null ? this.headersBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.headers_);
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return Dalmelia.httpReqFieldAccessorTable;
      }

      public final boolean isInitialized() {
          // Kept in step with the message's isInitialized: with no required fields the builder is
          // always complete.
          return true;
      }

      public final Dalmelia$HttpReq.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
          // Starts from the unknown fields already held, so unrecognized fields from earlier
          // merges are kept and new ones are appended.
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
          while (true) {
              int readTag = codedInputStream.readTag();
              switch (readTag) {
                  // A tag of 0 means the input has ended; break leaves the switch and falls
                  // through to saving unknown fields and returning.
                  case 0:
                      break;
                  default:
                      // parseUnknownField stores unrecognized fields in unknownFields and returns
                      // false on an end-group tag, which ends this message just like tag 0.
                      if (!parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, readTag)) {
                          break;
                      }
                      continue;
                  case 82:
                      // Each length-delimited header is read into a fresh builder and appended, so
                      // repeated occurrences of field 10 add up instead of replacing one another.
                      Dalmelia$Attribute.Builder attributeBuilder = Dalmelia$Attribute.newBuilder();
                      codedInputStream.readMessage(attributeBuilder, extensionRegistryLite);
                      addHeaders(attributeBuilder.buildPartial());
                      continue;
              }
              setUnknownFields(unknownFields.build());
              onChanged();
              return this;
          }
      }

      public final Dalmelia$HttpReq.Builder mergeFrom(Message message) {
          if (message instanceof Dalmelia$HttpReq) {
              // Same-type messages take the typed path below; any other Message goes to the
              // reflective merge in the base class.
              return mergeFrom((Dalmelia$HttpReq) message);
          }
          super.mergeFrom(message);
          return this;
      }

      public final Dalmelia$HttpReq.Builder mergeFrom(Dalmelia$HttpReq other) {
          // Merging the default instance is a no-op, as it has no headers and no unknown fields.
          if (other != Dalmelia$HttpReq.getDefaultInstance()) {
              if (this.headersBuilder_ == null) {
                  if (!other.headers.isEmpty()) {
                      // When this builder has no headers of its own, it adopts the other message's
                      // list without copying and clears bit 1, so the next write copies it first.
                      if (this.headers_.isEmpty()) {
                          this.headers_ = other.headers;
                          this.bitField &= -2;
                      } else {
                          ensureHeadersIsMutable();
                          this.headers_.addAll(other.headers);
                      }
                      onChanged();
                  }
              } else if (!other.headers.isEmpty()) {
                  // An empty field builder is dropped and the builder goes back to list mode to
                  // adopt the other list without copying; a new field builder is made only when
                  // the static flag requires field builders.
                  if (this.headersBuilder_.isEmpty()) {
                      this.headersBuilder_.dispose();
                      this.headersBuilder_ = null;
                      this.headers_ = other.headers;
                      this.bitField &= -2;
                      this.headersBuilder_ = Dalmelia$HttpReq.alwaysUseFieldBuilders ? getHeadersFieldBuilder() : null;
                  } else {
                      this.headersBuilder_.addAllMessages(other.headers);
                  }
              }
              mergeUnknownFields(other.getUnknownFields());
          }
          return this;
      }

      /**
       * Throws IndexOutOfBoundsException for an index outside 0..count-1, from the list or from
       * the field builder.
       */
      public final Dalmelia$HttpReq.Builder removeHeaders(int i) {
          if (this.headersBuilder_ == null) {
              ensureHeadersIsMutable();
              this.headers_.remove(i);
              onChanged();
          } else {
              this.headersBuilder_.remove(i);
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder setHeaders(int i, Dalmelia$Attribute.Builder builderForValue) {
          if (this.headersBuilder_ == null) {
              ensureHeadersIsMutable();
              this.headers_.set(i, builderForValue.build());
              onChanged();
          } else {
              this.headersBuilder_.setMessage(i, builderForValue.build());
          }
          return this;
      }

      public final Dalmelia$HttpReq.Builder setHeaders(int i, Dalmelia$Attribute value) {
          if (this.headersBuilder_ == null) {
              if (value == null) {
                  throw new NullPointerException();
              }
              ensureHeadersIsMutable();
              this.headers_.set(i, value);
              onChanged();
          } else {
              this.headersBuilder_.setMessage(i, value);
          }
          return this;
      }
  }
}
