/*
 * Immutable protobuf 2.x style message with a required int32 msgID and an optional string
 * clientId, plus its mutable Builder. Presence of each field is tracked in bitField0_, which
 * drives the has-methods, serialization and merging. Messages come either from the parsing
 * constructor through PARSER or from Builder.buildPartial; build rejects one without msgID.
 * clientId is held as a String or a ByteString and converted on access, caching the converted
 * form. The serialized size and the initialized check are memoized because a built message does
 * not change.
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

/**
 * Ack of LeimProtobuf.proto (message index 11): the required msgID (field 1) of the chat it
 * acknowledges and the optional clientId (field 2) of the side that acknowledges it.
 */
public final class LeimProtobuf$Ack extends GeneratedMessage implements LeimProtobuf$AckOrBuilder {
    public static final int MSGID_FIELD_NUMBER = 1;
    public static final int CLIENTID_FIELD_NUMBER = 2;
    /**
     * Parsing entry used by parseFrom and Builder.mergeFrom; parsePartialFrom returns a message
     * even when msgID is missing, leaving the required-field check to callers.
     */
    public static Parser<LeimProtobuf$Ack> PARSER = new AbstractParser<LeimProtobuf$Ack>() {
        public LeimProtobuf$Ack parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Ack(input, extensionRegistry);
        }
    };
    /**
     * Shared empty instance, made by the noInit constructor and given its field defaults in the
     * static block.
     */
    private static final LeimProtobuf$Ack defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Fields with tags this class does not know, kept so writeTo emits them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 for msgID, 0x2 for clientId.
     */
    int bitField0_;
    int msgID_;
    /**
     * Holds a String or a ByteString; the getters swap in the other form when asked for it.
     */
    Object clientId_;
    /**
     * -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first computes it.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new LeimProtobuf$Ack(true);
        defaultInstance.initFields();
    }

    private LeimProtobuf$Ack(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance, whose fields the static block then sets.
     */
    private LeimProtobuf$Ack(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tag by tag until tag 0 marks the end of input or parseUnknownField returns false.
     */
    private LeimProtobuf$Ack(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                    case 8:
                        this.bitField0_ |= 0x1;
                        this.msgID_ = input.readInt32();
                        break;
                    // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2; the raw
                    // bytes are kept and decoded only when getClientId is called.
                    case 18:
                        this.bitField0_ |= 0x2;
                        this.clientId_ = input.readBytes();
                        break;
                    // Unrecognized tags go to unknownFields; a false result from parseUnknownField
                    // ends the loop.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception so Builder.mergeFrom can still
            // merge what was parsed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message gets its unknown
            // fields and immutable extensions.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static LeimProtobuf$Ack getDefaultInstance() {
        return defaultInstance;
    }

    public LeimProtobuf$Ack getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_Ack_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Ack_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Ack.class, LeimProtobuf$Ack.Builder.class);
    }

    public Parser<LeimProtobuf$Ack> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.msgID_ = 0;
        this.clientId_ = "";
    }

    public boolean hasMsgID() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public int getMsgID() {
        return this.msgID_;
    }

    public boolean hasClientId() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    /**
     * Decodes the bytes on the first call, caching the String only when they are valid UTF-8, so
     * invalid bytes are decoded again each time and getClientIdBytes still returns them as
     * received.
     */
    public String getClientId() {
        Object ref = this.clientId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.clientId_ = s;
        }
        return s;
    }

    /**
     * Encodes a String once and caches the ByteString, so writeTo and getSerializedSize share the
     * same encoding.
     */
    public ByteString getClientIdBytes() {
        Object ref = this.clientId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clientId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Only msgID is required; the answer is memoized because fields cannot change after
     * construction.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasMsgID()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size is memoized and clientId is cached as bytes before writing.
        getSerializedSize();
        // Only fields whose presence bit is set are written, so an unset clientId adds no bytes.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeInt32(1, this.msgID_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBytes(2, getClientIdBytes());
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // msgID 5 takes 1 tag byte plus 1 varint byte, 2 in all; a negative msgID takes 11,
            // since int32 negatives are sign-extended to 10 varint bytes.
            size += CodedOutputStream.computeInt32Size(1, this.msgID_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // Tag byte, length varint and the UTF-8 bytes: clientId "ab" adds 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeBytesSize(2, getClientIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Both parseFrom overloads go through AbstractParser, which throws
     * InvalidProtocolBufferException when the parsed message lacks msgID.
     */
    public static LeimProtobuf$Ack parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Ack parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Ack.Builder newBuilder() {
        return LeimProtobuf$Ack.Builder.create();
    }

    /**
     * Copies only the fields set in prototype, plus its unknown fields.
     */
    public static LeimProtobuf$Ack.Builder newBuilder(LeimProtobuf$Ack prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public LeimProtobuf$Ack.Builder newBuilderForType() {
        return newBuilder();
    }

    public LeimProtobuf$Ack.Builder toBuilder() {
        return newBuilder(this);
    }

    protected LeimProtobuf$Ack.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LeimProtobuf$Ack.Builder(parent);
    }

    /**
     * Builder of Ack (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$AckOrBuilder {
        /**
         * Same presence bits as the message: 0x1 msgID, 0x2 clientId.
         */
        private int bitField0_;
        private int msgID_ = 0;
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
            return LeimProtobuf.internal_static_Ack_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Ack_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Ack.class, Builder.class);
        }

        /**
         * Resets values and presence bits to the state of a new Builder.
         */
        @Override
        public Builder clear() {
            super.clear();
            msgID_ = 0;
            clientId_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through buildPartial, so cloning works even while msgID is unset.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Ack_descriptor;
        }

        @Override
        public LeimProtobuf$Ack getDefaultInstanceForType() {
            return LeimProtobuf$Ack.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when msgID was never set; buildPartial does no such
         * check.
         */
        @Override
        public LeimProtobuf$Ack build() {
            LeimProtobuf$Ack result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Ack buildPartial() {
            // Values are copied whatever their bits; only the copied bits decide what has-methods
            // and writeTo see, so a cleared field carries its default value but is not written.
            LeimProtobuf$Ack result = new LeimProtobuf$Ack(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.msgID_ = msgID_;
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
            if (other instanceof LeimProtobuf$Ack) {
                return mergeFrom((LeimProtobuf$Ack) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Ack other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == LeimProtobuf$Ack.getDefaultInstance()) {
                return this;
            }
            // Only fields set in other overwrite this builder's values; unset ones leave them as
            // they are.
            if (other.hasMsgID()) {
                setMsgID(other.getMsgID());
            }
            if (other.hasClientId()) {
                // The String or ByteString form is taken over as is, without converting.
                clientId_ = other.clientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            // Unknown fields are merged into this builder's set, not replaced.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasMsgID()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$Ack parsedMessage = null;
            try {
                // When parsing fails, the finally block still merges the unfinished message,
                // keeping fields read before the error, and then the exception is rethrown.
                parsedMessage = LeimProtobuf$Ack.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Ack) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasMsgID() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public int getMsgID() {
            return msgID_;
        }

        public Builder setMsgID(int value) {
            bitField0_ |= 0x1;
            msgID_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgID() {
            // Clears the bit and resets the value, so build fails again until setMsgID is called.
            bitField0_ &= ~0x1;
            msgID_ = 0;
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
            // Caches the decoded String whether or not the bytes were valid UTF-8, so a later
            // getClientIdBytes re-encodes that String.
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
            // A null value throws at once; clearClientId is the way to unset the field.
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
            // Resets to the default instance's value, the empty string set by initFields.
            clientId_ = LeimProtobuf$Ack.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }
    }
}
