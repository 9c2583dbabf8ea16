/*
 * Defines an immutable protobuf message holding a clientId string, an unsigned 32-bit status and a
 * repeated list of LeimProtobuf$ChatList messages, with presence bits for the two scalar fields
 * only. The parsing constructor fills these from wire tags and freezes the list; Builder collects
 * values and hands its list to the built message. For the list the Builder works copy-on-write:
 * bit 4 of its bitField0_ marks chatList_ as its own ArrayList, buildPartial wraps it unmodifiable
 * and clears that bit, and the next mutation copies it again. isInitialized requires clientId,
 * status and every list element to be initialised; size and write methods follow field-number
 * order.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeimProtobuf$HistoryChatAck extends GeneratedMessage implements LeimProtobuf$HistoryChatAckOrBuilder {
    /**
     * Field numbers; chatList (3, length-delimited) arrives as tag 26, status (2, varint) as 16
     * and clientId (1, length-delimited) as 10.
     */
    public static final int CHATLIST_FIELD_NUMBER = 3;
    public static final int CLIENTID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Used by every static parse method; the non-partial ones also fail when isInitialized is
     * false, which here includes any list element that is not initialised.
     */
    public static Parser<LeimProtobuf$HistoryChatAck> PARSER = new AbstractParser<LeimProtobuf$HistoryChatAck>() {
        public LeimProtobuf$HistoryChatAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$HistoryChatAck(input, extensionRegistry);
        }
    };
    /**
     * Field values are filled by the static block below, so the default instance has an empty
     * clientId, status 0 and the shared empty list.
     */
    private static final LeimProtobuf$HistoryChatAck defaultInstance = new LeimProtobuf$HistoryChatAck(true);
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Presence bits: 1 clientId, 2 status. The list has no bit; an empty list means no entries
     * were sent and nothing is written.
     */
    int bitField0_;
    Object clientId_;
    /**
     * Either the immutable empty list from initFields or an unmodifiable wrapper made by the
     * parser or Builder.buildPartial, so callers of getChatListList cannot change it.
     */
    List<LeimProtobuf$ChatList> chatList_;
    private final UnknownFieldSet unknownFields;
    /**
     * Raw uint32 bits stored in a signed int.
     */
    int status_;

    static {
        defaultInstance.initFields();
    }

    // Reads fields from the wire; the repeated chat list is made unmodifiable once parsing ends.
    private LeimProtobuf$HistoryChatAck(CodedInputStream stream, ExtensionRegistryLite lite) {
        try {
            boolean done = false;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            // initFields leaves the list as the immutable empty list, so a message with no field-3
            // entries never allocates one.
            initFields();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            // Bit 4 is set once chatList_ is a fresh ArrayList; without it the first element would
            // be added to the shared empty list from initFields, which does not allow adds.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int readTag = stream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                {
                                    ByteString string = stream.readBytes();
                                    bitField0_ |= 1;
                                    clientId_ = string;
                                    continue;
                                }
                            // Field 2 as a varint read as unsigned 32-bit; values above 2147483647
                            // come back negative, for example 4294967295 becomes -1.
                            case 16:
                                bitField0_ |= 2;
                                status_ = stream.readUInt32();
                                continue;
                            // Field 3: each occurrence appends one element parsed by the element
                            // type's parser, so wire order becomes list order and duplicates are
                            // kept.
                            case 26:
                                {
                                    if ((mutableBits & 4) != 4) {
                                        chatList_ = new ArrayList<>();
                                        mutableBits |= 4;
                                    }
                                    chatList_.add(stream.readMessage(LeimProtobuf$ChatList.PARSER, lite));
                                    continue;
                                }
                            // Unrecognised tags are kept as unknown fields and written back out by
                            // writeTo.
                            default:
                                if (!parseUnknownField(stream, builder, lite, readTag)) {
                                    done = true;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the half-built message, list included, so a builder merge can
                        // recover the entries read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Wraps the list and freezes unknown fields before rethrowing, so the
                    // unfinished message seen by the caller is read-only like a complete one.
                    if ((mutableBits & 4) == 4) {
                        chatList_ = Collections.unmodifiableList(chatList_);
                    }
                    unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Wraps only when an ArrayList was made; otherwise the list is already the immutable
            // empty one.
            if ((mutableBits & 4) == 4) {
                chatList_ = Collections.unmodifiableList(chatList_);
            }
            unknownFields = builder.build();
            makeExtensionsImmutable();
        } catch (Throwable undeclared$) {
            // Rethrows the original exception unchanged via rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * For Builder.buildPartial, which sets values, list and bits after this returns.
     */
    private LeimProtobuf$HistoryChatAck(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for defaultInstance; the argument is ignored.
     */
    private LeimProtobuf$HistoryChatAck(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$HistoryChatAck getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_HistoryChatAck_descriptor;
    }

    private void initFields() {
        this.clientId_ = "";
        this.status_ = 0;
        this.chatList_ = Collections.emptyList();
    }

    public static LeimProtobuf$HistoryChatAck.Builder newBuilder() {
        return LeimProtobuf$HistoryChatAck.Builder.create();
    }

    /**
     * Copies clientId and status when set and appends the given message's list entries to the new
     * builder's empty list.
     */
    public static LeimProtobuf$HistoryChatAck.Builder newBuilder(LeimProtobuf$HistoryChatAck leimProtobuf$HistoryChatAck) {
        return LeimProtobuf$HistoryChatAck.newBuilder().mergeFrom(leimProtobuf$HistoryChatAck);
    }

    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static LeimProtobuf$HistoryChatAck parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static LeimProtobuf$HistoryChatAck parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload treats the whole input as one message.
     */
    public static LeimProtobuf$HistoryChatAck parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static LeimProtobuf$HistoryChatAck parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    /**
     * Index must be within 0 to getChatListCount() minus 1; List.get throws
     * IndexOutOfBoundsException otherwise.
     */
    public LeimProtobuf$ChatList getChatList(int i) {
        return this.chatList_.get(i);
    }

    public int getChatListCount() {
        return this.chatList_.size();
    }

    /**
     * Returns the stored list itself, not a copy; every path that sets it leaves it unmodifiable.
     */
    public List<LeimProtobuf$ChatList> getChatListList() {
        return this.chatList_;
    }

    public LeimProtobuf$ChatListOrBuilder getChatListOrBuilder(int i) {
        return this.chatList_.get(i);
    }

    /**
     * Same list, typed as its read interface.
     */
    public List<? extends LeimProtobuf$ChatListOrBuilder> getChatListOrBuilderList() {
        return this.chatList_;
    }

    /**
     * Decodes stored bytes on demand and caches the String only when the bytes are valid UTF-8,
     * keeping malformed input intact for re-serialisation.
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
     * Caches the UTF-8 encoding in place of the String for the size computation and writing.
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

    public LeimProtobuf$HistoryChatAck getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<LeimProtobuf$HistoryChatAck> getParserForType() {
        return PARSER;
    }

    /**
     * Adds present scalar fields, then each list element, then unknown fields, and caches the
     * total. Example: clientId "ab" costs 4 bytes, status 0 costs 2, and two elements each 3 bytes
     * long cost 5 each with tag and length, so 16 in all.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getClientIdBytes()) + 0 : 0;
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeUInt32Size(2, this.status_);
        }
        // i becomes the loop counter next, so the running total moves to i2 for the loop.
        int i2 = i;
        for (i = 0; i < this.chatList_.size(); i++) {
            // computeMessageSize takes each element's own serialized size and adds its tag and
            // length prefix.
            i2 += CodedOutputStream.computeMessageSize(3, this.chatList_.get(i));
        }
        i = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    public int getStatus() {
        return this.status_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasClientId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_HistoryChatAck_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$HistoryChatAck.class, LeimProtobuf$HistoryChatAck.Builder.class);
    }

    /**
     * Checks clientId, then status, then each element in order; the first failure caches 0. An
     * empty list does not make the message uninitialised.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        if (!hasClientId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasStatus()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            for (int i = 0; i < getChatListCount(); i++) {
                if (!getChatList(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public LeimProtobuf$HistoryChatAck.Builder newBuilderForType() {
        return LeimProtobuf$HistoryChatAck.newBuilder();
    }

    protected LeimProtobuf$HistoryChatAck.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new LeimProtobuf$HistoryChatAck.Builder(builderParent);
    }

    public LeimProtobuf$HistoryChatAck.Builder toBuilder() {
        return LeimProtobuf$HistoryChatAck.newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Sizes are computed first so the element length prefixes written by writeMessage match;
        // fields go out as clientId, status, every list element in order, then unknown fields,
        // mirroring getSerializedSize.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.status_);
        }
        for (int i = 0; i < this.chatList_.size(); i++) {
            codedOutputStream.writeMessage(3, this.chatList_.get(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builder of HistoryChatAck (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$HistoryChatAckOrBuilder {
        /**
         * Bits 1 clientId and 2 status mirror the message; bit 4 is not a presence bit but means
         * chatList_ is this builder's private ArrayList, and buildPartial never copies it into the
         * message.
         */
        private int bitField0_;
        private Object clientId_ = "";
        private int status_ = 0;
        /**
         * Starts as the shared empty list; the first mutation swaps in an ArrayList through
         * ensureChatListIsMutable.
         */
        private java.util.List<LeimProtobuf$ChatList> chatList_ = java.util.Collections.emptyList();

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_HistoryChatAck_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_HistoryChatAck_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$HistoryChatAck.class, Builder.class);
        }

        @Override
        public Builder clear() {
            super.clear();
            clientId_ = "";
            status_ = 0;
            chatList_ = java.util.Collections.emptyList();
            // Assigning 0 also drops bit 4, so the next add starts a new list rather than touching
            // one a built message may share.
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Goes through buildPartial, which hands the current list to an intermediate message;
            // the clone then copies the entries into its own list while merging.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_HistoryChatAck_descriptor;
        }

        @Override
        public LeimProtobuf$HistoryChatAck getDefaultInstanceForType() {
            return LeimProtobuf$HistoryChatAck.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$HistoryChatAck build() {
            // Throws UninitializedMessageException when clientId or status is missing or any
            // element is not initialised.
            LeimProtobuf$HistoryChatAck result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$HistoryChatAck buildPartial() {
            // Copies the scalar values and only the set presence bits; the list is then handed
            // over rather than copied.
            LeimProtobuf$HistoryChatAck result = new LeimProtobuf$HistoryChatAck(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.clientId_ = clientId_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.status_ = status_;
            // Wraps the builder's ArrayList and clears bit 4, so message and builder share one
            // list and the builder's next change copies it first. Example: add A, build, add B
            // gives a message with [A] and a builder with [A, B].
            if ((bitField0_ & 0x4) == 0x4) {
                chatList_ = java.util.Collections.unmodifiableList(chatList_);
                bitField0_ &= ~0x4;
            }
            result.chatList_ = chatList_;
            // Bit 4 is never part of toBits, so the message carries only the two presence bits.
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$HistoryChatAck) {
                return mergeFrom((LeimProtobuf$HistoryChatAck) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Scalars set in other overwrite, the list is appended to, and unknown fields merge.
         * Example: a builder with [A] merged with a message holding [B, C] ends with [A, B, C].
         */
        public Builder mergeFrom(LeimProtobuf$HistoryChatAck other) {
            if (other == LeimProtobuf$HistoryChatAck.getDefaultInstance()) {
                return this;
            }
            if (other.hasClientId()) {
                // Copies the stored String or ByteString as is.
                clientId_ = other.clientId_;
                bitField0_ |= 0x1;
                onChanged();
            }
            if (other.hasStatus()) {
                setStatus(other.getStatus());
            }
            // Empty lists are skipped, so the builder keeps its current list and avoids a copy.
            if (!other.chatList_.isEmpty()) {
                ensureChatListIsMutable();
                chatList_.addAll(other.chatList_);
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
            if (!hasStatus()) {
                return false;
            }
            for (int i = 0; i < getChatListCount(); i++) {
                if (!getChatList(i).isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Merges whatever the parser read even when it throws, so after an exception the
            // builder can contain a partial message.
            LeimProtobuf$HistoryChatAck parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$HistoryChatAck.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$HistoryChatAck) e.getUnfinishedMessage();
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
         * Decodes and caches the String without a UTF-8 validity check.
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
         * Null is rejected; any other value, empty included, sets bit 1.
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
         * Restores the empty default from the default instance and clears bit 1.
         */
        public Builder clearClientId() {
            bitField0_ &= ~0x1;
            clientId_ = LeimProtobuf$HistoryChatAck.getDefaultInstance().getClientId();
            onChanged();
            return this;
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public int getStatus() {
            return status_;
        }

        /**
         * Sets bit 2 for any value, including 0, so status is always written once set.
         */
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

        /**
         * Copies into a new ArrayList when bit 4 is clear, which is the case at creation, after
         * clear, after clearChatList and after each buildPartial; every list mutator calls this
         * before writing.
         */
        private void ensureChatListIsMutable() {
            if ((bitField0_ & 0x4) != 0x4) {
                chatList_ = new java.util.ArrayList<LeimProtobuf$ChatList>(chatList_);
                bitField0_ |= 0x4;
            }
        }

        /**
         * A read-only view of the current list; additions made before the next build show through
         * it, but once the builder copies its list the view stays on the old one.
         */
        public java.util.List<LeimProtobuf$ChatList> getChatListList() {
            return java.util.Collections.unmodifiableList(chatList_);
        }

        public int getChatListCount() {
            return chatList_.size();
        }

        public LeimProtobuf$ChatList getChatList(int index) {
            return chatList_.get(index);
        }

        public LeimProtobuf$ChatListOrBuilder getChatListOrBuilder(int index) {
            return chatList_.get(index);
        }

        public java.util.List<? extends LeimProtobuf$ChatListOrBuilder> getChatListOrBuilderList() {
            return java.util.Collections.unmodifiableList(chatList_);
        }

        /**
         * index must already exist; List.set throws IndexOutOfBoundsException otherwise.
         */
        public Builder setChatList(int index, LeimProtobuf$ChatList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChatListIsMutable();
            chatList_.set(index, value);
            onChanged();
            return this;
        }

        public Builder addChatList(LeimProtobuf$ChatList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChatListIsMutable();
            chatList_.add(value);
            onChanged();
            return this;
        }

        public Builder addChatList(LeimProtobuf$ChatList.Builder builderForValue) {
            // Calls build() on the given builder and adds the result.
            return addChatList(builderForValue.build());
        }

        /**
         * Appends in iteration order with one onChanged call at the end; the list is made mutable
         * even when values is empty.
         */
        public Builder addAllChatList(Iterable<? extends LeimProtobuf$ChatList> values) {
            ensureChatListIsMutable();
            for (LeimProtobuf$ChatList value : values) {
                chatList_.add(value);
            }
            onChanged();
            return this;
        }

        /** A builder seeded with the element; build it and set it back to change the element. */
        public LeimProtobuf$ChatList.Builder getChatListBuilder(int index) {
            return LeimProtobuf$ChatList.newBuilder(chatList_.get(index));
        }

        /**
         * Switches back to the shared empty list and clears bit 4, leaving any list a built
         * message holds untouched.
         */
        public Builder clearChatList() {
            chatList_ = java.util.Collections.emptyList();
            bitField0_ &= ~0x4;
            onChanged();
            return this;
        }
    }
}
