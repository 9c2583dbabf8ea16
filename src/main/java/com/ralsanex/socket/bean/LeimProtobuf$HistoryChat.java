/*
 * Defines an immutable protobuf message carrying two identifier strings, clientId and
 * oppoClientId, a 64-bit startTime and a 32-bit chatCount, with one presence bit per field in
 * bitField0_. Instances come either from PARSER, whose constructor decodes wire tags into fields,
 * or from Builder.buildPartial, which copies the builder's values and bits. getSerializedSize and
 * writeTo then emit only fields whose bit is set, in field-number order, followed by the unknown
 * fields. The string fields hold a String or a ByteString, and each getter converts between the
 * two on demand. isInitialized, and so build(), demands only clientId; a shared default instance
 * is the empty value and a no-op argument to mergeFrom.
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

public final class LeimProtobuf$HistoryChat extends GeneratedMessage implements LeimProtobuf$HistoryChatOrBuilder {
    /**
     * Field numbers from the schema; the parsing constructor matches the full wire tag, which is
     * the field number shifted left by three plus the wire type, so chatCount (4, varint) arrives
     * as tag 32 and clientId (1, length-delimited) as tag 10.
     */
    public static final int CHATCOUNT_FIELD_NUMBER = 4;
    public static final int CLIENTID_FIELD_NUMBER = 1;
    public static final int OPPOCLIENTID_FIELD_NUMBER = 2;
    public static final int STARTTIME_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser;
     * parsePartialFrom only runs the wire constructor, while AbstractParser's non-partial entry
     * points also reject a result whose isInitialized is false, that is one without clientId.
     */
    public static Parser<LeimProtobuf$HistoryChat> PARSER = new AbstractParser<LeimProtobuf$HistoryChat>() {
        public LeimProtobuf$HistoryChat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$HistoryChat(input, extensionRegistry);
        }
    };
    /**
     * Built with the boolean constructor, which sets no field values; the static block below then
     * runs initFields on it, since static initialisers execute in textual order after this
     * assignment.
     */
    private static final LeimProtobuf$HistoryChat defaultInstance = new LeimProtobuf$HistoryChat(true);
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 0 known false, 1 known true.
     */
    private byte memoizedIsInitialized;
    /**
     * Byte count cached by getSerializedSize, -1 until first computed; once cached, field values
     * must not change or writeTo and the size disagree.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits: 1 clientId, 2 oppoClientId, 4 startTime, 8 chatCount. Package-private so the
     * parsing constructor and Builder.buildPartial can set it directly.
     */
    int bitField0_;
    /**
     * Holds either a String or the raw ByteString read from the wire; the getters below swap
     * between the two forms.
     */
    Object clientId_;
    private final UnknownFieldSet unknownFields;
    Object oppoClientId_;
    long startTime_;
    int chatCount_;

    static {
        // Gives the default instance empty strings and zeros, which Builder.clearClientId and
        // clearOppoClientId read back through getDefaultInstance.
        defaultInstance.initFields();
    }

    // Reads fields from the wire; unrecognised tags are kept as unknown fields.
    private LeimProtobuf$HistoryChat(CodedInputStream stream, ExtensionRegistryLite lite) {
        // Runs initFields first so any field missing from the input reads as its default; repeated
        // occurrences of a field simply overwrite, so the last value on the wire wins.
        try {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Loops until readTag returns 0 at the end of input, or parseUnknownField reports an
            // end-group tag.
            while (!done) {
                try {
                    try {
                        int readTag = stream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                continue;
                            // Field 1 as length-delimited bytes; stored undecoded, so invalid
                            // UTF-8 does not fail parsing and decoding is left to getClientId.
                            case 10:
                                {
                                    ByteString string = stream.readBytes();
                                    bitField0_ |= 1;
                                    clientId_ = string;
                                    continue;
                                }
                            // Field 2, handled the same way as clientId.
                            case 18:
                                {
                                    ByteString string = stream.readBytes();
                                    bitField0_ |= 2;
                                    oppoClientId_ = string;
                                    continue;
                                }
                            // Field 3 as a varint read into a signed 64-bit value.
                            case 24:
                                bitField0_ |= 4;
                                startTime_ = stream.readInt64();
                                continue;
                            // Field 4 as a varint read into a signed 32-bit value.
                            case 32:
                                bitField0_ |= 8;
                                chatCount_ = stream.readInt32();
                                continue;
                            // Any other tag, including a known field number sent with an
                            // unexpected wire type, is kept in the unknown-field builder so
                            // writeTo can send it back out unchanged.
                            default:
                                if (!parseUnknownField(stream, builder, lite, readTag)) {
                                    done = true;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            unknownFields = builder.build();
            makeExtensionsImmutable();
        } catch (Throwable undeclared$) {
            // Passes the exception through rethrow$ unchanged, so callers see the original
            // InvalidProtocolBufferException or runtime error rather than a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used by Builder.buildPartial, which assigns the field values and bitField0_ right after this
     * returns; only the unknown fields come from the builder here.
     */
    private LeimProtobuf$HistoryChat(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for defaultInstance; the flag is ignored and field values stay unset until the static
     * block calls initFields.
     */
    private LeimProtobuf$HistoryChat(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$HistoryChat getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_HistoryChat_descriptor;
    }

    /**
     * Defaults shared by the parser and the default instance: empty strings and zeros, with no
     * presence bits set.
     */
    private void initFields() {
        this.clientId_ = "";
        this.oppoClientId_ = "";
        this.startTime_ = 0;
        this.chatCount_ = 0;
    }

    public static LeimProtobuf$HistoryChat.Builder newBuilder() {
        return LeimProtobuf$HistoryChat.Builder.create();
    }

    /**
     * Seeds a new builder by merging the given message, which copies only the fields whose
     * presence bits are set, plus its unknown fields.
     */
    public static LeimProtobuf$HistoryChat.Builder newBuilder(LeimProtobuf$HistoryChat leimProtobuf$HistoryChat) {
        return LeimProtobuf$HistoryChat.newBuilder().mergeFrom(leimProtobuf$HistoryChat);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as the message, so
     * several messages can follow each other on one stream.
     */
    public static LeimProtobuf$HistoryChat parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static LeimProtobuf$HistoryChat parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload reads its input to the end as a single message and fails with
     * InvalidProtocolBufferException if clientId is absent.
     */
    public static LeimProtobuf$HistoryChat parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static LeimProtobuf$HistoryChat parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChat parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static LeimProtobuf$HistoryChat parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChat parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static LeimProtobuf$HistoryChat parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChat parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static LeimProtobuf$HistoryChat parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public int getChatCount() {
        return this.chatCount_;
    }

    /**
     * Returns the cached String if present; otherwise decodes the bytes and replaces the field
     * with the String only when they are valid UTF-8, so malformed bytes stay intact for
     * getClientIdBytes and writeTo, at the cost of decoding again on each call.
     */
    public String getClientId() {
        Object obj = this.clientId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.clientId_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes a String field to UTF-8 and keeps the bytes in its place, so the size computation
     * and writeTo that follow reuse them instead of encoding twice.
     */
    public ByteString getClientIdBytes() {
        Object obj = this.clientId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.clientId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public LeimProtobuf$HistoryChat getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Same lazy conversion as getClientId, applied to oppoClientId_.
     */
    public String getOppoClientId() {
        Object obj = this.oppoClientId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.oppoClientId_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getOppoClientIdBytes() {
        Object obj = this.oppoClientId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.oppoClientId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public Parser<LeimProtobuf$HistoryChat> getParserForType() {
        return PARSER;
    }

    /**
     * Sums the encoded size of each present field plus the unknown fields and caches it. For
     * example, clientId "abc" alone costs one tag byte, one length byte and three data bytes, so
     * 5; adding startTime 0 adds 2 more, because the presence bit, not the value, decides whether
     * a field is written.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getClientIdBytes()) + 0 : 0;
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getOppoClientIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeInt64Size(3, this.startTime_);
        }
        if ((this.bitField0_ & 8) == 8) {
            // A negative chatCount is sign-extended as an int32 varint, so chatCount -1 takes 10
            // bytes plus its tag byte, 11 in all.
            i += CodedOutputStream.computeInt32Size(4, this.chatCount_);
        }
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    public long getStartTime() {
        return this.startTime_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasChatCount() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean hasClientId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasOppoClientId() {
        return (this.bitField0_ & 2) == 2;
    }

    public boolean hasStartTime() {
        return (this.bitField0_ & 4) == 4;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_HistoryChat_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$HistoryChat.class, LeimProtobuf$HistoryChat.Builder.class);
    }

    /**
     * Checks only clientId, since no other field here is treated as required; the answer is cached
     * in memoizedIsInitialized on the first call.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        if (hasClientId()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    public LeimProtobuf$HistoryChat.Builder newBuilderForType() {
        return LeimProtobuf$HistoryChat.newBuilder();
    }

    /**
     * Creates a builder bound to the given parent, as GeneratedMessage does for nested message
     * builders.
     */
    protected LeimProtobuf$HistoryChat.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new LeimProtobuf$HistoryChat.Builder(builderParent);
    }

    /**
     * Returns a fresh builder holding this message's set fields; edits to it leave this instance
     * as it is.
     */
    public LeimProtobuf$HistoryChat.Builder toBuilder() {
        return LeimProtobuf$HistoryChat.newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Computes and caches the size first, then writes present fields in ascending field number
     * followed by unknown fields; the order and conditions must match getSerializedSize or a
     * length prefix written from that size would be wrong.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getOppoClientIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt64(3, this.startTime_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.chatCount_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builder of HistoryChat (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$HistoryChatOrBuilder {
        /**
         * Same presence-bit layout as the message. Unset fields always keep their default values,
         * because only the setters and mergeFrom change a value and they set its bit too, while
         * every clear method resets the value.
         */
        private int bitField0_;
        /**
         * String or ByteString, as in the message; whichever form is held is passed to the message
         * unchanged.
         */
        private Object clientId_ = "";
        private Object oppoClientId_ = "";
        private long startTime_ = 0L;
        private int chatCount_ = 0;

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_HistoryChat_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_HistoryChat_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$HistoryChat.class, Builder.class);
        }

        /**
         * Resets all four values and drops every presence bit at once; super.clear() also empties
         * the unknown fields.
         */
        @Override
        public Builder clear() {
            super.clear();
            clientId_ = "";
            oppoClientId_ = "";
            startTime_ = 0L;
            chatCount_ = 0;
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_HistoryChat_descriptor;
        }

        @Override
        public LeimProtobuf$HistoryChat getDefaultInstanceForType() {
            return LeimProtobuf$HistoryChat.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$HistoryChat build() {
            LeimProtobuf$HistoryChat result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$HistoryChat buildPartial() {
            LeimProtobuf$HistoryChat result = new LeimProtobuf$HistoryChat(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.clientId_ = clientId_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.oppoClientId_ = oppoClientId_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.startTime_ = startTime_;
            if ((fromBits & 0x8) == 0x8) {
                toBits |= 0x8;
            }
            result.chatCount_ = chatCount_;
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$HistoryChat) {
                return mergeFrom((LeimProtobuf$HistoryChat) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Fields set in other overwrite this builder's values, fields unset in other are left
         * alone, and unknown fields are merged. For example, a builder with chatCount 5 merged
         * with a message holding only startTime 100 ends with chatCount 5 and startTime 100.
         */
        public Builder mergeFrom(LeimProtobuf$HistoryChat other) {
            // Identity check: merging the shared empty instance changes nothing, so it returns
            // before any onChanged call.
            if (other == LeimProtobuf$HistoryChat.getDefaultInstance()) {
                return this;
            }
            if (other.hasClientId()) {
                // Takes the stored object as is, String or ByteString, so no UTF-8 conversion
                // happens during a merge.
                clientId_ = other.clientId_;
                bitField0_ |= 0x1;
                onChanged();
            }
            if (other.hasOppoClientId()) {
                oppoClientId_ = other.oppoClientId_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasStartTime()) {
                setStartTime(other.getStartTime());
            }
            if (other.hasChatCount()) {
                setChatCount(other.getChatCount());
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
            LeimProtobuf$HistoryChat parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$HistoryChat.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$HistoryChat) e.getUnfinishedMessage();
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

        /**
         * Decodes and caches the String unconditionally; a later getClientIdBytes then re-encodes
         * that String.
         */
        public String getClientId() {
            Object ref = clientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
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
         * Rejects null with NullPointerException; an empty string is accepted and still sets the
         * presence bit, so it will be written to the wire.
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
         * Clears the bit and restores the default instance's value, the empty string set by
         * initFields.
         */
        public Builder clearClientId() {
            bitField0_ &= ~0x1;
            clientId_ = LeimProtobuf$HistoryChat.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasOppoClientId() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public String getOppoClientId() {
            Object ref = oppoClientId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            oppoClientId_ = s;
            return s;
        }

        public ByteString getOppoClientIdBytes() {
            Object ref = oppoClientId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                oppoClientId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setOppoClientId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            oppoClientId_ = value;
            onChanged();
            return this;
        }

        public Builder setOppoClientIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            oppoClientId_ = value;
            onChanged();
            return this;
        }

        public Builder clearOppoClientId() {
            bitField0_ &= ~0x2;
            oppoClientId_ = LeimProtobuf$HistoryChat.getDefaultInstance().getOppoClientId();
            onChanged();
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public long getStartTime() {
            return startTime_;
        }

        /**
         * Sets the bit even for 0, so an explicit zero is still serialised.
         */
        public Builder setStartTime(long value) {
            bitField0_ |= 0x4;
            startTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearStartTime() {
            bitField0_ &= ~0x4;
            startTime_ = 0L;
            onChanged();
            return this;
        }

        public boolean hasChatCount() {
            return (bitField0_ & 0x8) == 0x8;
        }

        public int getChatCount() {
            return chatCount_;
        }

        public Builder setChatCount(int value) {
            bitField0_ |= 0x8;
            chatCount_ = value;
            onChanged();
            return this;
        }

        public Builder clearChatCount() {
            bitField0_ &= ~0x8;
            chatCount_ = 0;
            onChanged();
            return this;
        }
    }
}
