package im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Lite protobuf message for a paged pull request. Every field is proto3 scalar or string, so a
 * field holding its zero value (0, false, "") is never written and reads back the same as unset.
 */
@SuppressWarnings("all")
public final class IMMessage$MessagePullRepParam extends
        GeneratedMessageLite<IMMessage$MessagePullRepParam, IMMessage$MessagePullRepParam.Builder> implements
        IMMessage$MessagePullRepParamOrBuilder {
    /**
     * Mutable front for building the message. Each setter and clearer calls copyOnWrite first, so
     * a message already built from this builder is not changed by later calls.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<IMMessage$MessagePullRepParam, Builder> implements
            IMMessage$MessagePullRepParamOrBuilder {
        private Builder() {
            // The builder starts from the shared immutable default instance. copyOnWrite swaps in
            // a private copy before the first change.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>bool latest = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearLatest() {
            copyOnWrite();
            instance.clearLatest();
            return this;
        }

        /**
         * <pre>
         * 查询最大版本号
         * </pre>
         *
         * <code>int64 max_version = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearMaxVersion() {
            copyOnWrite();
            instance.clearMaxVersion();
            return this;
        }

        /**
         * <pre>
         * 查询最小版本号
         * </pre>
         *
         * <code>int64 min_version = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearMinVersion() {
            copyOnWrite();
            instance.clearMinVersion();
            return this;
        }

        /**
         * <code>int32 page = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }

        /**
         * <code>int32 page_size = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPageSize() {
            copyOnWrite();
            instance.clearPageSize();
            return this;
        }

        /**
         * <code>string receiver = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearReceiver() {
            copyOnWrite();
            instance.clearReceiver();
            return this;
        }

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearReception() {
            copyOnWrite();
            instance.clearReception();
            return this;
        }

        /**
         * <code>string sort = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearSort() {
            copyOnWrite();
            instance.clearSort();
            return this;
        }

        /**
         * Getters read straight through to the builder's current instance, so they show every
         * change made so far.
         */
        @Override
        public boolean getLatest() {
            return instance.getLatest();
        }

        @Override
        public long getMaxVersion() {
            return instance.getMaxVersion();
        }

        @Override
        public long getMinVersion() {
            return instance.getMinVersion();
        }

        @Override
        public int getPage() {
            return instance.getPage();
        }

        @Override
        public int getPageSize() {
            return instance.getPageSize();
        }

        /**
         * <code>string receiver = 5;</code>
         * @return The receiver.
         */
        @Override
        public String getReceiver() {
            return instance.getReceiver();
        }

        /**
         * <code>string receiver = 5;</code>
         * @return The bytes for receiver.
         */
        @Override
        public ByteString getReceiverBytes() {
            return instance.getReceiverBytes();
        }

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The reception.
         */
        @Override
        public IMPacket$RECEPTION getReception() {
            return instance.getReception();
        }

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The enum numeric value on the wire for reception.
         */
        @Override
        public int getReceptionValue() {
            return instance.getReceptionValue();
        }

        /**
         * <code>string sort = 3;</code>
         * @return The sort.
         */
        @Override
        public String getSort() {
            return instance.getSort();
        }

        /**
         * <code>string sort = 3;</code>
         * @return The bytes for sort.
         */
        @Override
        public ByteString getSortBytes() {
            return instance.getSortBytes();
        }

        /**
         * <code>bool latest = 8;</code>
         * @param value The latest to set.
         * @return This builder for chaining.
         */
        public Builder setLatest(boolean value) {
            copyOnWrite();
            instance.setLatest(value);
            return this;
        }

        /**
         * <pre>
         * 查询最大版本号
         * </pre>
         *
         * <code>int64 max_version = 7;</code>
         * @param value The maxVersion to set.
         * @return This builder for chaining.
         */
        public Builder setMaxVersion(long value) {
            copyOnWrite();
            instance.setMaxVersion(value);
            return this;
        }

        /**
         * <pre>
         * 查询最小版本号
         * </pre>
         *
         * <code>int64 min_version = 6;</code>
         * @param value The minVersion to set.
         * @return This builder for chaining.
         */
        public Builder setMinVersion(long value) {
            copyOnWrite();
            instance.setMinVersion(value);
            return this;
        }

        /**
         * <code>int32 page = 1;</code>
         * @param value The page to set.
         * @return This builder for chaining.
         */
        public Builder setPage(int value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }

        /**
         * <code>int32 page_size = 2;</code>
         * @param value The pageSize to set.
         * @return This builder for chaining.
         */
        public Builder setPageSize(int value) {
            copyOnWrite();
            instance.setPageSize(value);
            return this;
        }

        /**
         * <code>string receiver = 5;</code>
         * @param value The receiver to set.
         * @return This builder for chaining.
         */
        public Builder setReceiver(String value) {
            copyOnWrite();
            instance.setReceiver(value);
            return this;
        }

        /**
         * <code>string receiver = 5;</code>
         * @param value The bytes for receiver to set.
         * @return This builder for chaining.
         */
        public Builder setReceiverBytes(ByteString value) {
            copyOnWrite();
            instance.setReceiverBytes(value);
            return this;
        }

        /**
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
         * <code>string sort = 3;</code>
         * @param value The sort to set.
         * @return This builder for chaining.
         */
        public Builder setSort(String value) {
            copyOnWrite();
            instance.setSort(value);
            return this;
        }

        /**
         * <code>string sort = 3;</code>
         * @param value The bytes for sort to set.
         * @return This builder for chaining.
         */
        public Builder setSortBytes(ByteString value) {
            copyOnWrite();
            instance.setSortBytes(value);
            return this;
        }
    }

    /**
     * Field numbers must match the tags in MERGE_FROM_STREAM. Each tag is (field number << 3) |
     * wire type, for example page 1 varint gives 8 and sort 3 length-delimited gives 26.
     */
    public static final int LATEST_FIELD_NUMBER = 8;
    public static final int MAX_VERSION_FIELD_NUMBER = 7;
    public static final int MIN_VERSION_FIELD_NUMBER = 6;
    public static final int PAGE_FIELD_NUMBER = 1;
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    public static final int RECEIVER_FIELD_NUMBER = 5;
    public static final int RECEPTION_FIELD_NUMBER = 4;
    public static final int SORT_FIELD_NUMBER = 3;
    /**
     * Shared immutable instance that holds all defaults. It is the prototype for builders and
     * parsers and the result of the clear* methods for strings.
     */
    private static final IMMessage$MessagePullRepParam DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked lazy creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<IMMessage$MessagePullRepParam> PARSER;
    private boolean latest_;
    private long maxVersion_;
    private long minVersion_;
    private int page_;
    /**
     * Wire number of the RECEPTION enum, not the enum itself. Numbers the enum does not know are
     * kept, so they survive a parse followed by a write.
     */
    private int pageSize_;
    /**
     * <code>string receiver = 5;</code>
     */
    private String receiver_;
    /**
     * <code>.im.RECEPTION reception = 4;</code>
     */
    private int reception_;
    /**
     * <code>string sort = 3;</code>
     */
    private String sort_;

    static {
        // Must be created before anything calls getDefaultInstance, newBuilder or a parse method.
        // All of them go through this field.
        DEFAULT_INSTANCE = new IMMessage$MessagePullRepParam();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Strings start as "" and never as null, because isEmpty() is called on them without a null
     * check in VISIT, getSerializedSize and writeTo.
     */
    private IMMessage$MessagePullRepParam() {
        sort_ = "";
        receiver_ = "";
    }

    private void clearLatest() {
        latest_ = false;
    }

    private void clearMaxVersion() {
        maxVersion_ = 0L;
    }

    private void clearMinVersion() {
        minVersion_ = 0L;
    }

    private void clearPage() {
        page_ = 0;
    }

    private void clearPageSize() {
        pageSize_ = 0;
    }

    private void clearReceiver() {
        // Resets to the default instance's value, which is always "" because the constructor sets
        // it and the default is immutable.
        receiver_ = getDefaultInstance().getReceiver();
    }

    private void clearReception() {
        reception_ = 0;
    }

    private void clearSort() {
        sort_ = getDefaultInstance().getSort();
    }

    public static IMMessage$MessagePullRepParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype into a fresh builder. Fields that hold their default value in the
     * prototype stay at default.
     */
    public static Builder newBuilder(IMMessage$MessagePullRepParam prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can be read one
     * after another from one stream.
     */
    public static IMMessage$MessagePullRepParam parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IMMessage$MessagePullRepParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IMMessage$MessagePullRepParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMMessage$MessagePullRepParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMMessage$MessagePullRepParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMMessage$MessagePullRepParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMMessage$MessagePullRepParam parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IMMessage$MessagePullRepParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IMMessage$MessagePullRepParam parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IMMessage$MessagePullRepParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<IMMessage$MessagePullRepParam> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLatest(boolean value) {
        latest_ = value;
    }

    private void setMaxVersion(long value) {
        maxVersion_ = value;
    }

    private void setMinVersion(long value) {
        minVersion_ = value;
    }

    private void setPage(int value) {
        page_ = value;
    }

    private void setPageSize(int value) {
        pageSize_ = value;
    }

    /**
     * A null is refused here instead of being stored, which keeps the "strings are never null"
     * rule the serializers depend on.
     */
    private void setReceiver(String value) {
        Objects.requireNonNull(value);
        receiver_ = value;
    }

    /**
     * Bytes must be valid UTF-8 or the check throws, so a string field never holds data the wire
     * parser would reject.
     */
    private void setReceiverBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        receiver_ = value.toStringUtf8();
    }

    private void setReception(IMPacket$RECEPTION value) {
        Objects.requireNonNull(value);
        reception_ = value.getNumber();
    }

    /**
     * Accepts any int, including numbers the enum does not define. getReception then returns
     * UNRECOGNIZED for them, while the raw number is still serialized.
     */
    private void setReceptionValue(int value) {
        reception_ = value;
    }

    private void setSort(String value) {
        Objects.requireNonNull(value);
        sort_ = value;
    }

    private void setSortBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        sort_ = value.toStringUtf8();
    }

    /**
     * Single dispatch point the lite runtime calls for creation, merging, parsing and parser
     * lookup.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IMMessage$MessagePullRepParam();
            }
            // Returning a non-null value signals "initialized". There are no required fields, so
            // any instance passes.
            case GET_MEMOIZED_IS_INITIALIZED:
              return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
              return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                IMMessage$MessagePullRepParam other = (IMMessage$MessagePullRepParam) arg1;
                // A merge keeps "set" only for values other than the default. A zero, "" or false
                // in other therefore never overwrites a value already set here.
                page_ = visitor.visitInt(page_ != 0, page_, other.page_ != 0, other.page_);
                pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_, other.pageSize_ != 0, other.pageSize_);
                sort_ = visitor.visitString(!sort_.isEmpty(), sort_, !other.sort_.isEmpty(), other.sort_);
                reception_ = visitor.visitInt(reception_ != 0, reception_, other.reception_ != 0, other.reception_);
                receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_, !other.receiver_.isEmpty(), other.receiver_);
                minVersion_ = visitor.visitLong(minVersion_ != 0L, minVersion_, other.minVersion_ != 0L, other.minVersion_);
                maxVersion_ = visitor.visitLong(maxVersion_ != 0L, maxVersion_, other.maxVersion_ != 0L, other.maxVersion_);
                // For a bool only true counts as set, so merging cannot turn true back into false.
                latest_ = visitor.visitBoolean(latest_, latest_, other.latest_, other.latest_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        // Tag 0 means the end of input. A tag not listed below is skipped, so
                        // newer senders with extra fields still parse. skipField returns false on
                        // an end-group tag, which also ends this message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                page_ = input.readInt32();
                                break;
                            }
                            case 16: {
                                pageSize_ = input.readInt32();
                                break;
                            }
                            case 26: {
                                sort_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 32: {
                                // Stores the raw number without checking it against the enum,
                                // which keeps unknown values intact.
                                reception_ = input.readEnum();
                                break;
                            }
                            case 42: {
                                receiver_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 48: {
                                minVersion_ = input.readInt64();
                                break;
                            }
                            case 56: {
                                maxVersion_ = input.readInt64();
                                break;
                            }
                            case 64: {
                                latest_ = input.readBool();
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The parser contract wraps errors in a RuntimeException. The partly filled
                    // message is attached so the caller can see what was read before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The first read avoids taking the lock once the parser
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                Parser<IMMessage$MessagePullRepParam> parser = PARSER;
                if (parser == null) {
                    synchronized (IMMessage$MessagePullRepParam.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached only for a MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    /**
     * <code>bool latest = 8;</code>
     * @return The latest.
     */
    @Override
    public boolean getLatest() {
        return latest_;
    }

    /**
     * <pre>
     * 查询最大版本号
     * </pre>
     *
     * <code>int64 max_version = 7;</code>
     * @return The maxVersion.
     */
    @Override
    public long getMaxVersion() {
        return maxVersion_;
    }

    /**
     * <pre>
     * 查询最小版本号
     * </pre>
     *
     * <code>int64 min_version = 6;</code>
     * @return The minVersion.
     */
    @Override
    public long getMinVersion() {
        return minVersion_;
    }

    /**
     * <code>int32 page = 1;</code>
     * @return The page.
     */
    @Override
    public int getPage() {
        return page_;
    }

    /**
     * <code>int32 page_size = 2;</code>
     * @return The pageSize.
     */
    @Override
    public int getPageSize() {
        return pageSize_;
    }

    /**
     * <code>string receiver = 5;</code>
     * @return The receiver.
     */
    @Override
    public String getReceiver() {
        return receiver_;
    }

    /**
     * <code>string receiver = 5;</code>
     * @return The bytes for receiver.
     */
    @Override
    public ByteString getReceiverBytes() {
        // Creates a new UTF-8 copy on every call. Cache the result if it is used in a loop.
        return ByteString.copyFromUtf8(receiver_);
    }

    /**
     * <code>.im.RECEPTION reception = 4;</code>
     * @return The reception.
     */
    @Override
    public IMPacket$RECEPTION getReception() {
        // forNumber returns null for numbers the enum does not define. This maps them to
        // UNRECOGNIZED instead of returning null.
        IMPacket$RECEPTION result = IMPacket$RECEPTION.forNumber(reception_);
        return result == null ? IMPacket$RECEPTION.UNRECOGNIZED : result;
    }

    /**
     * <code>.im.RECEPTION reception = 4;</code>
     * @return The enum numeric value on the wire for reception.
     */
    @Override
    public int getReceptionValue() {
        return reception_;
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first computation. This is correct only because a built
        // message is never changed, since builders copy before they write.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (page_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, page_);
        }
        if (pageSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, pageSize_);
        }
        if (!sort_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSort());
        }
        // The enum default RECEPTION_NULL is assumed to be number 0. Like every other default
        // here, it is left off the wire.
        if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
            size += CodedOutputStream.computeEnumSize(4, reception_);
        }
        if (!receiver_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getReceiver());
        }
        if (minVersion_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, minVersion_);
        }
        if (maxVersion_ != 0L) {
            size += CodedOutputStream.computeInt64Size(7, maxVersion_);
        }
        if (latest_ != false) {
            size += CodedOutputStream.computeBoolSize(8, latest_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * <code>string sort = 3;</code>
     * @return The sort.
     */
    @Override
    public String getSort() {
        return sort_;
    }

    /**
     * <code>string sort = 3;</code>
     * @return The bytes for sort.
     */
    @Override
    public ByteString getSortBytes() {
        return ByteString.copyFromUtf8(sort_);
    }

    /**
     * Field order and the skip conditions must match getSerializedSize exactly, otherwise the
     * cached size and the written length disagree.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (page_ != 0) {
            output.writeInt32(1, page_);
        }
        if (pageSize_ != 0) {
            output.writeInt32(2, pageSize_);
        }
        if (!sort_.isEmpty()) {
            output.writeString(3, getSort());
        }
        if (reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
            output.writeEnum(4, reception_);
        }
        if (!receiver_.isEmpty()) {
            output.writeString(5, getReceiver());
        }
        if (minVersion_ != 0L) {
            output.writeInt64(6, minVersion_);
        }
        if (maxVersion_ != 0L) {
            output.writeInt64(7, maxVersion_);
        }
        if (latest_ != false) {
            output.writeBool(8, latest_);
        }
    }
}
