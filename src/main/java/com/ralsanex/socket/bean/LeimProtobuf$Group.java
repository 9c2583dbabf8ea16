/*
 * Holds one group record as an immutable protobuf message with seven optional fields, of which uid
 * alone is required, and converts it to and from the protobuf wire format. A parser reads tag by
 * tag into a fresh instance, and the builder collects values, presence bits and unknown fields
 * before handing them to the message. The message and builder share one bitmask convention: bit
 * 1<<(n-1) marks field number n as set. Every field descriptor and accessor table comes from
 * LeimProtobuf, so that class must be loaded and initialised before reflection-based calls such as
 * internalGetFieldAccessorTable are used.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class LeimProtobuf$Group extends GeneratedMessage
        implements LeimProtobuf$GroupOrBuilder {
    /**
     * Field numbers match the wire tags read by the parsing constructor: a tag is (fieldNumber <<
     * 3) | wireType, so CREATETIME (6, varint type 0) appears as tag 48.
     */
    public static final int CREATETIME_FIELD_NUMBER = 6;
    public static final int EXT_FIELD_NUMBER = 5;
    public static final int GROUPNAME_FIELD_NUMBER = 2;
    public static final int LOGO_FIELD_NUMBER = 3;
    public static final int SN_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 4;
    public static final int UID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Assigned once in the static block; every static parseFrom and parseDelimitedFrom overload
     * delegates to it, and Builder.mergeFrom(CodedInputStream, …) uses its parsePartialFrom, which
     * skips the required-field check.
     */
    public static Parser<LeimProtobuf$Group> PARSER;
    /**
     * Shared empty message whose presence bits are all zero; builders compare against it by
     * identity to skip merging and read their cleared string defaults from it.
     */
    private static final LeimProtobuf$Group defaultInstance;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means uid is missing, 1
     * means uid is present.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize; -1 means not yet computed. The message never
     * changes after construction, so the cache stays valid.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits: 1 uid, 2 groupName, 4 logo, 8 type, 16 ext, 32 createTime, 64 sn. writeTo and
     * getSerializedSize emit only fields whose bit is set, so a value equal to the default is
     * still written when its bit is on.
     */
    int bitField0_;
    long createTime_;
    /**
     * The string-typed fields (ext_, groupName_, logo_, sn_) hold either a String or a ByteString.
     * Parsing stores raw bytes, and each getter swaps in the other form on first use.
     */
    Object ext_;
    Object groupName_;
    Object logo_;
    long uid_;
    /**
     * Fields read by the parser that match none of the seven known tags; they are kept and written
     * back out, so they survive a parse-then-write round trip.
     */
    private final UnknownFieldSet unknownFields;
    int type_;
    Object sn_;

    /**
     * Used by Builder.buildPartial, which then assigns the field values and presence bits
     * directly; the builder's unknown fields are taken over here.
     */
    private LeimProtobuf$Group(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance. The flag is ignored, and initFields must run afterwards to
     * set the empty-string defaults, because the string fields would otherwise be null.
     */
    private LeimProtobuf$Group(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$Group getDefaultInstance() {
        return defaultInstance;
    }

    public LeimProtobuf$Group getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_Group_descriptor;
    }

    /**
     * Ties descriptor fields to this class's and the builder's accessors for reflective get and
     * set; ensureFieldAccessorsInitialized resolves them on first use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return LeimProtobuf.internal_static_Group_fieldAccessorTable.ensureFieldAccessorsInitialized(
                LeimProtobuf$Group.class, LeimProtobuf$Group.Builder.class);
    }

    public Parser<LeimProtobuf$Group> getParserForType() {
        return PARSER;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Sets the proto defaults without touching bitField0_, so has* still reports false for every
     * field; the parsing constructor calls it before reading so absent fields read as 0 or "".
     */
    private void initFields() {
        this.uid_ = 0;
        this.groupName_ = "";
        this.logo_ = "";
        this.type_ = 0;
        this.ext_ = "";
        this.createTime_ = 0;
        this.sn_ = "";
    }

    /**
     * uid is the only required field. The result is memoized in memoizedIsInitialized, so only the
     * first call tests hasUid and later calls return the cached answer.
     */
    public final boolean isInitialized() {
        boolean z = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == 0) {
            z = false;
        } else if (hasUid()) {
            this.memoizedIsInitialized = (byte) 1;
        } else {
            this.memoizedIsInitialized = 0;
            z = false;
        }
        return z;
    }

    /**
     * Fields are written in ascending field-number order, followed by the preserved unknown
     * fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first makes the string fields cache their ByteString form (the
        // get*Bytes calls replace the String), so the writes below reuse those bytes instead of
        // encoding again.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.uid_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getGroupNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getLogoBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.type_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, getExtBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeInt64(6, this.createTime_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(7, getSnBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded size of each present field plus the unknown fields, then caches the total.
     * For example, with only uid=5 set, computeInt64Size(1, 5) is 2 (one tag byte and one varint
     * byte), giving 2. A negative uid, createTime or type encodes as a 10-byte varint, giving 11
     * for that field.
     */
    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        if ((this.bitField0_ & 1) == 1) {
            serializedSize = 0 + CodedOutputStream.computeInt64Size(1, this.uid_);
        }
        if ((this.bitField0_ & 2) == 2) {
            serializedSize += CodedOutputStream.computeBytesSize(2, getGroupNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            serializedSize += CodedOutputStream.computeBytesSize(3, getLogoBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            serializedSize += CodedOutputStream.computeInt32Size(4, this.type_);
        }
        if ((this.bitField0_ & 16) == 16) {
            serializedSize += CodedOutputStream.computeBytesSize(5, getExtBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            serializedSize += CodedOutputStream.computeInt64Size(6, this.createTime_);
        }
        if ((this.bitField0_ & 64) == 64) {
            serializedSize += CodedOutputStream.computeBytesSize(7, getSnBytes());
        }
        serializedSize += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload forwards to PARSER. These entry points check
     * completeness, so input without uid (tag 8) fails with InvalidProtocolBufferException.
     */
    public static LeimProtobuf$Group parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Group parseFrom(ByteString data,
                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeimProtobuf$Group parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Group parseFrom(byte[] data,
                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeimProtobuf$Group parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Group parseFrom(InputStream input,
                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static LeimProtobuf$Group parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static LeimProtobuf$Group parseDelimitedFrom(InputStream input,
                                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Group parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Group parseFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Group.Builder newBuilder() {
        return LeimProtobuf$Group.Builder.create();
    }

    public LeimProtobuf$Group.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder that starts with a copy of every set field and the unknown fields of the
     * prototype; mergeFrom takes no action when the prototype is the default instance.
     */
    public static LeimProtobuf$Group.Builder newBuilder(LeimProtobuf$Group prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public LeimProtobuf$Group.Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Gives the builder a parent so that a builder nested inside another builder can report
     * changes to it through onChanged.
     */
    protected LeimProtobuf$Group.Builder newBuilderForType(
            BuilderParent parent) {
        return new LeimProtobuf$Group.Builder(parent);
    }

    /**
     * Serialization through java.io goes through the superclass replacement object rather than
     * through this class's fields.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    static {
        // The anonymous parser only calls the parsing constructor; the AbstractParser methods add
        // the uid completeness check for the non-partial parseFrom calls.
        PARSER = new AbstractParser<LeimProtobuf$Group>() {
            public LeimProtobuf$Group parsePartialFrom(CodedInputStream input,
                                                       ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LeimProtobuf$Group(input, extensionRegistry);
            }
        };
        // PARSER is assigned before defaultInstance, and initFields must follow construction
        // because the no-init constructor leaves the string fields null.
        defaultInstance = new LeimProtobuf$Group(true);
        defaultInstance.initFields();
    }

    public boolean hasUid() {
        return (this.bitField0_ & 1) == 1;
    }

    public long getUid() {
        return this.uid_;
    }

    public boolean hasGroupName() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * A ByteString from parsing is decoded here; the decoded String replaces it only when the
     * bytes are valid UTF-8. Invalid bytes are decoded again on each call, which keeps the
     * original bytes intact for writeTo.
     */
    public String getGroupName() {
        Object ref = this.groupName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.groupName_ = s;
        }
        return s;
    }

    /**
     * The reverse of getGroupName: a String is encoded once and the ByteString is kept. The field
     * can switch between the two forms, so both getters must check which one it holds.
     */
    public ByteString getGroupNameBytes() {
        Object ref = this.groupName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.groupName_ = b;
        return b;
    }

    public boolean hasLogo() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getLogo() {
        Object ref = this.logo_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.logo_ = s;
        }
        return s;
    }

    public ByteString getLogoBytes() {
        Object ref = this.logo_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.logo_ = b;
        return b;
    }

    public boolean hasType() {
        return (this.bitField0_ & 8) == 8;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasExt() {
        return (this.bitField0_ & 16) == 16;
    }

    public String getExt() {
        Object ref = this.ext_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.ext_ = s;
        }
        return s;
    }

    public ByteString getExtBytes() {
        Object ref = this.ext_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.ext_ = b;
        return b;
    }

    public boolean hasCreateTime() {
        return (this.bitField0_ & 32) == 32;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    public boolean hasSn() {
        return (this.bitField0_ & 64) == 64;
    }

    public String getSn() {
        Object ref = this.sn_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sn_ = s;
        }
        return s;
    }

    public ByteString getSnBytes() {
        Object ref = this.sn_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.sn_ = b;
        return b;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which
     * happens on an end-group tag. A repeated tag overwrites the earlier value, so the last
     * occurrence wins.
     */
    private LeimProtobuf$Group(CodedInputStream input,
                               ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Unknown fields are collected into a separate builder because the final field can only be
        // assigned once; the finally block assigns it whether or not parsing succeeds.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // For example, tag 18 = (2 << 3) | 2 means field 2 (groupName) with
                // length-delimited wire type 2, and tag 8 = (1 << 3) | 0 means field 1 (uid) as a
                // varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The presence bit is set before the read, so if readInt64 throws, the
                    // unfinished message already marks uid as present while uid_ is still 0.
                    case 8:
                        this.bitField0_ |= 1;
                        this.uid_ = input.readInt64();
                        break;
                    // Length-delimited fields are stored as raw ByteString without UTF-8 checks;
                    // the check happens later in the getter.
                    case 18:
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.groupName_ = bs;
                        break;
                    case 26:
                        bs = input.readBytes();
                        this.bitField0_ |= 4;
                        this.logo_ = bs;
                        break;
                    case 32:
                        this.bitField0_ |= 8;
                        this.type_ = input.readInt32();
                        break;
                    case 42:
                        bs = input.readBytes();
                        this.bitField0_ |= 16;
                        this.ext_ = bs;
                        break;
                    case 48:
                        this.bitField0_ |= 32;
                        this.createTime_ = input.readInt64();
                        break;
                    case 58:
                        bs = input.readBytes();
                        this.bitField0_ |= 64;
                        this.sn_ = bs;
                        break;
                    default:
                        // Any other tag, including a known field number with an unexpected wire
                        // type, is kept in unknownFields; a false result (end-group tag) stops the
                        // loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // still take over the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so that the constructor only throws
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the message attached to an exception has a
            // non-null unknownFields as well.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builder of Group (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$GroupOrBuilder {
        /**
         * Same bit layout as the message's bitField0_; buildPartial copies it across bit by bit.
         */
        private int bitField0_;
        private long uid_ = 0L;
        /**
         * Like the message, each string field holds a String or a ByteString; setters store
         * whatever form they were given, without conversion.
         */
        private Object groupName_ = "";
        private Object logo_ = "";
        private int type_ = 0;
        private Object ext_ = "";
        private long createTime_ = 0L;
        private Object sn_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Group_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Group_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Group.class, Builder.class);
        }

        /**
         * Resets every value to its default and clears every presence bit, so a later build fails
         * until setUid is called again.
         */
        @Override
        public Builder clear() {
            super.clear();
            uid_ = 0L;
            groupName_ = "";
            logo_ = "";
            type_ = 0;
            ext_ = "";
            createTime_ = 0L;
            sn_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Snapshots the current state through buildPartial and copies it into a new builder,
            // so later changes to either builder do not affect the other.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Group_descriptor;
        }

        @Override
        public LeimProtobuf$Group getDefaultInstanceForType() {
            return LeimProtobuf$Group.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Group build() {
            // Throws UninitializedMessageException when uid was never set; buildPartial returns
            // the same message without this check.
            LeimProtobuf$Group result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Group buildPartial() {
            // Every value is copied whether or not its bit is set. Unset fields hold their
            // defaults, and the message reports them absent because the bits are copied separately
            // into toBits.
            LeimProtobuf$Group result = new LeimProtobuf$Group(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            // String and ByteString are immutable, so the message and builder sharing the same
            // objects for the string fields is harmless.
            result.uid_ = uid_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.groupName_ = groupName_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.logo_ = logo_;
            if ((fromBits & 0x8) == 0x8) {
                toBits |= 0x8;
            }
            result.type_ = type_;
            if ((fromBits & 0x10) == 0x10) {
                toBits |= 0x10;
            }
            result.ext_ = ext_;
            if ((fromBits & 0x20) == 0x20) {
                toBits |= 0x20;
            }
            result.createTime_ = createTime_;
            if ((fromBits & 0x40) == 0x40) {
                toBits |= 0x40;
            }
            result.sn_ = sn_;
            // Only the bits set on the builder become set on the message, so has* on the result
            // matches has* on the builder.
            result.bitField0_ = toBits;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LeimProtobuf$Group) {
                return mergeFrom((LeimProtobuf$Group) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Group other) {
            // An identity check: a message equal to the default but not the same instance is still
            // merged, although it has no set fields to copy.
            if (other == LeimProtobuf$Group.getDefaultInstance()) {
                return this;
            }
            if (other.hasUid()) {
                setUid(other.getUid());
            }
            if (other.hasGroupName()) {
                // The stored object is copied as it is (String or ByteString) without decoding.
                // Only fields present in other overwrite this builder's values; absent ones keep
                // theirs.
                groupName_ = other.groupName_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasLogo()) {
                logo_ = other.logo_;
                bitField0_ |= 0x4;
                onChanged();
            }
            if (other.hasType()) {
                setType(other.getType());
            }
            if (other.hasExt()) {
                ext_ = other.ext_;
                bitField0_ |= 0x10;
                onChanged();
            }
            if (other.hasCreateTime()) {
                setCreateTime(other.getCreateTime());
            }
            if (other.hasSn()) {
                sn_ = other.sn_;
                bitField0_ |= 0x40;
                onChanged();
            }
            // Unknown fields are merged in, so fields from other that this class does not know
            // about are kept.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasUid()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LeimProtobuf$Group parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Group.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message from the failed parse is merged in the finally block before
                // the exception leaves, so fields read before the error stay in the builder.
                parsedMessage = (LeimProtobuf$Group) e.getUnfinishedMessage();
                throw e;
            } finally {
                // parsedMessage is still null only when the failure carried no partial message, in
                // which case nothing is merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public long getUid() {
            return uid_;
        }

        /**
         * Setting uid is what makes build succeed, since uid is the only field isInitialized
         * checks.
         */
        public Builder setUid(long value) {
            bitField0_ |= 0x1;
            uid_ = value;
            onChanged();
            return this;
        }

        public Builder clearUid() {
            bitField0_ &= ~0x1;
            uid_ = 0L;
            onChanged();
            return this;
        }

        public boolean hasGroupName() {
            return (bitField0_ & 0x2) == 0x2;
        }

        /**
         * Unlike the message getter, this replaces the stored bytes with the decoded String even
         * when the bytes are not valid UTF-8, so a later getGroupNameBytes re-encodes the decoded
         * text rather than returning the original bytes. getLogo, getExt and getSn behave the same
         * way.
         */
        public String getGroupName() {
            Object ref = groupName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            groupName_ = s;
            return s;
        }

        public ByteString getGroupNameBytes() {
            Object ref = groupName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                groupName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setGroupName(String value) {
            // A null value is rejected before any state changes, so the presence bit and stored
            // value stay as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            groupName_ = value;
            onChanged();
            return this;
        }

        public Builder setGroupNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            groupName_ = value;
            onChanged();
            return this;
        }

        public Builder clearGroupName() {
            bitField0_ &= ~0x2;
            // The default instance's getter returns the "" set by initFields, so clearing leaves
            // an empty String and a cleared bit, and writeTo then omits the field.
            groupName_ = LeimProtobuf$Group.getDefaultInstance().getGroupName();
            onChanged();
            return this;
        }

        public boolean hasLogo() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public String getLogo() {
            Object ref = logo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            logo_ = s;
            return s;
        }

        public ByteString getLogoBytes() {
            Object ref = logo_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                logo_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setLogo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            logo_ = value;
            onChanged();
            return this;
        }

        public Builder setLogoBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            logo_ = value;
            onChanged();
            return this;
        }

        public Builder clearLogo() {
            bitField0_ &= ~0x4;
            logo_ = LeimProtobuf$Group.getDefaultInstance().getLogo();
            onChanged();
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x8) == 0x8;
        }

        public int getType() {
            return type_;
        }

        public Builder setType(int value) {
            bitField0_ |= 0x8;
            type_ = value;
            onChanged();
            return this;
        }

        public Builder clearType() {
            bitField0_ &= ~0x8;
            type_ = 0;
            onChanged();
            return this;
        }

        public boolean hasExt() {
            return (bitField0_ & 0x10) == 0x10;
        }

        public String getExt() {
            Object ref = ext_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            ext_ = s;
            return s;
        }

        public ByteString getExtBytes() {
            Object ref = ext_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                ext_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x10;
            ext_ = value;
            onChanged();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x10;
            ext_ = value;
            onChanged();
            return this;
        }

        public Builder clearExt() {
            bitField0_ &= ~0x10;
            ext_ = LeimProtobuf$Group.getDefaultInstance().getExt();
            onChanged();
            return this;
        }

        public boolean hasCreateTime() {
            return (bitField0_ & 0x20) == 0x20;
        }

        public long getCreateTime() {
            return createTime_;
        }

        public Builder setCreateTime(long value) {
            bitField0_ |= 0x20;
            createTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearCreateTime() {
            bitField0_ &= ~0x20;
            createTime_ = 0L;
            onChanged();
            return this;
        }

        public boolean hasSn() {
            return (bitField0_ & 0x40) == 0x40;
        }

        public String getSn() {
            Object ref = sn_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            sn_ = s;
            return s;
        }

        public ByteString getSnBytes() {
            Object ref = sn_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sn_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setSn(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x40;
            sn_ = value;
            onChanged();
            return this;
        }

        public Builder setSnBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x40;
            sn_ = value;
            onChanged();
            return this;
        }

        public Builder clearSn() {
            bitField0_ &= ~0x40;
            sn_ = LeimProtobuf$Group.getDefaultInstance().getSn();
            onChanged();
            return this;
        }
    }
}
