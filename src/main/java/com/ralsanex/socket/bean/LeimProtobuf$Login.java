/*
 * Holds a login request whose one required string field, clientToken, is field number 1, and
 * converts it to and from the protocol buffers wire format. Parsing goes through PARSER into a
 * private constructor that reads tags until the input ends, stores the token as raw bytes and
 * keeps any other field in an unknown-field set. The nested Builder collects the token and its
 * presence bit, and build() refuses a message whose token was never set. The String and byte forms
 * of the token share one field, converted lazily and cached on access.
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

public  final class LeimProtobuf$Login extends
    GeneratedMessage implements
    LeimProtobuf$LoginOrBuilder {
	private static final long serialVersionUID = 0L;
  // Use Login.newBuilder() to construct.
  private LeimProtobuf$Login(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Only the unknown fields come from the builder here; Builder.buildPartial assigns the token
    // and its presence bit to the new object right after this constructor returns.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block to make the default instance; it leaves the token unset, so
   * initFields must run right after it.
   */
  private LeimProtobuf$Login(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance: the token is empty and its presence bit is clear, so isInitialized on
   * it returns false.
   */
  private static final LeimProtobuf$Login defaultInstance;
  public static LeimProtobuf$Login getDefaultInstance() {
    return defaultInstance;
  }

  public LeimProtobuf$Login getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private LeimProtobuf$Login(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults go in first so a stream without field 1 leaves the token empty rather than null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type; readTag returns 0 at the end of input,
        // which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields this type does not know are kept in unknownFields so writeTo sends them back
            // out; a false return means an end-group tag, which also stops parsing.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited string
          // clientToken.
          case 10: {
            // The raw bytes are kept undecoded until getClientToken is called; if the tag appears
            // twice, the later value replaces the earlier one.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            clientToken_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception so Builder.mergeFrom can still merge the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other read failure is rewrapped as a protocol error with the same partial message
      // attached.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LeimProtobuf.internal_static_Login_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LeimProtobuf.internal_static_Login_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          LeimProtobuf$Login.class, LeimProtobuf$Login.Builder.class);
  }

  /**
   * Each parse builds a fresh message through the stream constructor; parsePartialFrom itself does
   * not check that clientToken is present, while the AbstractParser parseFrom methods do and
   * reject a message without it.
   */
  public static Parser<LeimProtobuf$Login> PARSER =
      new AbstractParser<LeimProtobuf$Login>() {
        public LeimProtobuf$Login parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Login(input, extensionRegistry);
        }
    };

  @Override
  public Parser<LeimProtobuf$Login> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits; bit 0x1 is set once clientToken has been read or assigned, even when the token
   * is empty.
   */
  int bitField0_;
  // required string clientToken = 1;
  public static final int CLIENTTOKEN_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below swap one form for the other and
   * cache the result.
   */
  Object clientToken_;
  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  public boolean hasClientToken() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  public String getClientToken() {
    // A cached String is returned directly; otherwise the stored bytes are decoded as UTF-8.
    Object ref = clientToken_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded form is cached only for valid UTF-8, so invalid bytes stay in the field and
      // serialize back unchanged rather than as the lossy decoded text.
      if (bs.isValidUtf8()) {
        clientToken_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string clientToken = 1;</code>
   *
   * <pre>
   * 鉴权用户token
   * </pre>
   */
  public ByteString
      getClientTokenBytes() {
    Object ref = clientToken_;
    // Encodes a cached String once and stores the bytes, so later writes and size computations
    // reuse them.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      clientToken_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    clientToken_ = "";
  }
  /**
   * Caches the required-field check: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // clientToken is the only required field, so its presence bit alone decides the result.
    if (!hasClientToken()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size before writing; its return value is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getClientTokenBytes());
    }
    // Unknown fields go out after the known one, so fields this type does not know survive a read
    // and write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the fields do not change after construction, so one computation
   * serves every later call.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Tag byte, length varint and payload: a token of "abc" costs 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeBytesSize(1, getClientTokenBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Hands Java serialization to the replacement object that GeneratedMessage provides.
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload passes its source to PARSER, which also checks that clientToken is
   * present before returning.
   */
  public static LeimProtobuf$Login parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$Login parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$Login parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$Login parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$Login parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$Login parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can share one stream.
   */
  public static LeimProtobuf$Login parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static LeimProtobuf$Login parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static LeimProtobuf$Login parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$Login parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$Login.Builder newBuilder() { return LeimProtobuf$Login.Builder.create(); }
  public LeimProtobuf$Login.Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and copies over only the fields present in the prototype.
   */
  public static LeimProtobuf$Login.Builder newBuilder(LeimProtobuf$Login prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LeimProtobuf$Login.Builder toBuilder() { return newBuilder(this); }

  @Override
  protected LeimProtobuf$Login.Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Makes a builder tied to a parent builder, which onChanged notifies about edits.
    LeimProtobuf$Login.Builder builder = new LeimProtobuf$Login.Builder(parent);
    return builder;
  }

  static {
    // The default instance bypasses both the parsing and the builder constructor and then receives
    // its default field values.
    defaultInstance = new LeimProtobuf$Login(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:Login)

    /**
     * Builder of Login (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$LoginOrBuilder {
        /**
         * Presence bits in the same layout as the message: 0x1 for clientToken.
         */
        private int bitField0_;
        /**
         * Like the message field, holds either a String or a ByteString.
         */
        private Object clientToken_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Login_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Login_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Login.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; the token and its bit are reset here.
            super.clear();
            clientToken_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through buildPartial so a builder without a token can still be cloned.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Login_descriptor;
        }

        @Override
        public LeimProtobuf$Login getDefaultInstanceForType() {
            return LeimProtobuf$Login.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Login build() {
            // Unlike buildPartial, rejects a result whose clientToken was never set by throwing
            // UninitializedMessageException.
            LeimProtobuf$Login result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Login buildPartial() {
            LeimProtobuf$Login result = new LeimProtobuf$Login(this);
            int fromBits = bitField0_;
            int toBits = 0;
            // Only the presence bit is translated; the value is copied even when the bit is clear,
            // in which case it is the default empty token.
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.clientToken_ = clientToken_;
            result.bitField0_ = toBits;
            // Marks the builder as built for the change tracking in GeneratedMessage.Builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the typed path; any other message falls back to
            // the reflective merge of the superclass.
            if (other instanceof LeimProtobuf$Login) {
                return mergeFrom((LeimProtobuf$Login) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Login other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == LeimProtobuf$Login.getDefaultInstance()) {
                return this;
            }
            // Only a present token overwrites this builder's value, and a message without one
            // leaves the current token as it was; the stored object is taken over in whichever
            // form, String or ByteString, the other message holds.
            if (other.hasClientToken()) {
                clientToken_ = other.clientToken_;
                bitField0_ |= 0x1;
                // Tells a parent builder, if there is one, that this builder changed.
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Mirrors the message's check, using the builder's own presence bit.
            if (!hasClientToken()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$Login parsedMessage = null;
            try {
                // The partial parse skips the required-field check, so a stream without
                // clientToken still merges here.
                parsedMessage = LeimProtobuf$Login.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are taken from the exception, merged by
                // the finally block, and the error is then rethrown.
                parsedMessage = (LeimProtobuf$Login) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasClientToken() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public String getClientToken() {
            Object ref = clientToken_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Unlike the message getter, this caches the decoded String whether or not the bytes
            // were valid UTF-8.
            String s = ((ByteString) ref).toStringUtf8();
            clientToken_ = s;
            return s;
        }

        public ByteString getClientTokenBytes() {
            Object ref = clientToken_;
            if (ref instanceof String) {
                // Encodes and caches the bytes, replacing the String form.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                clientToken_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setClientToken(String value) {
            // Null is rejected; an empty string is accepted and still marks the field as present.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientToken_ = value;
            onChanged();
            return this;
        }

        /**
         * The bytes are stored as given, without a UTF-8 check.
         */
        public Builder setClientTokenBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            clientToken_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientToken() {
            // Clears the bit and restores the default instance's token, which is empty.
            bitField0_ &= ~0x1;
            clientToken_ = LeimProtobuf$Login.getDefaultInstance().getClientToken();
            onChanged();
            return this;
        }
    }
}
