package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf type {@code im.MessagePullRspData}
 */
public  final class IMMessage$MessagePullRspData extends
        com.google.protobuf.GeneratedMessageLite<
                IMMessage$MessagePullRspData, IMMessage$MessagePullRspData.Builder> implements
        IMMessage$MessagePullRspDataOrBuilder {
    private IMMessage$MessagePullRspData() {
        // Rows start as the library's shared empty list; ensureRowsIsMutable copies it before the
        // first add.
        rows_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int PAGE_FIELD_NUMBER = 1;
    private int page_;
    /**
     * <pre>页码</pre>
     *
     * <code>int32 page = 1;</code>
     * @return The page.
     */
    @java.lang.Override
    public int getPage() {
        return page_;
    }
    /**
     * <pre>页码</pre>
     *
     * <code>int32 page = 1;</code>
     * @param value The page to set.
     */
    private void setPage(int value) {

        page_ = value;
    }
    /**
     * <pre>页码</pre>
     *
     * <code>int32 page = 1;</code>
     */
    private void clearPage() {

        page_ = 0;
    }

    public static final int PAGESIZE_FIELD_NUMBER = 2;
    private int pageSize_;
    /**
     * <pre>每页数量</pre>
     *
     * <code>int32 pageSize = 2;</code>
     * @return The pageSize.
     */
    @java.lang.Override
    public int getPageSize() {
        return pageSize_;
    }
    /**
     * <pre>每页数量</pre>
     *
     * <code>int32 pageSize = 2;</code>
     * @param value The pageSize to set.
     */
    private void setPageSize(int value) {

        pageSize_ = value;
    }
    /**
     * <pre>每页数量</pre>
     *
     * <code>int32 pageSize = 2;</code>
     */
    private void clearPageSize() {

        pageSize_ = 0;
    }

    public static final int TOTAL_FIELD_NUMBER = 3;
    private int total_;
    /**
     * <pre>总条数</pre>
     *
     * <code>int32 total = 3;</code>
     * @return The total.
     */
    @java.lang.Override
    public int getTotal() {
        return total_;
    }
    /**
     * <pre>总条数</pre>
     *
     * <code>int32 total = 3;</code>
     * @param value The total to set.
     */
    private void setTotal(int value) {

        total_ = value;
    }
    /**
     * <pre>总条数</pre>
     *
     * <code>int32 total = 3;</code>
     */
    private void clearTotal() {

        total_ = 0;
    }

    /**
     * Protobuf type {@code im.MessagePullRspData.Row}
     */
    public static final class Row extends
            com.google.protobuf.GeneratedMessageLite<
                    Row, Row.Builder> implements
            RowOrBuilder {
        private Row() {
            uuid_ = "";
            sender_ = "";
            receiver_ = "";
            type_ = "";
            payload_ = "";
        }
        public static final int UUID_FIELD_NUMBER = 1;
        private java.lang.String uuid_;
        /**
         * <code>string uuid = 1;</code>
         * @return The uuid.
         */
        @java.lang.Override
        public java.lang.String getUuid() {
            return uuid_;
        }
        /**
         * <code>string uuid = 1;</code>
         * @return The bytes for uuid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getUuidBytes() {
            // A new ByteString is encoded on every call; nothing is cached.
            return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
        }
        /**
         * <code>string uuid = 1;</code>
         * @param value The uuid to set.
         */
        private void setUuid(
                java.lang.String value) {
            // Null is rejected at once, before the field is touched, so a failed call leaves the
            // row unchanged.
            Objects.requireNonNull(value);

            uuid_ = value;
        }
        /**
         * <code>string uuid = 1;</code>
         */
        private void clearUuid() {

            // The default of a string field is the empty string, so clearing makes the field be
            // skipped on write.
            uuid_ = getDefaultInstance().getUuid();
        }
        /**
         * <code>string uuid = 1;</code>
         * @param value The bytes for uuid to set.
         */
        private void setUuidBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws here, so the stored string always encodes back to the same
            // bytes.
            checkByteStringIsUtf8(value);
            uuid_ = value.toStringUtf8();

        }

        public static final int VERSION_FIELD_NUMBER = 2;
        private long version_;
        /**
         * <pre>消息的版本号</pre>
         *
         * <code>int64 version = 2;</code>
         * @return The version.
         */
        @java.lang.Override
        public long getVersion() {
            return version_;
        }
        /**
         * <pre>消息的版本号</pre>
         *
         * <code>int64 version = 2;</code>
         * @param value The version to set.
         */
        private void setVersion(long value) {

            version_ = value;
        }
        /**
         * <pre>消息的版本号</pre>
         *
         * <code>int64 version = 2;</code>
         */
        private void clearVersion() {

            version_ = 0L;
        }

        public static final int SENDER_FIELD_NUMBER = 3;
        private java.lang.String sender_;
        /**
         * <pre>发送者</pre>
         *
         * <code>string sender = 3;</code>
         * @return The sender.
         */
        @java.lang.Override
        public java.lang.String getSender() {
            return sender_;
        }
        /**
         * <pre>发送者</pre>
         *
         * <code>string sender = 3;</code>
         * @return The bytes for sender.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSenderBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(sender_);
        }
        /**
         * <pre>发送者</pre>
         *
         * <code>string sender = 3;</code>
         * @param value The sender to set.
         */
        private void setSender(
                java.lang.String value) {
            Objects.requireNonNull(value);

            sender_ = value;
        }
        /**
         * <pre>发送者</pre>
         *
         * <code>string sender = 3;</code>
         */
        private void clearSender() {

            sender_ = getDefaultInstance().getSender();
        }
        /**
         * <pre>发送者</pre>
         *
         * <code>string sender = 3;</code>
         * @param value The bytes for sender to set.
         */
        private void setSenderBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            sender_ = value.toStringUtf8();

        }

        public static final int RECEPTION_FIELD_NUMBER = 4;
        private int reception_;
        /**
         * <pre>接收态</pre>
         *
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The enum numeric value on the wire for reception.
         */
        @java.lang.Override
        public int getReceptionValue() {
            return reception_;
        }
        /**
         * <pre>接收态</pre>
         *
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The reception.
         */
        @java.lang.Override
        public IMPacket$RECEPTION getReception() {
            // Numbers with no constant in RECEPTION map to UNRECOGNIZED instead of null; use
            // getReceptionValue to get the raw number back.
            IMPacket$RECEPTION result = IMPacket$RECEPTION.forNumber(reception_);
            return result == null ? IMPacket$RECEPTION.UNRECOGNIZED : result;
        }
        /**
         * <pre>接收态</pre>
         *
         * <code>.im.RECEPTION reception = 4;</code>
         * @param value The enum numeric value on the wire for reception to set.
         */
        private void setReceptionValue(int value) {
            // No range check is made; any int is kept and written on the wire as is.
            reception_ = value;
        }
        /**
         * <pre>接收态</pre>
         *
         * <code>.im.RECEPTION reception = 4;</code>
         * @param value The reception to set.
         */
        private void setReception(IMPacket$RECEPTION value) {
            Objects.requireNonNull(value);

            // Only the number is stored, so setting UNRECOGNIZED would call getNumber on it, which
            // the protobuf runtime does not allow.
            reception_ = value.getNumber();
        }
        /**
         * <pre>接收态</pre>
         *
         * <code>.im.RECEPTION reception = 4;</code>
         */
        private void clearReception() {

            reception_ = 0;
        }

        public static final int RECEIVER_FIELD_NUMBER = 5;
        private java.lang.String receiver_;
        /**
         * <pre>接收者</pre>
         *
         * <code>string receiver = 5;</code>
         * @return The receiver.
         */
        @java.lang.Override
        public java.lang.String getReceiver() {
            return receiver_;
        }
        /**
         * <pre>接收者</pre>
         *
         * <code>string receiver = 5;</code>
         * @return The bytes for receiver.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getReceiverBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(receiver_);
        }
        /**
         * <pre>接收者</pre>
         *
         * <code>string receiver = 5;</code>
         * @param value The receiver to set.
         */
        private void setReceiver(
                java.lang.String value) {
            Objects.requireNonNull(value);

            receiver_ = value;
        }
        /**
         * <pre>接收者</pre>
         *
         * <code>string receiver = 5;</code>
         */
        private void clearReceiver() {

            receiver_ = getDefaultInstance().getReceiver();
        }
        /**
         * <pre>接收者</pre>
         *
         * <code>string receiver = 5;</code>
         * @param value The bytes for receiver to set.
         */
        private void setReceiverBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            receiver_ = value.toStringUtf8();

        }

        public static final int TYPE_FIELD_NUMBER = 6;
        private java.lang.String type_;
        /**
         * <pre>类型</pre>
         *
         * <code>string type = 6;</code>
         * @return The type.
         */
        @java.lang.Override
        public java.lang.String getType() {
            return type_;
        }
        /**
         * <pre>类型</pre>
         *
         * <code>string type = 6;</code>
         * @return The bytes for type.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(type_);
        }
        /**
         * <pre>类型</pre>
         *
         * <code>string type = 6;</code>
         * @param value The type to set.
         */
        private void setType(
                java.lang.String value) {
            Objects.requireNonNull(value);

            type_ = value;
        }
        /**
         * <pre>类型</pre>
         *
         * <code>string type = 6;</code>
         */
        private void clearType() {

            type_ = getDefaultInstance().getType();
        }
        /**
         * <pre>类型</pre>
         *
         * <code>string type = 6;</code>
         * @param value The bytes for type to set.
         */
        private void setTypeBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            type_ = value.toStringUtf8();

        }

        public static final int PAYLOAD_FIELD_NUMBER = 7;
        private java.lang.String payload_;
        /**
         * <pre>消息体</pre>
         *
         * <code>string payload = 7;</code>
         * @return The payload.
         */
        @java.lang.Override
        public java.lang.String getPayload() {
            return payload_;
        }
        /**
         * <pre>消息体</pre>
         *
         * <code>string payload = 7;</code>
         * @return The bytes for payload.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPayloadBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(payload_);
        }
        /**
         * <pre>消息体</pre>
         *
         * <code>string payload = 7;</code>
         * @param value The payload to set.
         */
        private void setPayload(
                java.lang.String value) {
            Objects.requireNonNull(value);

            payload_ = value;
        }
        /**
         * <pre>消息体</pre>
         *
         * <code>string payload = 7;</code>
         */
        private void clearPayload() {

            payload_ = getDefaultInstance().getPayload();
        }
        /**
         * <pre>消息体</pre>
         *
         * <code>string payload = 7;</code>
         * @param value The bytes for payload to set.
         */
        private void setPayloadBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            payload_ = value.toStringUtf8();

        }

        public static final int TIME_FIELD_NUMBER = 8;
        private long time_;
        /**
         * <code>int64 time = 8;</code>
         * @return The time.
         */
        @java.lang.Override
        public long getTime() {
            return time_;
        }
        /**
         * <code>int64 time = 8;</code>
         * @param value The time to set.
         */
        private void setTime(long value) {

            time_ = value;
        }
        /**
         * <code>int64 time = 8;</code>
         */
        private void clearTime() {

            time_ = 0L;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty strings and zero numbers are skipped, so a default row serialises to zero
            // bytes.
            if (!uuid_.isEmpty()) {
                output.writeString(1, getUuid());
            }
            if (version_ != 0L) {
                output.writeInt64(2, version_);
            }
            if (!sender_.isEmpty()) {
                output.writeString(3, getSender());
            }
            // A reception equal to RECEPTION_NULL is treated as the default and left off the wire,
            // the same as the other zero-valued fields.
            if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
                output.writeEnum(4, reception_);
            }
            if (!receiver_.isEmpty()) {
                output.writeString(5, getReceiver());
            }
            if (!type_.isEmpty()) {
                output.writeString(6, getType());
            }
            if (!payload_.isEmpty()) {
                output.writeString(7, getPayload());
            }
            if (time_ != 0L) {
                output.writeInt64(8, time_);
            }
        }

        @java.lang.Override
        public int getSerializedSize() {
            // The cached size stays correct only because a built row is never changed afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!uuid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getUuid());
            }
            if (version_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, version_);
            }
            if (!sender_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSender());
            }
            if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, reception_);
            }
            if (!receiver_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getReceiver());
            }
            if (!type_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getType());
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getPayload());
            }
            if (time_ != 0L) {
                size += CodedOutputStream.computeInt64Size(8, time_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Row parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Row parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Row parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Row parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Row parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Row parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Row parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Row parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Row parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Row parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A new builder starts from the default row; copyOnWrite keeps that shared default
            // unchanged.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Row prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code im.MessagePullRspData.Row}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Row, Builder> implements
                RowOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string uuid = 1;</code>
             * @return The uuid.
             */
            @java.lang.Override
            public java.lang.String getUuid() {
                return instance.getUuid();
            }
            /**
             * <code>string uuid = 1;</code>
             * @return The bytes for uuid.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getUuidBytes() {
                return instance.getUuidBytes();
            }
            /**
             * <code>string uuid = 1;</code>
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(
                    java.lang.String value) {
                copyOnWrite();
                instance.setUuid(value);
                return this;
            }
            /**
             * <code>string uuid = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearUuid() {
                copyOnWrite();
                instance.clearUuid();
                return this;
            }
            /**
             * <code>string uuid = 1;</code>
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUuidBytes(value);
                return this;
            }

            /**
             * <pre>消息的版本号</pre>
             *
             * <code>int64 version = 2;</code>
             * @return The version.
             */
            @java.lang.Override
            public long getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>消息的版本号</pre>
             *
             * <code>int64 version = 2;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(long value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>消息的版本号</pre>
             *
             * <code>int64 version = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             * @return The sender.
             */
            @java.lang.Override
            public java.lang.String getSender() {
                return instance.getSender();
            }
            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             * @return The bytes for sender.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getSenderBytes() {
                return instance.getSenderBytes();
            }
            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             * @param value The sender to set.
             * @return This builder for chaining.
             */
            public Builder setSender(
                    java.lang.String value) {
                copyOnWrite();
                instance.setSender(value);
                return this;
            }
            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearSender() {
                copyOnWrite();
                instance.clearSender();
                return this;
            }
            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             * @param value The bytes for sender to set.
             * @return This builder for chaining.
             */
            public Builder setSenderBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSenderBytes(value);
                return this;
            }

            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @return The enum numeric value on the wire for reception.
             */
            @java.lang.Override
            public int getReceptionValue() {
                return instance.getReceptionValue();
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @param value The enum numeric value on the wire for reception to set.
             * @return This builder for chaining.
             */
            public Builder setReceptionValue(int value) {
                copyOnWrite();
                instance.setReceptionValue(value);
                return this;
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @return The reception.
             */
            @java.lang.Override
            public IMPacket$RECEPTION getReception() {
                return instance.getReception();
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @param value The reception to set.
             * @return This builder for chaining.
             */
            public Builder setReception(IMPacket$RECEPTION value) {
                copyOnWrite();
                instance.setReception(value);
                return this;
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearReception() {
                copyOnWrite();
                instance.clearReception();
                return this;
            }

            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             * @return The receiver.
             */
            @java.lang.Override
            public java.lang.String getReceiver() {
                return instance.getReceiver();
            }
            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             * @return The bytes for receiver.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getReceiverBytes() {
                return instance.getReceiverBytes();
            }
            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             * @param value The receiver to set.
             * @return This builder for chaining.
             */
            public Builder setReceiver(
                    java.lang.String value) {
                copyOnWrite();
                instance.setReceiver(value);
                return this;
            }
            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearReceiver() {
                copyOnWrite();
                instance.clearReceiver();
                return this;
            }
            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             * @param value The bytes for receiver to set.
             * @return This builder for chaining.
             */
            public Builder setReceiverBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setReceiverBytes(value);
                return this;
            }

            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             * @return The type.
             */
            @java.lang.Override
            public java.lang.String getType() {
                return instance.getType();
            }
            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             * @return The bytes for type.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getTypeBytes() {
                return instance.getTypeBytes();
            }
            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(
                    java.lang.String value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }
            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }
            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             * @param value The bytes for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTypeBytes(value);
                return this;
            }

            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             * @return The payload.
             */
            @java.lang.Override
            public java.lang.String getPayload() {
                return instance.getPayload();
            }
            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             * @return The bytes for payload.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getPayloadBytes() {
                return instance.getPayloadBytes();
            }
            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(
                    java.lang.String value) {
                copyOnWrite();
                instance.setPayload(value);
                return this;
            }
            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                copyOnWrite();
                instance.clearPayload();
                return this;
            }
            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             * @param value The bytes for payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayloadBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPayloadBytes(value);
                return this;
            }

            /**
             * <code>int64 time = 8;</code>
             * @return The time.
             */
            @java.lang.Override
            public long getTime() {
                return instance.getTime();
            }
            /**
             * <code>int64 time = 8;</code>
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public Builder setTime(long value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }
            /**
             * <code>int64 time = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Row();
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                  return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                  return null;
                case IS_INITIALIZED: {
                    // No field is required, so the default instance is returned as a non-null
                    // marker that the row is always initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No field of a row is a list or a message, so making it immutable needs no
                    // extra work here.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Row other = (Row) arg1;
                    // For a merge each string is taken from the other row only when non-empty
                    // there, so an empty string in the source never clears a value here.
                    uuid_ = visitor.visitString(!uuid_.isEmpty(), uuid_, !other.uuid_.isEmpty(), other.uuid_);
                    version_ = visitor.visitLong(version_ != 0L, version_, other.version_ != 0L, other.version_);
                    sender_ = visitor.visitString(!sender_.isEmpty(), sender_, !other.sender_.isEmpty(), other.sender_);
                    // Reception counts as present when non-zero, matching writeTo, where the
                    // RECEPTION_NULL number is the one left off the wire.
                    reception_ = visitor.visitInt(reception_ != 0, reception_, other.reception_ != 0, other.reception_);
                    receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_, !other.receiver_.isEmpty(),
                            other.receiver_);
                    type_ = visitor.visitString(!type_.isEmpty(), type_, !other.type_.isEmpty(), other.type_);
                    payload_ = visitor.visitString(!payload_.isEmpty(), payload_, !other.payload_.isEmpty(),
                            other.payload_);
                    time_ = visitor.visitLong(time_ != 0L, time_, other.time_ != 0L, other.time_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input ended, which is the normal way a
                                // message without a length limit stops.
                                case 0:
                                    done = true;
                                    break;
                                // Tags are field number times 8 plus the wire type: uuid is field
                                // 1 length-delimited, so 1*8+2 = 10; version is field 2 varint, so
                                // 2*8+0 = 16.
                                case 10:
                                    // Strings are checked for valid UTF-8 while parsing, so
                                    // malformed bytes fail the parse instead of being turned into
                                    // replacement characters.
                                    uuid_ = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    version_ = input.readInt64();
                                    break;
                                case 26:
                                    sender_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    // Any number is stored as read, even one that RECEPTION does
                                    // not define, so it survives a round trip; getReception then
                                    // reports UNRECOGNIZED.
                                    reception_ = input.readEnum();
                                    break;
                                case 42:
                                    receiver_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    type_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    payload_ = input.readStringRequireUtf8();
                                    break;
                                case 64:
                                    time_ = input.readInt64();
                                    break;
                                default:
                                    // Unknown tags are skipped and not kept, so fields this class
                                    // does not know are lost when the row is written again.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The unfinished row is attached so the caller can see how far parsing
                            // got before the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The parser is built lazily under the class lock, and the volatile field
                    // makes the finished parser visible to other threads.
                    com.google.protobuf.Parser<Row> parser = PARSER;
                    if (parser == null) {
                        synchronized (Row.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Row>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }
        private static final Row DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Row();
            // Freezing the shared default keeps newBuilder and parsing from changing it through a
            // builder.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static Row getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Row> PARSER;

        public static com.google.protobuf.Parser<Row> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final int ROWS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<Row> rows_;
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public java.util.List<Row> getRowsList() {
        return rows_;
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    public java.util.List<? extends RowOrBuilder>
    getRowsOrBuilderList() {
        return rows_;
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public int getRowsCount() {
        return rows_.size();
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    @java.lang.Override
    public Row getRows(int index) {
        // An index outside 0 to getRowsCount()-1 throws IndexOutOfBoundsException.
        return rows_.get(index);
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    public RowOrBuilder getRowsOrBuilder(
            int index) {
        return rows_.get(index);
    }
    /**
     * Builders share lists with the message they copied from, so every mutator must call this
     * first; writing to an immutable list would throw.
     */
    private void ensureRowsIsMutable() {
        Internal.ProtobufList<Row> tmp = rows_;
        if (!tmp.isModifiable()) {
            // The copy replaces the field, and the original list, which other messages may still
            // hold, is left untouched.
            rows_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void setRows(
            int index, Row value) {
        // A null row is rejected before the list is copied, so no copy is made on failure.
        Objects.requireNonNull(value);
        ensureRowsIsMutable();
        rows_.set(index, value);
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void setRows(
            int index, Row.Builder builderForValue) {
        // The builder is built at call time, so later changes to that builder do not affect the
        // stored row.
        ensureRowsIsMutable();
        rows_.set(index, builderForValue.build());
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void addRows(Row value) {
        Objects.requireNonNull(value);
        ensureRowsIsMutable();
        rows_.add(value);
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void addRows(
            int index, Row value) {
        Objects.requireNonNull(value);
        ensureRowsIsMutable();
        // The index must lie in 0 to size; rows at or after it move up by one.
        rows_.add(index, value);
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void addRows(
            Row.Builder builderForValue) {
        ensureRowsIsMutable();
        rows_.add(builderForValue.build());
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void addRows(
            int index, Row.Builder builderForValue) {
        ensureRowsIsMutable();
        rows_.add(index, builderForValue.build());
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void addAllRows(
            java.lang.Iterable<? extends Row> values) {
        ensureRowsIsMutable();
        // The library helper adds the values one by one and rejects null elements; which rows were
        // already added when it fails is library behaviour.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, rows_);
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void clearRows() {
        // A shared empty list is assigned instead of clearing in place, because the current list
        // may be immutable or shared with another message.
        rows_ = emptyProtobufList();
    }
    /**
     * <pre>消息</pre>
     *
     * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
     */
    private void removeRows(int index) {
        ensureRowsIsMutable();
        // Rows after the index move down by one; an index out of range throws.
        rows_.remove(index);
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 scalars equal to zero are left off the wire, so a page, pageSize or total of 0
        // cannot be told apart from an absent value by the reader.
        if (page_ != 0) {
            output.writeInt32(1, page_);
        }
        if (pageSize_ != 0) {
            output.writeInt32(2, pageSize_);
        }
        if (total_ != 0) {
            output.writeInt32(3, total_);
        }
        // Each row is written as its own field-4 entry, in list order; an empty list writes
        // nothing.
        for (int i = 0; i < rows_.size(); i++) {
            output.writeMessage(4, rows_.get(i));
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // The size is cached after the first call, with -1 meaning not yet computed; it stays
        // valid only because fields are never changed after the message is built.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Every test here must match writeTo exactly, or the length prefix written for an
        // enclosing message would disagree with the bytes actually written.
        if (page_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, page_);
        }
        if (pageSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, pageSize_);
        }
        if (total_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, total_);
        }
        for (int i = 0; i < rows_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, rows_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static IMMessage$MessagePullRspData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static IMMessage$MessagePullRspData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMMessage$MessagePullRspData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static IMMessage$MessagePullRspData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMMessage$MessagePullRspData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static IMMessage$MessagePullRspData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMMessage$MessagePullRspData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IMMessage$MessagePullRspData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMMessage$MessagePullRspData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static IMMessage$MessagePullRspData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging into a fresh builder gives a copy of the prototype; the prototype itself is not
     * changed.
     */
    public static Builder newBuilder(IMMessage$MessagePullRspData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.MessagePullRspData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    IMMessage$MessagePullRspData, Builder> implements
            IMMessage$MessagePullRspDataOrBuilder {
        /**
         * Every builder starts from the shared default and copies it on the first change.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         * @return The page.
         */
        @java.lang.Override
        public int getPage() {
            return instance.getPage();
        }
        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         * @param value The page to set.
         * @return This builder for chaining.
         */
        public  Builder setPage(int value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }
        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         * @return This builder for chaining.
         */
        public  Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }

        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         * @return The pageSize.
         */
        @java.lang.Override
        public int getPageSize() {
            return instance.getPageSize();
        }
        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         * @param value The pageSize to set.
         * @return This builder for chaining.
         */
        public  Builder setPageSize(int value) {
            copyOnWrite();
            instance.setPageSize(value);
            return this;
        }
        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         * @return This builder for chaining.
         */
        public  Builder clearPageSize() {
            copyOnWrite();
            instance.clearPageSize();
            return this;
        }

        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         * @return The total.
         */
        @java.lang.Override
        public int getTotal() {
            return instance.getTotal();
        }
        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         * @param value The total to set.
         * @return This builder for chaining.
         */
        public  Builder setTotal(int value) {
            copyOnWrite();
            instance.setTotal(value);
            return this;
        }
        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         * @return This builder for chaining.
         */
        public  Builder clearTotal() {
            copyOnWrite();
            instance.clearTotal();
            return this;
        }

        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public java.util.List<Row> getRowsList() {
            // The builder exposes a read-only view so callers must go through the builder methods,
            // which copy before writing.
            return java.util.Collections.unmodifiableList(
                    instance.getRowsList());
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public int getRowsCount() {
            return instance.getRowsCount();
        }/**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public Row getRows(int index) {
            return instance.getRows(index);
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder setRows(
                int index, Row value) {
            // copyOnWrite runs before every change so that a message already returned by build()
            // is never modified by later builder calls.
            copyOnWrite();
            instance.setRows(index, value);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder setRows(
                int index, Row.Builder builderForValue) {
            copyOnWrite();
            instance.setRows(index,
                    builderForValue);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder addRows(Row value) {
            copyOnWrite();
            instance.addRows(value);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder addRows(
                int index, Row value) {
            copyOnWrite();
            instance.addRows(index, value);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder addRows(
                Row.Builder builderForValue) {
            copyOnWrite();
            instance.addRows(builderForValue);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder addRows(
                int index, Row.Builder builderForValue) {
            copyOnWrite();
            instance.addRows(index, builderForValue);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder addAllRows(
                java.lang.Iterable<? extends Row> values) {
            copyOnWrite();
            instance.addAllRows(values);
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder clearRows() {
            copyOnWrite();
            instance.clearRows();
            return this;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public Builder removeRows(int index) {
            copyOnWrite();
            instance.removeRows(index);
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IMMessage$MessagePullRspData();
            }
            case GET_MEMOIZED_IS_INITIALIZED:
              return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
              return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing the row list here is what lets getRowsList hand out rows_ directly:
                // once immutable, callers cannot add or remove rows through the returned list.
                rows_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                IMMessage$MessagePullRspData other = (IMMessage$MessagePullRspData) arg1;
                page_ = visitor.visitInt(page_ != 0, page_, other.page_ != 0, other.page_);
                pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_, other.pageSize_ != 0, other.pageSize_);
                total_ = visitor.visitInt(total_ != 0, total_, other.total_ != 0, other.total_);
                // On merge the visitor joins the two row lists, so merging appends the other
                // message's rows after this one's instead of replacing them.
                rows_ = visitor.visitList(rows_, other.rows_);
                // The presence bits are only combined for a real merge; other visitors, such as
                // equality checks, must not change this message's state.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                page_ = input.readInt32();
                                break;
                            case 16:
                                pageSize_ = input.readInt32();
                                break;
                            case 24:
                                total_ = input.readInt32();
                                break;
                            case 34:
                                // A parsed or default message holds an immutable list, so the
                                // first row seen on the wire forces a mutable copy before adding;
                                // later rows reuse that copy because it now reports modifiable.
                                if (!rows_.isModifiable()) {
                                    rows_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(rows_);
                                }
                                // Each tag 34 (field 4, length-delimited) carries one row, so
                                // repeated tags append in wire order and duplicates are kept
                                // rather than replacing earlier rows.
                                rows_.add(input.readMessage(Row.parser(), extensionRegistry));
                                break;
                            // Unknown fields are skipped rather than rejected, so newer senders
                            // can add fields; an end-group tag makes skipField return false and
                            // ends this message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The return value is unused for stream merges; the fields of this instance have
                // already been filled in place.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER builds the parser at most once;
                // reading into a local first avoids a second volatile read on the fast path.
                com.google.protobuf.Parser<IMMessage$MessagePullRspData> parser = PARSER;
                if (parser == null) {
                    synchronized (IMMessage$MessagePullRspData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<IMMessage$MessagePullRspData>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final IMMessage$MessagePullRspData DEFAULT_INSTANCE;
    static {
        // The default instance is frozen once at class load and shared by every parse and
        // newBuilder call, so it must never be changed.
        DEFAULT_INSTANCE = new IMMessage$MessagePullRspData();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static IMMessage$MessagePullRspData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IMMessage$MessagePullRspData> PARSER;

    public static com.google.protobuf.Parser<IMMessage$MessagePullRspData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Both Row and Row.Builder implement these getters, so code can read a row without caring
     * which one it holds.
     */
    public interface RowOrBuilder extends MessageLiteOrBuilder {
        String getPayload();

        ByteString getPayloadBytes();

        String getReceiver();

        ByteString getReceiverBytes();

        IMPacket$RECEPTION getReception();

        int getReceptionValue();

        String getSender();

        ByteString getSenderBytes();

        long getTime();

        String getType();

        ByteString getTypeBytes();

        String getUuid();

        ByteString getUuidBytes();

        long getVersion();
    }
}
