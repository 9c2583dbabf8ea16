/*
 * Holds a two-field message, a required unsigned 32-bit status (field 1) and an optional UTF-8
 * serverId string (field 2), and converts it to and from the protobuf wire format. Parsing runs
 * through PARSER, whose parsePartialFrom calls the stream constructor, and every static parseFrom
 * and parseDelimitedFrom overload delegates to PARSER. All other construction goes through the
 * nested Builder: buildPartial copies its values and presence bits into a new message, and build
 * also rejects a message that lacks status. bitField0_ records which fields are present (0x1
 * status, 0x2 serverId), and only present fields are sized and written. Descriptors and accessor
 * tables come from LeimProtobuf.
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
 * Protobuf type {@code Cm2sresponse}
 */
public  final class LeimProtobuf$Cm2sresponse extends
        GeneratedMessage implements
        LeimProtobuf$Cm2sresponseOrBuilder {
    // Use Cm2sresponse.newBuilder() to construct.
    private LeimProtobuf$Cm2sresponse(GeneratedMessage.Builder<?> builder) {
        // Keeps the unknown fields the builder collected. Field values and presence bits are
        // assigned by buildPartial after this constructor returns.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this, to create the default instance. Its fields are filled
     * afterwards by initFields.
     */
    private LeimProtobuf$Cm2sresponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared empty message with no presence bits set. Builder.mergeFrom compares against it by
     * identity so it can skip merging it.
     */
    private static final com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse defaultInstance;

    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse getDefaultInstance() {
        return defaultInstance;
    }

    public com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Starts from the initFields defaults and reads tags until readTag returns 0 (end of input) or
     * parseUnknownField reports an end-group tag. Tag 8 is field 1 with varint wire type (1 << 3 |
     * 0), and tag 18 is field 2, length-delimited (2 << 3 | 2). Any other tag is kept in
     * unknownFields, so it survives re-serialization.
     */
    private LeimProtobuf$Cm2sresponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        bitField0_ |= 0x00000001;
                        status_ = input.readUInt32();
                        break;
                    }
                    case 18: {
                        // Stores the raw bytes without decoding them. getServerId converts them to
                        // a String on first use.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        serverId_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom keep the fields that
            // were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see a single exception type that also
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so a partial message still carries the unknown
            // fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return LeimProtobuf.internal_static_Cm2sresponse_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Cm2sresponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse.class, LeimProtobuf$Cm2sresponse.Builder.class);
    }

    /**
     * Every parse entry point ends here. parsePartialFrom does not check required fields, but
     * AbstractParser's parseFrom methods reject a result whose isInitialized is false.
     */
    public static Parser<LeimProtobuf$Cm2sresponse> PARSER =
            new AbstractParser<LeimProtobuf$Cm2sresponse>() {
        public LeimProtobuf$Cm2sresponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Cm2sresponse(input, extensionRegistry);
        }
    };

    @Override
    public Parser<LeimProtobuf$Cm2sresponse> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 means status was read or set, and 0x2 means serverId was. When a bit is
     * clear, the getters return the initFields defaults.
     */
    int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    int status_;
    /**
     * <code>required uint32 status = 1;</code>
     */
    public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 status = 1;</code>
     */
    public int getStatus() {
        return status_;
    }

    public static final int SERVERID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The two getters swap the stored form, so repeated
     * calls of the same getter do not convert again.
     */
    Object serverId_;
    /**
     * <code>optional string serverId = 2;</code>
     */
    public boolean hasServerId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string serverId = 2;</code>
     */
    public String getServerId() {
        // Decodes a stored ByteString as UTF-8 and caches the String only when the bytes are valid
        // UTF-8. Otherwise the bytes stay stored, so getServerIdBytes and writeTo still emit
        // exactly the bytes received rather than a re-encoding of replacement characters.
        Object ref = serverId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                serverId_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string serverId = 2;</code>
     */
    public ByteString
    getServerIdBytes() {
        // Encodes and caches the bytes. getSerializedSize and writeTo both call this, so they size
        // and write the same ByteString.
        Object ref = serverId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            serverId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the values used before parsing and by the default instance: status 0 and an empty
     * serverId.
     */
    private void initFields() {
        status_ = 0;
        serverId_ = "";
    }
    /**
     * Holds -1 when not yet computed, 0 for false and 1 for true. The result can be cached because
     * field values do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // status is the only required field, so a message without it fails this check. serverId
        // may be absent.
        if (!hasStatus()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and memoizes the size before any bytes are written. The returned value is not
        // used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, status_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getServerIdBytes());
        }
        // Unknown fields are written last, after the known fields.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds a tag plus a payload for each present field, then the unknown fields, and caches the
     * total. Example: status 200 costs 1 tag byte plus 2 varint bytes, which is 3. serverId "ab"
     * costs 1 tag byte, 1 length byte and 2 data bytes, which is 4. With no unknown fields the
     * total is 7.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, status_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getServerIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization writes the protobuf bytes instead
        // of the object's fields.
        return super.writeReplace();
    }

    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message. This lets
     * several messages share one stream.
     */
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Cm2sresponse.Builder newBuilder() { return LeimProtobuf$Cm2sresponse.Builder.create(); }
    public LeimProtobuf$Cm2sresponse.Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields whose presence bits are set in prototype, plus its unknown fields.
     */
    public static LeimProtobuf$Cm2sresponse.Builder newBuilder(com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public LeimProtobuf$Cm2sresponse.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected LeimProtobuf$Cm2sresponse.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        LeimProtobuf$Cm2sresponse.Builder builder = new LeimProtobuf$Cm2sresponse.Builder(parent);
        return builder;
    }

    static {
        // Skips both the stream constructor and the builder. initFields gives the instance default
        // values with no presence bits set, so its isInitialized is false.
        defaultInstance = new com.ralsanex.socket.bean.LeimProtobuf$Cm2sresponse(true);
        defaultInstance.initFields();
    }

    /**
     * Builder of Cm2sresponse (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$Cm2sresponseOrBuilder {
        /**
         * Uses the same bit layout as the message: 0x1 for status and 0x2 for serverId.
         */
        private int bitField0_;
        private int status_ = 0;
        /**
         * Holds a String or a ByteString, as in the message. buildPartial passes this reference
         * directly to the built message.
         */
        private Object serverId_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Cm2sresponse_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Cm2sresponse_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Cm2sresponse.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Resets every value and every presence bit, back to the state of a new builder.
            super.clear();
            status_ = 0;
            serverId_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through a partial message, so cloning works even when status is unset.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Cm2sresponse_descriptor;
        }

        @Override
        public LeimProtobuf$Cm2sresponse getDefaultInstanceForType() {
            return LeimProtobuf$Cm2sresponse.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Cm2sresponse build() {
            // Throws UninitializedMessageException when status was never set. Call buildPartial to
            // get an incomplete message instead.
            LeimProtobuf$Cm2sresponse result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Cm2sresponse buildPartial() {
            // Copies values regardless of the bits. Presence comes only from toBits, so an unset
            // field carries its default value and its has method returns false.
            LeimProtobuf$Cm2sresponse result = new LeimProtobuf$Cm2sresponse(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.status_ = status_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.serverId_ = serverId_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$Cm2sresponse) {
                return mergeFrom((LeimProtobuf$Cm2sresponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Cm2sresponse other) {
            // The identity check skips merging the empty default instance.
            if (other == LeimProtobuf$Cm2sresponse.getDefaultInstance()) {
                return this;
            }
            if (other.hasStatus()) {
                // A set field in other overwrites this builder's value. An unset field leaves the
                // builder's value untouched.
                setStatus(other.getStatus());
            }
            if (other.hasServerId()) {
                // Copies the stored form directly, with no decode or encode.
                serverId_ = other.serverId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            // Unknown fields are merged into the builder's existing ones, not replaced.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasStatus()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // On a parse error, the finally block merges the partial message before the exception
            // propagates. Fields read before the failure therefore stay in the builder.
            LeimProtobuf$Cm2sresponse parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Cm2sresponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Cm2sresponse) e.getUnfinishedMessage();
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
            bitField0_ |= 0x1;
            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            bitField0_ &= ~0x1;
            status_ = 0;
            onChanged();
            return this;
        }

        public boolean hasServerId() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public String getServerId() {
            Object ref = serverId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Caches the decoded String whether or not the bytes are valid UTF-8. A later
            // getServerIdBytes call re-encodes from that String.
            String s = ((ByteString) ref).toStringUtf8();
            serverId_ = s;
            return s;
        }

        public ByteString getServerIdBytes() {
            Object ref = serverId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                serverId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setServerId(String value) {
            // Null is rejected. An empty string is allowed and still sets the presence bit.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            serverId_ = value;
            onChanged();
            return this;
        }

        public Builder setServerIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            serverId_ = value;
            onChanged();
            return this;
        }

        public Builder clearServerId() {
            bitField0_ &= ~0x2;
            // Resets to the default instance's value, which is the empty string set by initFields.
            serverId_ = LeimProtobuf$Cm2sresponse.getDefaultInstance().getServerId();
            onChanged();
            return this;
        }
    }
}
