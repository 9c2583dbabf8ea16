/*
 * Holds a message with two required fields, an enum msgExtType (field 1) and a UTF-8 clientId
 * string (field 2), and converts it to and from the protobuf wire format. Parsing runs through
 * PARSER into the stream constructor, and every static parseFrom and parseDelimitedFrom overload
 * delegates to PARSER. Other construction goes through the nested Builder, whose build rejects a
 * message missing either field. bitField0_ marks which fields are present (0x1 msgExtType, 0x2
 * clientId), and writeTo and getSerializedSize handle only present fields plus the preserved
 * unknown fields.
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

/**
 * Protobuf type {@code Get}
 */
public  final class LeimProtobuf$Get extends
        GeneratedMessage implements
        LeimProtobuf$GetOrBuilder {
    // Use Get.newBuilder() to construct.
    private LeimProtobuf$Get(GeneratedMessage.Builder<?> builder) {
        // Keeps the builder's unknown fields. buildPartial assigns values and presence bits after
        // this constructor returns.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this, to create the default instance. initFields fills its
     * fields afterwards.
     */
    private LeimProtobuf$Get(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared empty message with no bits set. Builder.mergeFrom checks for it by identity and
     * returns early.
     */
    private static final com.ralsanex.socket.bean.LeimProtobuf$Get defaultInstance;

    public static com.ralsanex.socket.bean.LeimProtobuf$Get getDefaultInstance() {
        return defaultInstance;
    }

    public com.ralsanex.socket.bean.LeimProtobuf$Get getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Starts from the initFields defaults and loops until readTag returns 0 or parseUnknownField
     * reports an end-group tag. Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 18 is field 2,
     * length-delimited (2 << 3 | 2). Every other tag goes to unknownFields.
     */
    private LeimProtobuf$Get(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        // When valueOf yields null, the raw varint is kept under field 1 in
                        // unknownFields and the presence bit stays clear. The parsed message then
                        // fails isInitialized, yet re-serializing still emits the number, after
                        // field 2, because unknown fields are written last.
                        LeimProtobuf$MsgExtType value = LeimProtobuf$MsgExtType.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            msgExtType_ = value;
                        }
                        break;
                    }
                    case 18: {
                        // Keeps the raw bytes. getClientId decodes them on first use.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        clientId_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so Builder.mergeFrom can keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O failures in the same exception type, again carrying the partial
            // message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed, so a partial message still holds the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return LeimProtobuf.internal_static_Get_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Get_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.ralsanex.socket.bean.LeimProtobuf$Get.class, LeimProtobuf$Get.Builder.class);
    }

    /**
     * The single parse path. parsePartialFrom skips the required-field check, which
     * AbstractParser's parseFrom methods apply afterwards.
     */
    public static Parser<LeimProtobuf$Get> PARSER =
            new AbstractParser<LeimProtobuf$Get>() {
        public LeimProtobuf$Get parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Get(input, extensionRegistry);
        }
    };

    @Override
    public Parser<LeimProtobuf$Get> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks msgExtType as present and bit 0x2 marks clientId. When a bit is clear, the
     * getter returns the initFields default.
     */
    int bitField0_;
    public static final int MSGEXTTYPE_FIELD_NUMBER = 1;
    LeimProtobuf$MsgExtType msgExtType_;
    /**
     * <code>required .MsgExtType msgExtType = 1;</code>
     */
    public boolean hasMsgExtType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MsgExtType msgExtType = 1;</code>
     */
    public LeimProtobuf$MsgExtType getMsgExtType() {
        return msgExtType_;
    }

    public static final int CLIENTID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each getter caches its own form, so repeated calls of
     * the same getter do not convert again.
     */
    Object clientId_;
    /**
     * <code>required string clientId = 2;</code>
     */
    public boolean hasClientId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string clientId = 2;</code>
     */
    public String getClientId() {
        // Caches the decoded String only for valid UTF-8 bytes. Invalid bytes stay stored, so
        // getClientIdBytes and writeTo reproduce exactly the bytes that were received.
        Object ref = clientId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                clientId_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string clientId = 2;</code>
     */
    public ByteString
    getClientIdBytes() {
        // Caches the encoded bytes, so getSerializedSize and writeTo see the same ByteString.
        Object ref = clientId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            clientId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the values a getter returns while its presence bit is clear.
     */
    private void initFields() {
        msgExtType_ = LeimProtobuf$MsgExtType.friend;
        clientId_ = "";
    }
    /**
     * Holds -1 when not computed, 0 for false and 1 for true. The result can be cached because
     * field values do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Both fields are required. The first one found missing makes the cached answer false.
        if (!hasMsgExtType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasClientId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and memoizes the size before writing. The return value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Writes the enum's wire number from getNumber.
            output.writeEnum(1, msgExtType_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getClientIdBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums a tag plus a payload for each present field, then the unknown fields, and caches the
     * total. Example: an enum number below 128 costs 1 tag byte plus 1 varint byte, which is 2.
     * clientId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, which is 5. The total is 7.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, msgExtType_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getClientIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization carries the protobuf bytes.
        return super.writeReplace();
    }

    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then that many bytes as one message, so several messages can
     * follow each other on one stream.
     */
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Get parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Get.Builder newBuilder() { return LeimProtobuf$Get.Builder.create(); }
    public LeimProtobuf$Get.Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields present in prototype, plus its unknown fields.
     */
    public static LeimProtobuf$Get.Builder newBuilder(com.ralsanex.socket.bean.LeimProtobuf$Get prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public LeimProtobuf$Get.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected LeimProtobuf$Get.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        LeimProtobuf$Get.Builder builder = new LeimProtobuf$Get.Builder(parent);
        return builder;
    }

    static {
        // Built without the builder or the stream. With no presence bits set, it fails
        // isInitialized.
        defaultInstance = new com.ralsanex.socket.bean.LeimProtobuf$Get(true);
        defaultInstance.initFields();
    }

    /**
     * Builder of Get (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$GetOrBuilder {
        /**
         * Uses the same bit layout as the message: 0x1 for msgExtType and 0x2 for clientId.
         */
        private int bitField0_;
        /**
         * This initial value carries no presence bit, so build fails until setMsgExtType is
         * called.
         */
        private LeimProtobuf$MsgExtType msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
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
            return LeimProtobuf.internal_static_Get_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Get_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Get.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Resets every value and every bit to the state of a new builder.
            super.clear();
            msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
            clientId_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through a partial message, so cloning works even while required fields are
            // missing.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Get_descriptor;
        }

        @Override
        public LeimProtobuf$Get getDefaultInstanceForType() {
            return LeimProtobuf$Get.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Get build() {
            // Throws UninitializedMessageException unless both msgExtType and clientId were set.
            LeimProtobuf$Get result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Get buildPartial() {
            // Copies values unconditionally. Only toBits decides which fields the message reports
            // as present.
            LeimProtobuf$Get result = new LeimProtobuf$Get(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.msgExtType_ = msgExtType_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.clientId_ = clientId_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$Get) {
                return mergeFrom((LeimProtobuf$Get) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Get other) {
            // Identity check: merging the default instance changes nothing.
            if (other == LeimProtobuf$Get.getDefaultInstance()) {
                return this;
            }
            if (other.hasMsgExtType()) {
                // Only fields set in other overwrite this builder. Unset fields leave existing
                // values in place.
                setMsgExtType(other.getMsgExtType());
            }
            if (other.hasClientId()) {
                // Shares the stored String or ByteString form without converting it.
                clientId_ = other.clientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            // Adds other's unknown fields to the builder's existing ones.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Mirrors the message check: both required fields must have their bits set.
            if (!hasMsgExtType()) {
                return false;
            }
            if (!hasClientId()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // On a parse error, the finally block merges the partial message first and then the
            // exception propagates. Fields read before the failure are kept.
            LeimProtobuf$Get parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Get.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Get) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasMsgExtType() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public LeimProtobuf$MsgExtType getMsgExtType() {
            return msgExtType_;
        }

        public Builder setMsgExtType(LeimProtobuf$MsgExtType value) {
            // Null is rejected. An unknown enum number therefore cannot be set here and can only
            // travel as an unknown field.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            msgExtType_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgExtType() {
            bitField0_ &= ~0x1;
            // Restores the builder's initial value and clears the presence bit.
            msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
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
            // Caches the decoded String whatever the UTF-8 validity of the bytes. A later
            // getClientIdBytes call re-encodes from that String.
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

        public Builder setClientId(String value) {
            // Null is rejected. An empty string still counts as set and satisfies isInitialized.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            clientId_ = value;
            onChanged();
            return this;
        }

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
            // Resets to the default instance's value, which is the empty string from initFields.
            clientId_ = LeimProtobuf$Get.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }
    }
}
