/*
 * Holds the OfflineChat message, whose only field is a required clientId (field 1, a string). A
 * message is made either by parsing bytes through PARSER, which drives the private stream
 * constructor, or by filling a Builder and calling build or buildPartial. In both paths a
 * bitField0_ bit records whether clientId was set, and isInitialized uses that bit to enforce the
 * required rule. clientId_ holds either a String or a ByteString, and the getters convert between
 * the two on demand. The message caches both its required-field check and its encoded size.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class LeimProtobuf$OfflineChat extends GeneratedMessage
implements LeimProtobuf$OfflineChatOrBuilder
{
  /**
   * This is the shared empty instance, built once in the static block; Builder.mergeFrom compares
   * against it by identity to skip merging.
   */
  private static final LeimProtobuf$OfflineChat defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed, 0 means clientId is missing, and 1 means it is present.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize runs; because the message does not change after construction, the
   * cached size stays valid.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Takes only the unknown fields from the builder; buildPartial assigns clientId_ and bitField0_
   * right after this constructor returns.
   */
  private LeimProtobuf$OfflineChat(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Skips field setup; the static block calls initFields on the instance built here.
   */
  private LeimProtobuf$OfflineChat(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static LeimProtobuf$OfflineChat getDefaultInstance()
  {
    return defaultInstance;
  }

  public LeimProtobuf$OfflineChat getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0, which marks end of input, or until parseUnknownField declines a tag.
   * Tag 10 is (field 1 << 3) | wire type 2, the length-delimited clientId. Any other tag is stored
   * in unknownFields, so it survives re-serialization.
   */
  private LeimProtobuf$OfflineChat(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    int done = 0;
    try
    {
      while (done == 0)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          // A false return from parseUnknownField, such as for an end-group tag, stops the loop
          // without reading further.
          if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
            break;
          done = 1;
          break;
        case 0:
          done = 1;
          break;
        case 10:
          // Keeps the raw bytes here; decoding to a String is deferred until getClientId is
          // called.
          ByteString bytes = input.readBytes();
          this.bitField0_ |= 1;
          this.clientId_ = bytes;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly read message so Builder.mergeFrom can still merge the fields read
      // before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Wraps plain I/O failures in the protobuf exception type, again carrying the partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so even a partial message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor()
  {
    return LeimProtobuf.internal_static_OfflineChat_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable()
  {
    return LeimProtobuf.internal_static_OfflineChat_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
      LeimProtobuf$OfflineChat.class, 
      LeimProtobuf$OfflineChat.Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom delegates here. parsePartialFrom does no
   * required-field check, while the library's parseFrom variants reject a result in which clientId
   * is missing.
   */
  public static Parser<LeimProtobuf$OfflineChat> PARSER = new AbstractParser<LeimProtobuf$OfflineChat>() {
        public LeimProtobuf$OfflineChat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$OfflineChat(input, extensionRegistry);
        }
    };
  /**
   * Bit 0x1 records that clientId was explicitly set; no other bits are used.
   */
  int bitField0_;
  public static final int CLIENTID_FIELD_NUMBER = 1;
  // Holds either a String or a ByteString; the getters convert and cache lazily.
  Object clientId_;

  /**
   * Expects a varint length prefix before the message bytes, which allows several messages to be
   * read in sequence from one stream.
   */
  public static LeimProtobuf$OfflineChat parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static LeimProtobuf$OfflineChat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$OfflineChat parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static LeimProtobuf$OfflineChat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LeimProtobuf$OfflineChat parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static LeimProtobuf$OfflineChat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$OfflineChat parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static LeimProtobuf$OfflineChat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$OfflineChat parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static LeimProtobuf$OfflineChat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public Parser<LeimProtobuf$OfflineChat> getParserForType()
  {
    return PARSER;
  }

  public boolean hasClientId()
  {
    // Tests the presence bit rather than the value, so an explicitly set empty clientId still
    // counts as present.
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Decodes the stored bytes as UTF-8. It caches the String only when the bytes are valid UTF-8,
   * so invalid bytes stay unchanged for re-encoding and are decoded again on each call.
   */
  public String getClientId()
  {
    Object ref = this.clientId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.clientId_ = s;
    return s;
  }

  /**
   * Encodes a String value once and caches the ByteString, so later serialization reuses the
   * bytes.
   */
  public ByteString getClientIdBytes()
  {
    Object ref = this.clientId_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.clientId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  private void initFields()
  {
    // Empty string default, returned by getClientId whenever the field is absent.
    this.clientId_ = "";
  }

  /**
   * clientId is required. A parsed message without field 1 returns false and stores 0, and later
   * calls return the cached answer without checking again.
   */
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    if (!hasClientId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeBytes(1, getClientIdBytes());
    getUnknownFields().writeTo(output);
  }

  /**
   * For clientId "abc" the size is 1 tag byte + 1 length byte + 3 data bytes = 5, plus the size of
   * any unknown fields.
   */
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeBytesSize(1, 
        getClientIdBytes());
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization writes the superclass's replacement form instead of this object's fields.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public LeimProtobuf$OfflineChat.Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static LeimProtobuf$OfflineChat.Builder newBuilder()
  {
    return LeimProtobuf$OfflineChat.Builder.create();
  }

  public LeimProtobuf$OfflineChat.Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Copies the prototype by merging it into a fresh builder, so only fields marked present are
   * carried over.
   */
  public static LeimProtobuf$OfflineChat.Builder newBuilder(LeimProtobuf$OfflineChat prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * The parent receives change notifications when this builder is nested inside another message's
   * builder.
   */
  protected LeimProtobuf$OfflineChat.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    LeimProtobuf$OfflineChat.Builder builder = new LeimProtobuf$OfflineChat.Builder(parent);
    return builder;
  }

  /**
   * Builds the default instance when the class loads, before any call to getDefaultInstance.
   */
  static
  {
    defaultInstance = new LeimProtobuf$OfflineChat(true);

    defaultInstance.initFields();
  }

    /**
     * Builder of OfflineChat (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$OfflineChatOrBuilder {
        /**
         * Presence bits, with the same meaning as the message's bitField0_.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString, like the message field, and starts as the empty
         * default.
         */
        private Object clientId_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_OfflineChat_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_OfflineChat_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$OfflineChat.class, Builder.class);
        }

        @Override
        public Builder clear() {
            super.clear();
            clientId_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through buildPartial, so a builder whose clientId is still missing can be
            // cloned.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_OfflineChat_descriptor;
        }

        @Override
        public LeimProtobuf$OfflineChat getDefaultInstanceForType() {
            return LeimProtobuf$OfflineChat.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$OfflineChat build() {
            // Throws UninitializedMessageException when clientId was never set; use buildPartial
            // to skip that check.
            LeimProtobuf$OfflineChat result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$OfflineChat buildPartial() {
            // Copies the presence bit and the current value object into a new message without
            // checking required fields.
            LeimProtobuf$OfflineChat result = new LeimProtobuf$OfflineChat(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.clientId_ = clientId_;
            result.bitField0_ = toBits;
            // Lets the builder's base class know that a message was built from it.
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$OfflineChat) {
                return mergeFrom((LeimProtobuf$OfflineChat) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$OfflineChat other) {
            // Merging the default instance changes nothing, and the identity check returns early
            // before any field is touched.
            if (other == LeimProtobuf$OfflineChat.getDefaultInstance()) {
                return this;
            }
            // Only a present clientId overwrites this builder's value; an absent one leaves the
            // builder's current value unchanged.
            if (other.hasClientId()) {
                clientId_ = other.clientId_;
                bitField0_ |= 0x1;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasClientId()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$OfflineChat parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$OfflineChat.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$OfflineChat) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasClientId() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public String getClientId() {
            Object ref = clientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Converts the stored bytes and caches the decoded String in the builder.
            String s = ((ByteString) ref).toStringUtf8();
            clientId_ = s;
            return s;
        }

        public ByteString getClientIdBytes() {
            Object ref = clientId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                clientId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * A null value throws NullPointerException; otherwise the value is stored and marked
         * present.
         */
        public Builder setClientId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientId_ = value;
            onChanged();
            return this;
        }

        /**
         * Stores the bytes unchanged; they are decoded only when getClientId is later called.
         */
        public Builder setClientIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientId_ = value;
            onChanged();
            return this;
        }

        /**
         * Clears the presence bit and restores the default value "" taken from the default
         * instance.
         */
        public Builder clearClientId() {
            bitField0_ &= ~0x1;
            clientId_ = LeimProtobuf$OfflineChat.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }
    }
}
