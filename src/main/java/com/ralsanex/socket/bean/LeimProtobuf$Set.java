/*
 * Defines an immutable protocol-buffer message holding a message-extension type enum, a client id
 * and a params string, plus the Builder that assembles it. The static parse helpers pass bytes to
 * PARSER. Its stream constructor fills the fields and marks each one it sees in bitField0_.
 * getSerializedSize and writeTo emit only marked fields, followed by unknown fields kept from the
 * input. Builder setters mark fields, and build() refuses a message lacking the type or client id;
 * params stays optional. Text fields hold a String or a ByteString and switch form lazily when
 * read.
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

public final class LeimProtobuf$Set extends GeneratedMessage implements LeimProtobuf$SetOrBuilder {

    /**
     * Shared empty instance from the static block, with all bits clear. Builder.mergeFrom skips
     * merging when handed this object.
     */
    private static final LeimProtobuf$Set defaultInstance;
    /**
     * Used by all static parse methods and Builder.mergeFrom(CodedInputStream, ...).
     * parsePartialFrom skips the required-field check, which AbstractParser's parseFrom variants
     * apply afterwards.
     */
    public static Parser<LeimProtobuf$Set> PARSER = new AbstractParser<LeimProtobuf$Set>() {
        public LeimProtobuf$Set parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Set(input, extensionRegistry);
        }
    };
    /**
     * clientId is field 2 here, so its length-delimited tag is (2 << 3) | 2 = 18; params at field
     * 3 gets (3 << 3) | 2 = 26.
     */
    public static final int CLIENTID_FIELD_NUMBER = 2;
    public static final int MSGEXTTYPE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 1 = msgExtType, 2 = clientId, 4 = params. clientId uses bit 2 here, not bit 4
     * as in Result.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString. Parsing stores bytes, and the getters cache the other form
     * on demand; params_ works the same way.
     */
    Object clientId_;
    LeimProtobuf$MsgExtType msgExtType_;
    Object params_;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 unknown, 0 incomplete, 1 complete, as cached by isInitialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize stores the computed length.
     */
    private int memoizedSerializedSize;

    /**
     * Takes only the unknown fields from the builder; buildPartial then sets values and bits.
     */
    private LeimProtobuf$Set( GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, whose fields are null until initFields runs in the
     * static block.
     */
    private LeimProtobuf$Set( boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$Set getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_Set_descriptor;
    }

    /**
     * Runs before parsing, so fields missing from the input read as these defaults with their bits
     * clear.
     */
    private void initFields() {
        this.msgExtType_ = LeimProtobuf$MsgExtType.friend;
        this.clientId_ = "";
        this.params_ = "";
    }

    public static LeimProtobuf$Set.Builder newBuilder() {
        return LeimProtobuf$Set.Builder.create();
    }

    public static LeimProtobuf$Set.Builder newBuilder( LeimProtobuf$Set prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static LeimProtobuf$Set parseDelimitedFrom( InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static LeimProtobuf$Set parseDelimitedFrom( InputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Set parseFrom( ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Set parseFrom( ByteString data,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeimProtobuf$Set parseFrom( CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Set parseFrom( CodedInputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Set parseFrom( InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Set parseFrom( InputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Set parseFrom( byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Set parseFrom( byte[] data,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public  String getClientId() {
        // A valid-UTF-8 ByteString is replaced by its decoded String. Invalid bytes are decoded on
        // every call but kept as they are for writing.
        Object ref = this.clientId_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if(bs.isValidUtf8()) {
                this.clientId_ = s;
            }

            return s;
        }
    }

    @Override
    public  ByteString getClientIdBytes() {
        Object ref = this.clientId_;
        if(ref instanceof String) {
            // Caches the encoded bytes so sizing and writing reuse them.
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public  LeimProtobuf$Set getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public  LeimProtobuf$MsgExtType getMsgExtType() {
        return this.msgExtType_;
    }

    public  String getParams() {
        // Same conversion rules as getClientId, applied to params_.
        Object ref = this.params_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if(bs.isValidUtf8()) {
                this.params_ = s;
            }

            return s;
        }
    }

    public  ByteString getParamsBytes() {
        Object ref = this.params_;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.params_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public  Parser<LeimProtobuf$Set> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // Example: clientId "ab" costs 1 + 1 + 2 = 4 bytes, and params set to an empty string
        // still costs 2 (tag, length 0), giving 6 before the enum. An empty params is therefore
        // written and reads back as present.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(1, this.msgExtType_.getNumber());
            }

            if((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getClientIdBytes());
            }

            if((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getParamsBytes());
            }

            // Unknown fields from parsing are counted so writeTo can emit them back unchanged.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public  boolean hasClientId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public  boolean hasMsgExtType() {
        return (this.bitField0_ & 1) == 1;
    }

    public  boolean hasParams() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    protected  GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Set_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Set.class, LeimProtobuf$Set.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Only msgExtType and clientId are required; params may be absent. The result is cached
        // after the first check.
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) {
            return true;
        } else if(isInitialized == 0) {
            return false;
        } else if(!this.hasMsgExtType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if(!this.hasClientId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public  LeimProtobuf$Set.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected  LeimProtobuf$Set.Builder newBuilderForType( GeneratedMessage.BuilderParent parent) {
        return new LeimProtobuf$Set.Builder(parent);
    }

    @Override
    public  LeimProtobuf$Set.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected  Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public  void writeTo( CodedOutputStream output) throws IOException {
        // Fills the size cache first, then writes present fields in field-number order and unknown
        // fields last.
        this.getSerializedSize();
        if((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.msgExtType_.getNumber());
        }

        if((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getClientIdBytes());
        }

        if((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getParamsBytes());
        }

        this.getUnknownFields().writeTo(output);
    }

    static {
        // initFields must run here because the noInit constructor leaves the fields null.
        defaultInstance = new LeimProtobuf$Set(true);
        defaultInstance.initFields();
    }

    /**
     * Loops until tag 0 (end of input) or an end-group tag makes parseUnknownField return false.
     * Tag 8 is the enum on field 1, 18 the client id, 26 the params. A repeated field keeps its
     * last value.
     */
    private LeimProtobuf$Set( CodedInputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while(!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        int e = input.readEnum();
                        LeimProtobuf$MsgExtType value = LeimProtobuf$MsgExtType.valueOf(e);
                        // An enum number that valueOf does not map is saved as an unknown varint
                        // on field 1 with the bit left clear, which makes isInitialized fail.
                        if(value == null) {
                            unknownFields.mergeVarintField(1, e);
                        } else {
                            this.bitField0_ |= 1;
                            this.msgExtType_ = value;
                        }
                        break;
                    case 18:
                        ByteString value1 = input.readBytes();
                        this.bitField0_ |= 2;
                        this.clientId_ = value1;
                        break;
                    case 26:
                        ByteString value2 = input.readBytes();
                        this.bitField0_ |= 4;
                        this.params_ = value2;
                        break;
                    default:
                        // Unrecognised tags, or known field numbers with another wire type, are
                        // stored as unknown fields.
                        boolean value3 = this.parseUnknownField(input, unknownFields, extensionRegistry, tag);
                        if(!value3) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message rides on the exception so Builder.mergeFrom can keep what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Assigned even when parsing fails, so the unfinished message still holds the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Builder of Set (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$SetOrBuilder {
        /**
         * Bits match the message: 1 msgExtType, 2 clientId, 4 params.
         */
        private int bitField0_;
        /**
         * Initial value MsgExtType.valueOf(1), with the bit clear until setMsgExtType is called.
         */
        private LeimProtobuf$MsgExtType msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
        private Object clientId_ = "";
        private Object params_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Set_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Set_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Set.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Drops unknown fields through super.clear(), restores the starting values and clears
            // all bits.
            super.clear();
            msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
            clientId_ = "";
            params_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // The copy gets the set fields and unknown fields through a buildPartial snapshot;
            // unset fields take their starting values.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Set_descriptor;
        }

        @Override
        public LeimProtobuf$Set getDefaultInstanceForType() {
            return LeimProtobuf$Set.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Set build() {
            // Fails with UninitializedMessageException if msgExtType or clientId is unset.
            LeimProtobuf$Set result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Set buildPartial() {
            // Copies all values but only the set bits, so an unset field carries the builder's
            // current value without being written. Objects are shared by reference.
            LeimProtobuf$Set result = new LeimProtobuf$Set(this);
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
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.params_ = params_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages are merged field by field; other messages go through the base
            // class.
            if (other instanceof LeimProtobuf$Set) {
                return mergeFrom((LeimProtobuf$Set) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Set other) {
            // Merging the default instance would change nothing, since it has no bits and no
            // unknown fields.
            if (other == LeimProtobuf$Set.getDefaultInstance()) {
                return this;
            }
            if (other.hasMsgExtType()) {
                setMsgExtType(other.getMsgExtType());
            }
            if (other.hasClientId()) {
                // The raw String or ByteString is copied without conversion. Set fields in other
                // win; unset ones leave this builder's values.
                clientId_ = other.clientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasParams()) {
                params_ = other.params_;
                bitField0_ |= 0x4;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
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
            LeimProtobuf$Set parsedMessage = null;
            try {
                // If parsing throws, the partial message is merged in the finally block before the
                // exception propagates.
                parsedMessage = LeimProtobuf$Set.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Set) e.getUnfinishedMessage();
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
            // Null is refused because sizing and writing call getNumber on this field.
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
            // Stores the decoded String so later calls skip decoding.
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
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            // The bytes are kept unvalidated until getClientId decodes them.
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
            // Restores the default instance's clientId and clears bit 2, so the field is no longer
            // written.
            clientId_ = LeimProtobuf$Set.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasParams() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public String getParams() {
            Object ref = params_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            params_ = s;
            return s;
        }

        public ByteString getParamsBytes() {
            Object ref = params_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                params_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setParams(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            params_ = value;
            onChanged();
            return this;
        }

        public Builder setParamsBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            params_ = value;
            onChanged();
            return this;
        }

        public Builder clearParams() {
            bitField0_ &= ~0x4;
            // Restores the default instance's params and clears bit 4.
            params_ = LeimProtobuf$Set.getDefaultInstance().getParams();
            onChanged();
            return this;
        }
    }
}
