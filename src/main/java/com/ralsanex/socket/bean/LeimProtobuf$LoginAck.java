/*
 * Holds a login reply made of a required unsigned status (field 1) and two optional strings,
 * clientId (field 2) and errMsg (field 3), and converts it to and from the protocol buffers wire
 * format. PARSER feeds a private constructor that reads tags in a loop, records each field with
 * its own presence bit and keeps unrecognized fields for re-serialization. The nested Builder sets
 * fields and presence bits, and build() throws when status was never set. Each string field is
 * stored as either a String or raw bytes and converted lazily on access.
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

public  final class LeimProtobuf$LoginAck extends
    GeneratedMessage implements
    LeimProtobuf$LoginAckOrBuilder {
	private static final long serialVersionUID = 0L;
  // Use LoginAck.newBuilder() to construct.
  private LeimProtobuf$LoginAck(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Only the unknown fields come from the builder here; Builder.buildPartial assigns every field
    // value and the presence bits right after this constructor returns.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block for the default instance; initFields must follow so the string
   * fields are not null.
   */
  private LeimProtobuf$LoginAck(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance: status 0, both strings empty and no presence bits set, so isInitialized
   * on it returns false.
   */
  private static final LeimProtobuf$LoginAck defaultInstance;
  public static LeimProtobuf$LoginAck getDefaultInstance() {
    return defaultInstance;
  }

  public LeimProtobuf$LoginAck getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private LeimProtobuf$LoginAck(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults go in first so fields missing from the stream read as 0 or empty instead of null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type; 0 signals the end of input and stops the
        // loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized fields are stored for later re-serialization; a false return means an
            // end-group tag and also ends parsing.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), the varint status.
          case 8: {
            bitField0_ |= 0x00000001;
            // readUInt32 returns a Java int, so values above 2147483647 come back negative:
            // 3000000000 reads as -1294967296.
            status_ = input.readUInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); clientId stays as raw bytes until a
          // getter decodes it.
          case 18: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            clientId_ = bs;
            break;
          }
          // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), errMsg, kept as raw bytes as well.
          case 26: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            errMsg_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message goes with the exception so Builder.mergeFrom can keep what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other read failures become protocol errors that carry the same partial message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message still carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LeimProtobuf.internal_static_LoginAck_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LeimProtobuf.internal_static_LoginAck_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          LeimProtobuf$LoginAck.class, LeimProtobuf$LoginAck.Builder.class);
  }

  /**
   * Builds a fresh message per parse; parsePartialFrom does not check for status, while the
   * AbstractParser parseFrom methods reject a message without it.
   */
  public static Parser<LeimProtobuf$LoginAck> PARSER =
      new AbstractParser<LeimProtobuf$LoginAck>() {
        public LeimProtobuf$LoginAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$LoginAck(input, extensionRegistry);
        }
    };

  @Override
  public Parser<LeimProtobuf$LoginAck> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 status, 0x2 clientId, 0x4 errMsg.
   */
  int bitField0_;
  // required uint32 status = 1;
  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Holds the unsigned 32-bit status in a signed int.
   */
  int status_;
  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  public boolean hasStatus() {
    // Presence is tracked apart from the value, so a status explicitly set to 0 still counts as
    // present.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required uint32 status = 1;</code>
   *
   * <pre>
   * 登陆状态
   * </pre>
   */
  public int getStatus() {
    // Returns 0 when status is unset; only hasStatus tells that apart from a real 0.
    return status_;
  }

  // optional string clientId = 2;
  public static final int CLIENTID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, swapped and cached by the two getters below.
   */
  Object clientId_;
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public boolean hasClientId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public String getClientId() {
    Object ref = clientId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached only for valid UTF-8, so invalid bytes are written back
      // unchanged.
      if (bs.isValidUtf8()) {
        clientId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string clientId = 2;</code>
   *
   * <pre>
   * 用户ID
   * </pre>
   */
  public ByteString
      getClientIdBytes() {
    Object ref = clientId_;
    // Encodes a String once and caches the bytes for later writes and size computations.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      clientId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string errMsg = 3;
  public static final int ERRMSG_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString, handled the same way as clientId_.
   */
  Object errMsg_;
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public boolean hasErrMsg() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public String getErrMsg() {
    Object ref = errMsg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        // As with clientId, only a valid UTF-8 decode replaces the stored bytes.
        errMsg_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string errMsg = 3;</code>
   *
   * <pre>
   * 错误信息
   * </pre>
   */
  public ByteString
      getErrMsgBytes() {
    Object ref = errMsg_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      errMsg_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Sets status to 0 and both strings to empty; the presence bits stay clear.
   */
  private void initFields() {
    status_ = 0;
    clientId_ = "";
    errMsg_ = "";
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

    // status is the only required field; clientId and errMsg may be absent.
    if (!hasStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size before writing; its return value is not used here.
    getSerializedSize();
    // Fields are written in field-number order and only when their bit is set, so an unset
    // optional string takes no bytes even though a value was copied for it.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, status_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getClientIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getErrMsgBytes());
    }
    // Unknown fields go last so they survive a read and write round trip.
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
      // The size treats status as unsigned: status 1 costs 1 tag byte + 1 value byte = 2, status
      // 300 costs 1 + 2 = 3, and a negative int, meaning a value above 2147483647, takes 5 value
      // bytes.
      size += CodedOutputStream
        .computeUInt32Size(1, status_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Tag, length and payload: a clientId of "u1" costs 1 + 1 + 2 = 4 bytes.
      size += CodedOutputStream
        .computeBytesSize(2, getClientIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getErrMsgBytes());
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
   * Each parseFrom overload passes its source to PARSER, which also rejects a message without
   * status.
   */
  public static LeimProtobuf$LoginAck parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes as one message, so several replies can
   * share one stream.
   */
  public static LeimProtobuf$LoginAck parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static LeimProtobuf$LoginAck parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static LeimProtobuf$LoginAck parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static LeimProtobuf$LoginAck.Builder newBuilder() { return LeimProtobuf$LoginAck.Builder.create(); }
  public LeimProtobuf$LoginAck.Builder newBuilderForType() { return newBuilder(); }
  public static LeimProtobuf$LoginAck.Builder newBuilder(LeimProtobuf$LoginAck prototype) {
    // Copies only the fields that are present in the prototype into a new builder.
    return newBuilder().mergeFrom(prototype);
  }
  public LeimProtobuf$LoginAck.Builder toBuilder() { return newBuilder(this); }

  @Override
  protected LeimProtobuf$LoginAck.Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Makes a builder tied to a parent builder, which onChanged notifies about edits.
    LeimProtobuf$LoginAck.Builder builder = new LeimProtobuf$LoginAck.Builder(parent);
    return builder;
  }

  static {
    // The default instance skips both the parsing and the builder constructor and then receives
    // its default field values.
    defaultInstance = new LeimProtobuf$LoginAck(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:LoginAck)

    /**
     * Builder of LoginAck (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$LoginAckOrBuilder {
        /**
         * Presence bits in the same layout as the message: 0x1 status, 0x2 clientId, 0x4 errMsg.
         */
        private int bitField0_;
        private int status_ = 0;
        /**
         * This and errMsg_ each hold either a String or a ByteString.
         */
        private Object clientId_ = "";
        private Object errMsg_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_LoginAck_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_LoginAck_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$LoginAck.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; every field value and presence bit is reset
            // here.
            super.clear();
            status_ = 0;
            clientId_ = "";
            errMsg_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through buildPartial so a builder without a status can still be cloned.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_LoginAck_descriptor;
        }

        @Override
        public LeimProtobuf$LoginAck getDefaultInstanceForType() {
            return LeimProtobuf$LoginAck.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$LoginAck build() {
            // Unlike buildPartial, throws UninitializedMessageException when status was never set.
            LeimProtobuf$LoginAck result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$LoginAck buildPartial() {
            LeimProtobuf$LoginAck result = new LeimProtobuf$LoginAck(this);
            int fromBits = bitField0_;
            int toBits = 0;
            // Each presence bit is translated on its own, while the values are copied
            // unconditionally; a value whose bit is clear is its default.
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.status_ = status_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.clientId_ = clientId_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.errMsg_ = errMsg_;
            result.bitField0_ = toBits;
            // Marks the builder as built for the change tracking in GeneratedMessage.Builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A LoginAck takes the typed merge; any other message goes through the reflective
            // merge of the superclass.
            if (other instanceof LeimProtobuf$LoginAck) {
                return mergeFrom((LeimProtobuf$LoginAck) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$LoginAck other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == LeimProtobuf$LoginAck.getDefaultInstance()) {
                return this;
            }
            if (other.hasStatus()) {
                // Only fields present in the other message overwrite this builder's values; status
                // goes through setStatus, which sets the bit and notifies, while the strings take
                // over the other message's stored object in either form.
                setStatus(other.getStatus());
            }
            if (other.hasClientId()) {
                clientId_ = other.clientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasErrMsg()) {
                errMsg_ = other.errMsg_;
                bitField0_ |= 0x4;
                onChanged();
            }
            // Unknown fields of the other message are merged in as well.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Mirrors the message's check on the builder's own status bit.
            if (!hasStatus()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$LoginAck parsedMessage = null;
            try {
                // The partial parse does not demand status, so a stream without it still merges.
                parsedMessage = LeimProtobuf$LoginAck.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far come from the exception, are merged in
                // the finally block, and the error is then rethrown.
                parsedMessage = (LeimProtobuf$LoginAck) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public int getStatus() {
            return status_;
        }

        public Builder setStatus(int value) {
            // Any int is accepted; setStatus(-1) goes on the wire as the unsigned value
            // 4294967295.
            bitField0_ |= 0x1;
            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            bitField0_ &= ~0x1;
            // Clears the bit and resets the value to 0.
            status_ = 0;
            onChanged();
            return this;
        }

        public boolean hasClientId() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public String getClientId() {
            Object ref = clientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Caches the decoded String whether or not the bytes were valid UTF-8, unlike the
            // message getter.
            String s = ((ByteString) ref).toStringUtf8();
            clientId_ = s;
            return s;
        }

        public ByteString getClientIdBytes() {
            Object ref = clientId_;
            if (ref instanceof String) {
                // Encodes and caches the bytes, replacing the String form.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                clientId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setClientId(String value) {
            // Null is rejected; an empty string is accepted and still marks clientId as present.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            clientId_ = value;
            onChanged();
            return this;
        }

        /**
         * The bytes are stored as given, without a UTF-8 check.
         */
        public Builder setClientIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientId() {
            bitField0_ &= ~0x2;
            // Clears the bit and restores the default instance's clientId, which is empty.
            clientId_ = LeimProtobuf$LoginAck.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasErrMsg() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public String getErrMsg() {
            Object ref = errMsg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Caches the decoded errMsg even when the bytes are not valid UTF-8.
            String s = ((ByteString) ref).toStringUtf8();
            errMsg_ = s;
            return s;
        }

        public ByteString getErrMsgBytes() {
            Object ref = errMsg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                errMsg_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setErrMsg(String value) {
            // Null is rejected; any other string, including an empty one, marks errMsg as present.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            errMsg_ = value;
            onChanged();
            return this;
        }

        public Builder setErrMsgBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            errMsg_ = value;
            onChanged();
            return this;
        }

        public Builder clearErrMsg() {
            bitField0_ &= ~0x4;
            // Clears the bit and restores the default instance's errMsg, which is empty.
            errMsg_ = LeimProtobuf$LoginAck.getDefaultInstance().getErrMsg();
            onChanged();
            return this;
        }
    }
}
