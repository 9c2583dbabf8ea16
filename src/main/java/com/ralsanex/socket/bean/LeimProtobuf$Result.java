/*
 * Defines an immutable protocol-buffer message carrying a message-extension type enum, an int
 * status, a client id string and a result string, plus its mutable Builder. Incoming bytes go from
 * the static parseFrom and parseDelimitedFrom helpers to PARSER, whose stream constructor fills
 * the fields and sets one bit in bitField0_ for each field it sees. getSerializedSize and writeTo
 * emit only fields whose bit is set, then any unknown fields kept from parsing. The Builder
 * gathers values and bits, and build() rejects the message unless the type, status and client id
 * bits are all set. Text fields hold a String or a ByteString and switch form lazily when read.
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

public final class LeimProtobuf$Result extends GeneratedMessage implements LeimProtobuf$ResultOrBuilder {

    /**
     * Shared instance built by the static block. Its fields hold the initFields defaults and
     * bitField0_ is zero, so each has* method returns false on it. Builder.mergeFrom returns early
     * when it is handed this exact object.
     */
    private static final LeimProtobuf$Result defaultInstance;
    /**
     * Used by every static parse method and by Builder.mergeFrom(CodedInputStream, ...).
     * parsePartialFrom builds through the stream constructor without checking required fields; the
     * parseFrom variants inherited from AbstractParser run that check afterwards.
     */
    public static Parser<LeimProtobuf$Result> PARSER = new AbstractParser<LeimProtobuf$Result>() {
        public LeimProtobuf$Result parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Result(input, extensionRegistry);
        }
    };
    /**
     * Wire field numbers. A tag read by the parsing constructor is the field number shifted left
     * three bits, OR the wire type. For example, clientId is length-delimited (type 2), giving (3
     * << 3) | 2 = 26, and status is a varint (type 0), giving (2 << 3) | 0 = 16.
     */
    public static final int CLIENTID_FIELD_NUMBER = 3;
    public static final int MSGEXTTYPE_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 1 = msgExtType, 2 = status, 4 = clientId, 8 = result. It is package-private
     * so Builder.buildPartial can assign it directly.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString. Parsing stores the raw ByteString, and the getters
     * replace it with the other form as they are called; result_ follows the same scheme.
     */
    Object clientId_;
    LeimProtobuf$MsgExtType msgExtType_;
    Object result_;
    int status_;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 = not yet checked, 0 = a required field is missing, 1 = complete.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first computes the encoded length; later calls return the stored
     * value.
     */
    private int memoizedSerializedSize;

    /**
     * Only the unknown fields come from the builder here; buildPartial assigns the field values
     * and presence bits right after this constructor returns.
     */
    private LeimProtobuf$Result( GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. The fields stay null until the static block calls
     * initFields.
     */
    private LeimProtobuf$Result( boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$Result getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_Result_descriptor;
    }

    /**
     * Runs before parsing, so a field absent from the input reads as this default while its
     * presence bit stays clear.
     */
    private void initFields() {
        this.msgExtType_ = LeimProtobuf$MsgExtType.friend;
        this.status_ = 0;
        this.clientId_ = "";
        this.result_ = "";
    }

    public static LeimProtobuf$Result.Builder newBuilder() {
        return LeimProtobuf$Result.Builder.create();
    }

    /**
     * Merges the prototype into an empty builder, so only fields whose bits are set, plus its
     * unknown fields, are carried over.
     */
    public static LeimProtobuf$Result.Builder newBuilder( LeimProtobuf$Result prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static LeimProtobuf$Result parseDelimitedFrom( InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static LeimProtobuf$Result parseDelimitedFrom( InputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Result parseFrom( ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Result parseFrom( ByteString data,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeimProtobuf$Result parseFrom( CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Result parseFrom( CodedInputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Result parseFrom( InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Result parseFrom( InputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Result parseFrom( byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Result parseFrom( byte[] data,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public  String getClientId() {
        // A String is returned as is. A ByteString is decoded as UTF-8, and the String is cached
        // only if the bytes are valid UTF-8. Otherwise the raw bytes stay in the field so
        // serialization reproduces them, and each call decodes again.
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
            // Encodes once and caches the ByteString, so getSerializedSize and then writeTo use
            // the same bytes without encoding twice.
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public  LeimProtobuf$Result getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public  LeimProtobuf$MsgExtType getMsgExtType() {
        return this.msgExtType_;
    }

    @Override
    public  Parser<LeimProtobuf$Result> getParserForType() {
        return PARSER;
    }

    @Override
    public  String getResult() {
        // Same lazy conversion as getClientId: bytes that are not valid UTF-8 are kept as they
        // are.
        Object ref = this.result_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if(bs.isValidUtf8()) {
                this.result_ = s;
            }

            return s;
        }
    }

    @Override
    public  ByteString getResultBytes() {
        Object ref = this.result_;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.result_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public int getSerializedSize() {
        // Adds tag plus value size for each field whose bit is set, then the unknown fields, and
        // caches the sum. Example: status 0 costs 2 bytes (tag, varint 0) and clientId "ab" costs
        // 4 bytes (tag, length 2, two bytes), so 6 before the enum. A negative status costs 11
        // bytes, because int32 varints sign-extend to ten bytes.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(1, this.msgExtType_.getNumber());
            }

            if((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.status_);
            }

            if((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getClientIdBytes());
            }

            if((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, this.getResultBytes());
            }

            // Unknown fields kept from parsing are counted here and written back by writeTo, so
            // fields this class does not define survive a parse and re-serialize.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public  boolean hasClientId() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public  boolean hasMsgExtType() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public  boolean hasResult() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public  boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected  GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Result_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Result.class, LeimProtobuf$Result.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Only msgExtType, status and clientId are required; result may be absent. The outcome is
        // cached, so later calls answer without re-checking.
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) {
            return true;
        } else if(isInitialized == 0) {
            return false;
        } else if(!this.hasMsgExtType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if(!this.hasStatus()) {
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
    public  LeimProtobuf$Result.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected  LeimProtobuf$Result.Builder newBuilderForType( GeneratedMessage.BuilderParent parent) {
        return new LeimProtobuf$Result.Builder(parent);
    }

    @Override
    public  LeimProtobuf$Result.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected  Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public  void writeTo( CodedOutputStream output) throws IOException {
        // Computes and caches the size first. The writes below then emit the present fields in
        // field-number order, matching what getSerializedSize counted.
        this.getSerializedSize();
        if((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.msgExtType_.getNumber());
        }

        if((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.status_);
        }

        if((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getClientIdBytes());
        }

        if((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getResultBytes());
        }

        this.getUnknownFields().writeTo(output);
    }

    static {
        // The noInit constructor leaves the fields null, so initFields must run before the
        // instance is handed out.
        defaultInstance = new LeimProtobuf$Result(true);
        defaultInstance.initFields();
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns false
     * on an end-group tag. Tags 8 and 16 are varint fields 1 and 2; tags 26 and 34 are
     * length-delimited fields 3 and 4. A field seen twice keeps its last value.
     */
    private LeimProtobuf$Result( CodedInputStream input,  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        // MsgExtType.valueOf returns null for a number it does not map. That
                        // number is kept as an unknown varint on field 1 and the bit stays clear,
                        // so isInitialized fails unless a known value also appears.
                        if(value == null) {
                            unknownFields.mergeVarintField(1, e);
                        } else {
                            this.bitField0_ |= 1;
                            this.msgExtType_ = value;
                        }
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.status_ = input.readInt32();
                        break;
                    case 26:
                        // The bytes are stored without UTF-8 validation; decoding waits until
                        // getClientId is called.
                        ByteString value1 = input.readBytes();
                        this.bitField0_ |= 4;
                        this.clientId_ = value1;
                        break;
                    case 34:
                        ByteString value2 = input.readBytes();
                        this.bitField0_ |= 8;
                        this.result_ = value2;
                        break;
                    default:
                        // Any other tag, including a known field number arriving with a different
                        // wire type, goes to the unknown field set.
                        boolean value3 = this.parseUnknownField(input, unknownFields, extensionRegistry, tag);
                        if(!value3) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom can still merge what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message attached above also carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Builder of Result (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$ResultOrBuilder {
        /**
         * Same bit layout as the message: 1 msgExtType, 2 status, 4 clientId, 8 result.
         */
        private int bitField0_;
        /**
         * Starts at MsgExtType.valueOf(1) with its bit clear; buildPartial copies this value even
         * while the field is unset.
         */
        private LeimProtobuf$MsgExtType msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
        private int status_ = 0;
        private Object clientId_ = "";
        private Object result_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Result_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Result_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Result.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // super.clear() drops unknown fields. The lines below restore the starting values and
            // clear every presence bit.
            super.clear();
            msgExtType_ = LeimProtobuf$MsgExtType.valueOf(1);
            status_ = 0;
            clientId_ = "";
            result_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Snapshots the builder with buildPartial and merges the snapshot into a fresh
            // builder. The copy gets the set fields and unknown fields, while unset fields fall
            // back to their starting values.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Result_descriptor;
        }

        @Override
        public LeimProtobuf$Result getDefaultInstanceForType() {
            return LeimProtobuf$Result.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Result build() {
            // Throws UninitializedMessageException if msgExtType, status or clientId is unset;
            // buildPartial returns an incomplete message instead.
            LeimProtobuf$Result result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Result buildPartial() {
            // Every value is copied whether or not its bit is set, but only set bits reach the
            // result. The String or ByteString objects are shared by reference.
            LeimProtobuf$Result result = new LeimProtobuf$Result(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.msgExtType_ = msgExtType_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.status_ = status_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.clientId_ = clientId_;
            if ((fromBits & 0x8) == 0x8) {
                toBits |= 0x8;
            }
            result.result_ = result_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the field-by-field path below; any other message
            // uses the base class's descriptor-driven merge.
            if (other instanceof LeimProtobuf$Result) {
                return mergeFrom((LeimProtobuf$Result) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Result other) {
            // The default instance has no bits set and no unknown fields, so merging it would
            // change nothing.
            if (other == LeimProtobuf$Result.getDefaultInstance()) {
                return this;
            }
            if (other.hasMsgExtType()) {
                setMsgExtType(other.getMsgExtType());
            }
            if (other.hasStatus()) {
                setStatus(other.getStatus());
            }
            if (other.hasClientId()) {
                // Copies the stored String or ByteString as is, with no conversion. A field set in
                // other overwrites this builder's value; unset fields leave it alone.
                clientId_ = other.clientId_;
                bitField0_ |= 0x4;
                onChanged();
            }
            if (other.hasResult()) {
                result_ = other.result_;
                bitField0_ |= 0x8;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Same required fields as the message, but nothing is cached, because the builder can
            // still change.
            if (!hasMsgExtType()) {
                return false;
            }
            if (!hasStatus()) {
                return false;
            }
            if (!hasClientId()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$Result parsedMessage = null;
            try {
                // On a parse error, the finally block merges the partly read message before the
                // exception propagates, so the builder keeps the fields read before the failure.
                parsedMessage = LeimProtobuf$Result.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Result) e.getUnfinishedMessage();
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
            // Null is refused here because writeTo and getSerializedSize call getNumber on this
            // field.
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

        public boolean hasStatus() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public int getStatus() {
            return status_;
        }

        public Builder setStatus(int value) {
            bitField0_ |= 0x2;
            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            bitField0_ &= ~0x2;
            status_ = 0;
            onChanged();
            return this;
        }

        public boolean hasClientId() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public String getClientId() {
            Object ref = clientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Decodes the ByteString as UTF-8 and stores the String in the field, so later calls
            // return it directly.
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
            bitField0_ |= 0x4;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            // The bytes are stored unvalidated and decoded only when getClientId is called.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            clientId_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientId() {
            bitField0_ &= ~0x4;
            // Resets to the default instance's clientId, the value initFields assigns, and the
            // cleared bit keeps it from being written.
            clientId_ = LeimProtobuf$Result.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasResult() {
            return (bitField0_ & 0x8) == 0x8;
        }

        public String getResult() {
            Object ref = result_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            result_ = s;
            return s;
        }

        public ByteString getResultBytes() {
            Object ref = result_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                result_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setResult(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x8;
            result_ = value;
            onChanged();
            return this;
        }

        public Builder setResultBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x8;
            result_ = value;
            onChanged();
            return this;
        }

        public Builder clearResult() {
            bitField0_ &= ~0x8;
            // Like clearClientId: the value comes from the default instance and the cleared bit
            // keeps the field out of writeTo.
            result_ = LeimProtobuf$Result.getDefaultInstance().getResult();
            onChanged();
            return this;
        }
    }
}
