/*
 * Defines the protobuf-lite messages of the IM message calls: a paged pull request and its answer
 * of message rows, a send request and its answer, a sync request, the sync answer and the sync
 * push, each with a builder. The pull and send-request messages also have a read view interface
 * that the message and its builder share. Fields sit in private members that change only through
 * private setters, builders or parsing; a builder works on its own mutable instance and copies it
 * again before changing it once built. Parsing runs dynamicMethod's MERGE_FROM_STREAM tag by tag,
 * writeTo writes, and getSerializedSize caches the byte count writeTo produces; fields at 0,
 * false, "" or empty are left off the wire.
 */
package im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Only a holder for the nested message types; it has no state of its own.
 */
public final class IMMessage {
    /**
     * Private so that no instance is made; every member is reached through the nested types.
     */
    private IMMessage() {
    }

    /**
     * Parameters of a paged message pull: page and page size, a sort string, a reception enum, a
     * receiver, a version range and a latest flag. Fields are written in field-number order, from
     * page (1) to latest (8), and any field at its default is left out, so an all-default request
     * serializes to zero bytes.
     */
    @SuppressWarnings("all")
    public static final class MessagePullRepParam extends
            GeneratedMessageLite<MessagePullRepParam, MessagePullRepParam.Builder> implements
            MessagePullRepParamOrBuilder {
        /**
         * Mutable front of MessagePullRepParam: each setter first makes sure the builder owns an
         * unshared instance, then calls the message's private setter on it and returns the builder
         * for chaining; each getter reads that instance directly.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<MessagePullRepParam, Builder> implements
                MessagePullRepParamOrBuilder {
            private Builder() {
                // The base builder takes a fresh mutable instance from the default instance
                // (through NEW_MUTABLE_INSTANCE) and keeps the default as its template; the shared
                // default itself is never written to.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>bool latest = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearLatest() {
                // copyOnWrite copies the instance into a new mutable one only when build() has
                // already handed it out, so a message built earlier keeps its values after this
                // builder changes again.
                copyOnWrite();
                // Sets latest_ back to false, which writeTo then leaves off the wire, the same
                // result as setLatest(false).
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
                // As with every builder setter and clear, the copy comes before the change so the
                // change cannot reach an already built message.
                copyOnWrite();
                // Resets max_version to 0L; a zero is not written, so the receiver reads the field
                // as unset.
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
                // Resets min_version to 0L, which also drops field 6 from the encoded bytes.
                instance.clearMinVersion();
                return this;
            }

            /**
             * <code>int32 page = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearPage() {
                copyOnWrite();
                // Page goes back to 0, and field 1 is then left out of writeTo and
                // getSerializedSize.
                instance.clearPage();
                return this;
            }

            /**
             * <code>int32 page_size = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearPageSize() {
                copyOnWrite();
                // Page size goes back to 0, so field 2 is not written.
                instance.clearPageSize();
                return this;
            }

            /**
             * <code>string receiver = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearReceiver() {
                copyOnWrite();
                // The receiver becomes the default instance's receiver, which is "", never null;
                // isEmpty then keeps field 5 off the wire.
                instance.clearReceiver();
                return this;
            }

            /**
             * <code>.im.RECEPTION reception = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearReception() {
                copyOnWrite();
                // Stores the raw number 0 in reception_.
                instance.clearReception();
                return this;
            }

            /**
             * <code>string sort = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearSort() {
                copyOnWrite();
                // The sort becomes the default's "", so field 3 is no longer written.
                instance.clearSort();
                return this;
            }

            @Override
            public boolean getLatest() {
                // Read straight from the builder's current instance; nothing is copied for a read.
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
                // Returns the builder's current receiver, "" when none was set.
                return instance.getReceiver();
            }

            /**
             * <code>string receiver = 5;</code>
             * @return The bytes for receiver.
             */
            @Override
            public ByteString getReceiverBytes() {
                // Each call encodes the current receiver afresh as UTF-8 bytes.
                return instance.getReceiverBytes();
            }

            /**
             * <code>.im.RECEPTION reception = 4;</code>
             * @return The reception.
             */
            @Override
            public IMPacket.RECEPTION getReception() {
                // Unknown wire numbers come back as UNRECOGNIZED here; getReceptionValue keeps the
                // raw number.
                return instance.getReception();
            }

            /**
             * <code>.im.RECEPTION reception = 4;</code>
             * @return The enum numeric value on the wire for reception.
             */
            @Override
            public int getReceptionValue() {
                // The raw stored number, which may be one RECEPTION has no constant for, for
                // example a value taken from the wire by a newer sender.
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
                // True puts field 8 on the wire as a one-byte bool after the tag byte 64; false
                // leaves it out.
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
                // Any long is taken; 0 is kept in memory but not written. For example 300 encodes
                // as tag 56 plus the two varint bytes of 300, three bytes in all.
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
                // Same rules as setMaxVersion for field 6; nothing here checks that min_version
                // stays at or below max_version.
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
                // A negative page is stored as is; an int32 below zero is sign-extended to a
                // ten-byte varint, so page -1 costs 11 bytes with its tag.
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
                // Page size follows the same int32 rules as page, on field 2 (tag 16).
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
                // A null receiver makes the message's setter throw NullPointerException; the copy
                // has then already been made, but the receiver keeps its old value.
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
                // Bytes that are not valid UTF-8 are rejected with an exception before receiver_
                // changes; valid bytes are stored decoded as a String.
                copyOnWrite();
                instance.setReceiverBytes(value);
                return this;
            }

            /**
             * <code>.im.RECEPTION reception = 4;</code>
             * @param value The reception to set.
             * @return This builder for chaining.
             */
            public Builder setReception(IMPacket.RECEPTION value) {
                // Stores the constant's wire number; a null constant throws NullPointerException.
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
                // Takes any int without checking it against RECEPTION, so unknown numbers can be
                // set and are written as they are.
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
                // Same null rule as setReceiver, for field 3.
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
                // Same UTF-8 check as setReceiverBytes, applied to the sort.
                copyOnWrite();
                instance.setSortBytes(value);
                return this;
            }
        }

        /**
         * Field numbers of the schema; the tag on the wire is the number shifted left three bits
         * plus the wire type, so latest (8, varint 0) is tag 64.
         */
        public static final int LATEST_FIELD_NUMBER = 8;
        public static final int MAX_VERSION_FIELD_NUMBER = 7;
        public static final int MIN_VERSION_FIELD_NUMBER = 6;
        public static final int PAGE_FIELD_NUMBER = 1;
        public static final int PAGE_SIZE_FIELD_NUMBER = 2;
        /**
         * Receiver is field 5 with wire type 2 (length-delimited), which gives the tag 5 << 3 | 2
         * = 42 read in MERGE_FROM_STREAM.
         */
        public static final int RECEIVER_FIELD_NUMBER = 5;
        public static final int RECEPTION_FIELD_NUMBER = 4;
        public static final int SORT_FIELD_NUMBER = 3;
        /**
         * The one shared empty, immutable instance: the template of every builder, the answer of
         * getDefaultInstance and the seed of every parser.
         */
        private static final MessagePullRepParam DEFAULT_INSTANCE;
        /**
         * Made on first request in GET_PARSER; volatile so the double-checked locking there sees a
         * fully built parser.
         */
        private static volatile Parser<MessagePullRepParam> PARSER;
        /**
         * Plain Java defaults serve as the proto defaults: false, 0 and 0L are exactly the values
         * writeTo leaves out.
         */
        private boolean latest_;
        private long maxVersion_;
        private long minVersion_;
        /**
         * Page number of the request; 0 means the field is absent on the wire.
         */
        private int page_;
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
            // Created once when the class loads, before any builder or parser can ask for it.
            DEFAULT_INSTANCE = new MessagePullRepParam();
            // Freezing it lets every caller share the same object; any change has to go through a
            // builder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The strings start as "" instead of null so that every isEmpty test in writeTo,
         * getSerializedSize and VISIT can run without a null check.
         */
        private MessagePullRepParam() {
            sort_ = "";
            receiver_ = "";
        }

        /**
         * The private setters and clears change this instance in place; only a builder's own
         * unshared instance or a parse in progress reaches them.
         */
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
            // Reads the default instance's value so the cleared receiver equals the default
            // exactly.
            receiver_ = getDefaultInstance().getReceiver();
        }

        private void clearReception() {
            reception_ = 0;
        }

        private void clearSort() {
            sort_ = getDefaultInstance().getSort();
        }

        /**
         * The same frozen object on every call.
         */
        public static MessagePullRepParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // A builder whose instance is fresh and empty, with every field at its default.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessagePullRepParam prototype) {
            // The empty builder is merged with the prototype field by field through VISIT; fields
            // at their default in the prototype stay default, so the result matches the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message; at the end
         * of the stream, before any byte, it returns null.
         */
        public static MessagePullRepParam parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Same as above with an extension registry; this message declares no extensions, so the
         * registry changes nothing here.
         */
        public static MessagePullRepParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses the whole array as one message; malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static MessagePullRepParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessagePullRepParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * ByteString input follows the same rules as the byte array form.
         */
        public static MessagePullRepParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessagePullRepParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads from the coded stream until its end tag or end of input, so the stream should hold
         * exactly one message.
         */
        public static MessagePullRepParam parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessagePullRepParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads the input stream to its end; unlike parseDelimitedFrom, there is no length prefix.
         */
        public static MessagePullRepParam parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessagePullRepParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The lazily made parser that GET_PARSER below returns.
         */
        public static Parser<MessagePullRepParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Private setters: only this class and its builder reach them, after the builder's
         * copyOnWrite.
         */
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

        private void setReceiver(String value) {
            // The null check comes before the assignment so that receiver_ is never null.
            Objects.requireNonNull(value);
            receiver_ = value;
        }

        private void setReceiverBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws here, leaving receiver_ unchanged.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            // The field keeps a String, so the bytes are decoded once here and encoded again on
            // each getReceiverBytes call.
            receiver_ = value.toStringUtf8();
        }

        private void setReception(IMPacket.RECEPTION value) {
            Objects.requireNonNull(value);
            // Only the number is kept, so a later getReception looks the constant up again through
            // forNumber.
            reception_ = value.getNumber();
        }

        private void setReceptionValue(int value) {
            // No range check; the value goes on the wire as given unless it is RECEPTION_NULL's
            // number.
            reception_ = value;
        }

        private void setSort(String value) {
            // Same null rule as setReceiver.
            Objects.requireNonNull(value);
            sort_ = value;
        }

        private void setSortBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Same UTF-8 rule as setReceiverBytes.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sort_ = value.toStringUtf8();
        }

        /**
         * The base class's single entry point for creating, freezing, merging, parsing and
         * building; each case answers one MethodToInvoke.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable message for a builder or a parse to fill.
                    return new MessagePullRepParam();
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                  // The memoized answer is fixed at 1, meaning initialized, because no field of
                  // this message is required.
                  return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                  // There is nothing to record, since the answer above never changes.
                  return null;
                case IS_INITIALIZED: {
                    // A non-null answer, which reports the message as initialized; with no
                    // required fields there is nothing to check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No list or nested message to freeze: all fields are scalars or Strings.
                    return null;
                }
                case NEW_BUILDER: {
                    // Backs toBuilder and newBuilder.
                    return new Builder();
                }
                // Serves merges and equality; for a merge, each field of other that is not at its
                // default replaces this one, and a default in other leaves this field as it is.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MessagePullRepParam other = (MessagePullRepParam) arg1;
                    // Example: this page 2, other page 0, merge keeps 2; other page 5 gives 5.
                    page_ = visitor.visitInt(page_ != 0, page_, other.page_ != 0, other.page_);
                    pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_, other.pageSize_ != 0, other.pageSize_);
                    // An empty sort in other cannot clear a non-empty sort here.
                    sort_ = visitor.visitString(!sort_.isEmpty(), sort_, !other.sort_.isEmpty(), other.sort_);
                    // Reception counts as set when its number is not 0.
                    reception_ = visitor.visitInt(reception_ != 0, reception_, other.reception_ != 0, other.reception_);
                    receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_, !other.receiver_.isEmpty(), other.receiver_);
                    // The int64 range bounds follow the same rule: only a non-zero value in other
                    // overwrites.
                    minVersion_ = visitor.visitLong(minVersion_ != 0L, minVersion_, other.minVersion_ != 0L, other.minVersion_);
                    maxVersion_ = visitor.visitLong(maxVersion_ != 0L, maxVersion_, other.maxVersion_ != 0L, other.maxVersion_);
                    // The flag itself serves as the presence test, so a merge turns latest on when
                    // other has it on but never turns it off: true merged with false stays true.
                    latest_ = visitor.visitBoolean(latest_, latest_, other.latest_, other.latest_);
                    return this;
                }
                // Reads fields from the coded stream into this instance until the end of input or
                // an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Set at the end of input or when skipField refuses a tag.
                    boolean done = false;
                    try {
                        while (!done) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // below.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // End of input: the loop stops and this instance holds what
                                    // was read.
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (varint), the page.
                                case 8: {
                                    page_ = input.readInt32();
                                    break;
                                }
                                // Tag 16 is field 2, varint: page size.
                                case 16: {
                                    pageSize_ = input.readInt32();
                                    break;
                                }
                                // Tag 26 is field 3, length-delimited: the sort string, which must
                                // be valid UTF-8 or the read throws.
                                case 26: {
                                    sort_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Tag 32 is field 4, varint: the raw enum number is kept even when
                                // RECEPTION has no constant for it.
                                case 32: {
                                    reception_ = input.readEnum();
                                    break;
                                }
                                // Tag 42 is field 5, length-delimited: the receiver.
                                case 42: {
                                    receiver_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Tag 48 is field 6, varint: min_version.
                                case 48: {
                                    minVersion_ = input.readInt64();
                                    break;
                                }
                                // Tag 56 is field 7, varint: max_version.
                                case 56: {
                                    maxVersion_ = input.readInt64();
                                    break;
                                }
                                // Tag 64 is field 8, varint: latest, where any non-zero varint
                                // reads as true.
                                case 64: {
                                    latest_ = input.readBool();
                                    break;
                                }
                                // Unknown fields are skipped and not kept, so writing this message
                                // again drops them.
                                default: {
                                    if (!input.skipField(tag)) {
                                        // skipField answers false for an end-group tag, which ends
                                        // this message.
                                        done = true;
                                    }
                                    // A repeated field number simply overwrites: the last
                                    // occurrence on the wire wins.
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped so they can leave dynamicMethod, which declares
                        // no checked exceptions; the partly filled message rides along, and the
                        // parse entry points unwrap the cause again.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors become InvalidProtocolBufferException first, so callers
                        // of the parse methods see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // MERGE_FROM_STREAM falls through to here; its return value is not the parse
                    // result, which is this instance, filled in place.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Reads the volatile field once into a local, so the fast path costs a single
                    // volatile read.
                    Parser<MessagePullRepParam> parser = PARSER;
                    if (parser == null) {
                        // Locks on the class so that concurrent first calls make only one parser.
                        synchronized (MessagePullRepParam.class) {
                            // Read again under the lock: another thread may have stored the parser
                            // between the first check and the lock.
                            parser = PARSER;
                            if (parser == null) {
                                // The parser makes new instances through NEW_MUTABLE_INSTANCE on
                                // the default and fills them with MERGE_FROM_STREAM.
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    // The same parser on every later call.
                    return parser;
                }
            }
            // Any MethodToInvoke without a case above ends here.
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
            // A new ByteString each call, UTF-8 encoded from the stored String.
            return ByteString.copyFromUtf8(receiver_);
        }

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The reception.
         */
        @Override
        public IMPacket.RECEPTION getReception() {
            // forNumber returns null for numbers RECEPTION does not define.
            IMPacket.RECEPTION result = IMPacket.RECEPTION.forNumber(reception_);
            // Callers get UNRECOGNIZED instead of null, while the raw number stays in reception_
            // and is still written out.
            return result == null ? IMPacket.RECEPTION.UNRECOGNIZED : result;
        }

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The enum numeric value on the wire for reception.
         */
        @Override
        public int getReceptionValue() {
            return reception_;
        }

        /**
         * Must count exactly what writeTo writes, since callers use this size for length prefixes
         * and buffers.
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; any other value is the cached result.
            int size = memoizedSerializedSize;
            // Cached size: valid because a built message no longer changes.
            if (size != -1) return size;

            // Starts from zero and adds each field that writeTo would write, with the same tests.
            size = 0;
            // Example: page 5 costs computeInt32Size(1, 5) = 1 tag byte + 1 varint byte = 2.
            if (page_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, page_);
            }
            if (pageSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, pageSize_);
            }
            // Example: sort "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5.
            if (!sort_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSort());
            }
            // Left out when reception_ holds RECEPTION_NULL's number, matching writeTo.
            if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, reception_);
            }
            if (!receiver_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getReceiver());
            }
            // Example: min_version 300 costs 1 tag byte + 2 varint bytes = 3.
            if (minVersion_ != 0L) {
                size += CodedOutputStream.computeInt64Size(6, minVersion_);
            }
            if (maxVersion_ != 0L) {
                size += CodedOutputStream.computeInt64Size(7, maxVersion_);
            }
            // A set latest costs 2 bytes: tag 64 and the value 1.
            if (latest_ != false) {
                size += CodedOutputStream.computeBoolSize(8, latest_);
            }
            // Stored so that later calls return at once.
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
            // Re-encodes sort on each call.
            return ByteString.copyFromUtf8(sort_);
        }

        /**
         * Writes fields in ascending number order; each test must stay the same as in
         * getSerializedSize, or a length prefix computed there would not match these bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (page_ != 0) {
                // Tag 8 and the page as a varint.
                output.writeInt32(1, page_);
            }
            if (pageSize_ != 0) {
                output.writeInt32(2, pageSize_);
            }
            if (!sort_.isEmpty()) {
                // Tag 26, the UTF-8 byte length, then the bytes.
                output.writeString(3, getSort());
            }
            if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
                // The raw number is written, including numbers that RECEPTION does not define.
                output.writeEnum(4, reception_);
            }
            if (!receiver_.isEmpty()) {
                output.writeString(5, getReceiver());
            }
            if (minVersion_ != 0L) {
                // Tag 48 and min_version as a varint.
                output.writeInt64(6, minVersion_);
            }
            if (maxVersion_ != 0L) {
                output.writeInt64(7, maxVersion_);
            }
            if (latest_ != false) {
                // Only ever writes true: a false latest is left out.
                output.writeBool(8, latest_);
            }
        }
    }

    /**
     * Read view shared by the message and its builder, so code can take either one.
     */
    @SuppressWarnings("all")
    public interface MessagePullRepParamOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>bool latest = 8;</code>
         * @return The latest.
         */
        boolean getLatest();

        /**
         * <pre>
         * 查询最大版本号
         * </pre>
         *
         * <code>int64 max_version = 7;</code>
         * @return The maxVersion.
         */
        long getMaxVersion();

        /**
         * <pre>
         * 查询最小版本号
         * </pre>
         *
         * <code>int64 min_version = 6;</code>
         * @return The minVersion.
         */
        long getMinVersion();

        /**
         * <code>int32 page = 1;</code>
         * @return The page.
         */
        int getPage();

        /**
         * <code>int32 page_size = 2;</code>
         * @return The pageSize.
         */
        int getPageSize();

        /**
         * <code>string receiver = 5;</code>
         * @return The receiver.
         */
        String getReceiver();

        /**
         * <code>string receiver = 5;</code>
         * @return The bytes for receiver.
         */
        ByteString getReceiverBytes();

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The reception.
         */
        IMPacket.RECEPTION getReception();

        /**
         * <code>.im.RECEPTION reception = 4;</code>
         * @return The enum numeric value on the wire for reception.
         */
        int getReceptionValue();

        /**
         * <code>string sort = 3;</code>
         * @return The sort.
         */
        String getSort();

        /**
         * <code>string sort = 3;</code>
         * @return The bytes for sort.
         */
        ByteString getSortBytes();
    }

    /**
     * Protobuf type {@code im.MessagePullRspData}
     */
    public  static final class MessagePullRspData extends
            com.google.protobuf.GeneratedMessageLite<
                    MessagePullRspData, MessagePullRspData.Builder> implements
            MessagePullRspDataOrBuilder {
        /**
         * Starts with the shared empty, unmodifiable list; the first add copies it into a
         * modifiable list.
         */
        private MessagePullRspData() {
            rows_ = emptyProtobufList();
        }
        /**
         * Bit field merged in VISIT; no field test in this class reads it.
         */
        private int bitField0_;
        /**
         * Field 1 with wire type 0, hence tag 8.
         */
        public static final int PAGE_FIELD_NUMBER = 1;
        /**
         * Page number of this answer; 0 is not written.
         */
        private int page_;
        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         * @return The page.
         */
        @java.lang.Override
        public int getPage() {
            // Returns 0 when the answer carried no page field.
            return page_;
        }
        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         * @param value The page to set.
         */
        private void setPage(int value) {

            // Private: only the builder, after copyOnWrite, or parsing changes it.
            page_ = value;
        }
        /**
         * <pre>页码</pre>
         *
         * <code>int32 page = 1;</code>
         */
        private void clearPage() {

            // 0 makes writeTo leave field 1 out.
            page_ = 0;
        }

        /**
         * Field 2 with wire type 0, hence tag 16.
         */
        public static final int PAGESIZE_FIELD_NUMBER = 2;
        /**
         * Page size of this answer; 0 is not written.
         */
        private int pageSize_;
        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         * @return The pageSize.
         */
        @java.lang.Override
        public int getPageSize() {
            // Returns 0 when the answer carried no page size field.
            return pageSize_;
        }
        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         * @param value The pageSize to set.
         */
        private void setPageSize(int value) {

            // Changed only through the builder after its copy.
            pageSize_ = value;
        }
        /**
         * <pre>每页数量</pre>
         *
         * <code>int32 pageSize = 2;</code>
         */
        private void clearPageSize() {

            // 0 makes writeTo leave field 2 out.
            pageSize_ = 0;
        }

        /**
         * Field 3 with wire type 0, hence tag 24.
         */
        public static final int TOTAL_FIELD_NUMBER = 3;
        /**
         * Total of this answer; 0 is not written.
         */
        private int total_;
        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         * @return The total.
         */
        @java.lang.Override
        public int getTotal() {
            // Returns 0 when the answer carried no total field.
            return total_;
        }
        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         * @param value The total to set.
         */
        private void setTotal(int value) {

            // No check against the number of rows: the value is stored as given.
            total_ = value;
        }
        /**
         * <pre>总条数</pre>
         *
         * <code>int32 total = 3;</code>
         */
        private void clearTotal() {

            // 0 drops field 3 from the wire.
            total_ = 0;
        }

        /**
         * Protobuf type {@code im.MessagePullRspData.Row}
         */
        public static final class Row extends
                com.google.protobuf.GeneratedMessageLite<
                        Row, Row.Builder> implements
                RowOrBuilder {
            /**
             * One message row of the pull answer; all five strings start as "" so that the isEmpty
             * tests never meet null.
             */
            private Row() {
                uuid_ = "";
                sender_ = "";
                receiver_ = "";
                type_ = "";
                payload_ = "";
            }
            /**
             * Field 1, length-delimited, hence tag 10.
             */
            public static final int UUID_FIELD_NUMBER = 1;
            private java.lang.String uuid_;
            /**
             * <code>string uuid = 1;</code>
             * @return The uuid.
             */
            @java.lang.Override
            public java.lang.String getUuid() {
                // "" when the row carried no uuid.
                return uuid_;
            }
            /**
             * <code>string uuid = 1;</code>
             * @return The bytes for uuid.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getUuidBytes() {
                // A new UTF-8 ByteString per call.
                return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
            }
            /**
             * <code>string uuid = 1;</code>
             * @param value The uuid to set.
             */
            private void setUuid(
                    java.lang.String value) {
                // A null uuid throws here and leaves uuid_ unchanged.
                Objects.requireNonNull(value);

                uuid_ = value;
            }
            /**
             * <code>string uuid = 1;</code>
             */
            private void clearUuid() {

                // The default row's uuid, "".
                uuid_ = getDefaultInstance().getUuid();
            }
            /**
             * <code>string uuid = 1;</code>
             * @param value The bytes for uuid to set.
             */
            private void setUuidBytes(
                    com.google.protobuf.ByteString value) {
                Objects.requireNonNull(value);
                // Invalid UTF-8 throws before uuid_ changes.
                checkByteStringIsUtf8(value);
                uuid_ = value.toStringUtf8();

            }

            /**
             * Field 2, varint, hence tag 16.
             */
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
                // 0 when the row carried no version.
                return version_;
            }
            /**
             * <pre>消息的版本号</pre>
             *
             * <code>int64 version = 2;</code>
             * @param value The version to set.
             */
            private void setVersion(long value) {

                // Any long; 0 is stored but not written.
                version_ = value;
            }
            /**
             * <pre>消息的版本号</pre>
             *
             * <code>int64 version = 2;</code>
             */
            private void clearVersion() {

                // 0L, which writeTo leaves out.
                version_ = 0L;
            }

            /**
             * Field 3, length-delimited, hence tag 26.
             */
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
                // "" when the row carried no sender.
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
                // Re-encoded as UTF-8 on each call.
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
                // Same null rule as setUuid.
                Objects.requireNonNull(value);

                sender_ = value;
            }
            /**
             * <pre>发送者</pre>
             *
             * <code>string sender = 3;</code>
             */
            private void clearSender() {

                // Back to "", which drops field 3 from the wire.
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
                // Same UTF-8 rule as setUuidBytes.
                checkByteStringIsUtf8(value);
                sender_ = value.toStringUtf8();

            }

            /**
             * Field 4, varint, hence tag 32.
             */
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
                // The raw number, kept even when RECEPTION has no constant for it.
                return reception_;
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @return The reception.
             */
            @java.lang.Override
            public IMPacket.RECEPTION getReception() {
                // null from forNumber means an unknown number.
                IMPacket.RECEPTION result = IMPacket.RECEPTION.forNumber(reception_);
                // The unknown case maps to UNRECOGNIZED rather than null.
                return result == null ? IMPacket.RECEPTION.UNRECOGNIZED : result;
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @param value The enum numeric value on the wire for reception to set.
             */
            private void setReceptionValue(int value) {
                // No range check: any int is stored and written.
                reception_ = value;
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             * @param value The reception to set.
             */
            private void setReception(IMPacket.RECEPTION value) {
                Objects.requireNonNull(value);

                // Keeps the constant's wire number, not the constant.
                reception_ = value.getNumber();
            }
            /**
             * <pre>接收态</pre>
             *
             * <code>.im.RECEPTION reception = 4;</code>
             */
            private void clearReception() {

                // 0 stored as the cleared number.
                reception_ = 0;
            }

            /**
             * Field 5, length-delimited, hence tag 42.
             */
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
                // "" when the row carried no receiver.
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
                // Same null rule as the other string setters.
                Objects.requireNonNull(value);

                receiver_ = value;
            }
            /**
             * <pre>接收者</pre>
             *
             * <code>string receiver = 5;</code>
             */
            private void clearReceiver() {

                // Back to the default "".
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
                // Same UTF-8 check as the other byte setters.
                checkByteStringIsUtf8(value);
                receiver_ = value.toStringUtf8();

            }

            /**
             * Field 6, length-delimited, hence tag 50.
             */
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
                // "" when the row carried no type.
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
                // Null is rejected before type_ changes.
                Objects.requireNonNull(value);

                type_ = value;
            }
            /**
             * <pre>类型</pre>
             *
             * <code>string type = 6;</code>
             */
            private void clearType() {

                // Back to "", leaving field 6 off the wire.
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
                // Invalid UTF-8 is rejected before type_ changes.
                checkByteStringIsUtf8(value);
                type_ = value.toStringUtf8();

            }

            /**
             * Field 7, length-delimited, hence tag 58.
             */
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
                // "" when the row carried no payload.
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
                // Null is rejected before payload_ changes.
                Objects.requireNonNull(value);

                payload_ = value;
            }
            /**
             * <pre>消息体</pre>
             *
             * <code>string payload = 7;</code>
             */
            private void clearPayload() {

                // Back to "", leaving field 7 off the wire.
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
                // Invalid UTF-8 is rejected before payload_ changes.
                checkByteStringIsUtf8(value);
                payload_ = value.toStringUtf8();

            }

            /**
             * Field 8, varint, hence tag 64.
             */
            public static final int TIME_FIELD_NUMBER = 8;
            private long time_;
            /**
             * <code>int64 time = 8;</code>
             * @return The time.
             */
            @java.lang.Override
            public long getTime() {
                // 0 when the row carried no time.
                return time_;
            }
            /**
             * <code>int64 time = 8;</code>
             * @param value The time to set.
             */
            private void setTime(long value) {

                // Any long; 0 is left off the wire.
                time_ = value;
            }
            /**
             * <code>int64 time = 8;</code>
             */
            private void clearTime() {

                // 0L, so field 8 is not written.
                time_ = 0L;
            }

            /**
             * Fields 1 to 8 in order; the tests must match getSerializedSize below.
             */
            @java.lang.Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!uuid_.isEmpty()) {
                    output.writeString(1, getUuid());
                }
                if (version_ != 0L) {
                    output.writeInt64(2, version_);
                }
                if (!sender_.isEmpty()) {
                    output.writeString(3, getSender());
                }
                // Left out when reception_ holds RECEPTION_NULL's number.
                if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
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

            /**
             * Cached like the outer message's size; the pull answer's own size adds this plus a
             * tag and a length per row.
             */
            @java.lang.Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                // Example: a row with uuid "ab" and version 1 costs (1 + 1 + 2) + (1 + 1) = 6
                // bytes, every other field left out.
                if (!uuid_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, getUuid());
                }
                if (version_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, version_);
                }
                if (!sender_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, getSender());
                }
                if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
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
                // Cached for later calls and for the enclosing message's size.
                memoizedSerializedSize = size;
                return size;
            }

            public static Row parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Parses one Row from bytes that hold only that row, without a length prefix.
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
                // Length-prefixed read; returns null at the end of the stream.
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
                // An empty row builder.
                return DEFAULT_INSTANCE.toBuilder();
            }
            public static Builder newBuilder(Row prototype) {
                // A builder holding a copy of the prototype's non-default fields.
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
                    // Starts from a fresh mutable Row taken from the default row.
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * <code>string uuid = 1;</code>
                 * @return The uuid.
                 */
                @java.lang.Override
                public java.lang.String getUuid() {
                    // Reads the builder's current instance.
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
                    // Copies first if already built, then applies the null check and the
                    // assignment.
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
                    // Back to "" on the builder's own copy.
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
                    // UTF-8 check and decoding happen in the row's private setter.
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
                    // The current version on the builder.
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
                    // Any long is taken.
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
                    // Back to 0L.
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
                    // Null throws NullPointerException from the row's setter.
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
                    // Back to "".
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
                    // Invalid UTF-8 throws from the row's setter.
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
                    // Raw number, possibly unknown to RECEPTION.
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
                    // Any int, unchecked.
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
                public IMPacket.RECEPTION getReception() {
                    // UNRECOGNIZED for unknown numbers.
                    return instance.getReception();
                }
                /**
                 * <pre>接收态</pre>
                 *
                 * <code>.im.RECEPTION reception = 4;</code>
                 * @param value The reception to set.
                 * @return This builder for chaining.
                 */
                public Builder setReception(IMPacket.RECEPTION value) {
                    copyOnWrite();
                    // Stores the constant's number; null throws.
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
                    // Back to 0.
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
                    // Null throws from the row's setter.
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
                    // Back to "".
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
                    // Invalid UTF-8 throws from the row's setter.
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
                    // Null throws from the row's setter.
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
                    // Back to "".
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
                    // Invalid UTF-8 throws from the row's setter.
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
                    // Null throws from the row's setter.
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
                    // Back to "".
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
                    // Invalid UTF-8 throws from the row's setter.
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
                    // Any long; 0 is not written.
                    instance.setTime(value);
                    return this;
                }
                /**
                 * <code>int64 time = 8;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearTime() {
                    copyOnWrite();
                    // Back to 0L.
                    instance.clearTime();
                    return this;
                }
            }
            /**
             * Same dispatch as the pull request's dynamicMethod, for one Row.
             */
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
                      // Fixed at 1: a row has no required field.
                      return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                      return null;
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        // Nothing to freeze: the row holds only scalars and Strings.
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // A merge copies each non-default field of other into this row; defaults in
                    // other leave this row's value.
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Row other = (Row) arg1;
                        uuid_ = visitor.visitString(!uuid_.isEmpty(), uuid_, !other.uuid_.isEmpty(), other.uuid_);
                        version_ = visitor.visitLong(version_ != 0L, version_, other.version_ != 0L, other.version_);
                        sender_ = visitor.visitString(!sender_.isEmpty(), sender_, !other.sender_.isEmpty(), other.sender_);
                        // Reception counts as set when not 0.
                        reception_ = visitor.visitInt(reception_ != 0, reception_, other.reception_ != 0, other.reception_);
                        receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_, !other.receiver_.isEmpty(),
                                other.receiver_);
                        type_ = visitor.visitString(!type_.isEmpty(), type_, !other.type_.isEmpty(), other.type_);
                        payload_ = visitor.visitString(!payload_.isEmpty(), payload_, !other.payload_.isEmpty(),
                                other.payload_);
                        time_ = visitor.visitLong(time_ != 0L, time_, other.time_ != 0L, other.time_);
                        return this;
                    }
                    // Here the try sits inside the loop, so each tag is read and handled under its
                    // own catch; the effect is the same as wrapping the whole loop.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                // 0 means end of input.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Tag 10: field 1, length-delimited, the uuid.
                                    case 10:
                                        uuid_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 16: field 2, varint, the version.
                                    case 16:
                                        version_ = input.readInt64();
                                        break;
                                    case 26:
                                        sender_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 32: field 4, the raw reception number.
                                    case 32:
                                        reception_ = input.readEnum();
                                        break;
                                    case 42:
                                        receiver_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 50: field 6, length-delimited, the type.
                                    case 50:
                                        type_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 58: field 7, length-delimited, the payload.
                                    case 58:
                                        payload_ = input.readStringRequireUtf8();
                                        break;
                                    // Tag 64: field 8, varint, the time.
                                    case 64:
                                        time_ = input.readInt64();
                                        break;
                                    default:
                                        // Unknown fields are skipped and lost; false means an
                                        // end-group tag ends the row.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Wrapped with the partly read row; the parse entry points unwrap
                                // it again.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        // Returned directly, without a fall-through; the parsed row is this
                        // instance.
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        com.google.protobuf.Parser<Row> parser = PARSER;
                        // Same double-checked locking as the other messages, on Row.class.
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
                // Reached only by a MethodToInvoke that has no case.
                throw new UnsupportedOperationException();
            }
            private static final Row DEFAULT_INSTANCE;
            static {
                // Made at class load, before any row builder needs its template.
                DEFAULT_INSTANCE = new Row();
                // Frozen so that it can be shared by all.
                DEFAULT_INSTANCE.makeImmutable();
            }
            public static Row getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<Row> PARSER;

            public static com.google.protobuf.Parser<Row> parser() {
                // The lazily made Row parser, also used by the outer message's readMessage for
                // each row.
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Field 4, length-delimited, hence tag 34 for each row.
         */
        public static final int ROWS_FIELD_NUMBER = 4;
        /**
         * Shared and unmodifiable until ensureRowsIsMutable or a parse replaces it with a
         * modifiable copy.
         */
        private com.google.protobuf.Internal.ProtobufList<Row> rows_;
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public java.util.List<Row> getRowsList() {
            // Hands out the list itself; after build or parse it is frozen, so callers cannot
            // change it.
            return rows_;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        public java.util.List<? extends RowOrBuilder>
        getRowsOrBuilderList() {
            // Same list, typed as the read view.
            return rows_;
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public int getRowsCount() {
            // 0 for an answer without rows.
            return rows_.size();
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        @java.lang.Override
        public Row getRows(int index) {
            // An index outside 0 to size - 1 throws IndexOutOfBoundsException.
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
         * Every list change below calls this first, so the shared empty list or a frozen list is
         * never changed.
         */
        private void ensureRowsIsMutable() {
            Internal.ProtobufList<Row> tmp = rows_;
            // Copies only when the current list refuses changes, which is the case for the initial
            // empty list and for a frozen one.
            if (!tmp.isModifiable()) {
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
            // Null rows are rejected before any copy is made.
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
            ensureRowsIsMutable();
            // build() takes a snapshot, so changes to that builder afterwards do not reach this
            // list.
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
            // Appends at the end, after the existing rows.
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
            // Inserts at the index and shifts later rows up by one; an index past the size throws.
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
            // Appends a snapshot of the builder's row.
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
            // Inserts a snapshot at the index.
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
            // Null elements are rejected by AbstractMessageLite.addAll.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, rows_);
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        private void clearRows() {
            // Replaces the list with the shared empty one instead of clearing it in place, so a
            // list that another message still holds stays as it is.
            rows_ = emptyProtobufList();
        }
        /**
         * <pre>消息</pre>
         *
         * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
         */
        private void removeRows(int index) {
            ensureRowsIsMutable();
            // Removes one row and shifts the later ones down; a bad index throws.
            rows_.remove(index);
        }

        /**
         * Scalars first, then one field 4 entry per row in list order, so a reader gets the rows
         * back in the same order.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (page_ != 0) {
                output.writeInt32(1, page_);
            }
            if (pageSize_ != 0) {
                output.writeInt32(2, pageSize_);
            }
            if (total_ != 0) {
                output.writeInt32(3, total_);
            }
            // Each row is written as a nested message: tag 34, the row's size as a varint, then
            // the row's bytes; an empty row still costs 2 bytes.
            for (int i = 0; i < rows_.size(); i++) {
                output.writeMessage(4, rows_.get(i));
            }
        }

        /**
         * Must match writeTo; each row's own cached size is part of the sum.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (page_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, page_);
            }
            if (pageSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, pageSize_);
            }
            if (total_ != 0) {
                // Example: total 12 costs 1 tag byte + 1 varint byte = 2.
                size += CodedOutputStream.computeInt32Size(3, total_);
            }
            for (int i = 0; i < rows_.size(); i++) {
                // computeMessageSize adds the tag and the length varint to the row's size; the
                // 6-byte row above costs 1 + 1 + 6 = 8.
                size += CodedOutputStream.computeMessageSize(4, rows_.get(i));
            }
            // Cached, as the rows cannot change after build.
            memoizedSerializedSize = size;
            return size;
        }

        public static MessagePullRspData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses a whole pull answer, rows included.
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MessagePullRspData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MessagePullRspData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MessagePullRspData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MessagePullRspData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MessagePullRspData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MessagePullRspData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Length-prefixed read; returns null at the end of the stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MessagePullRspData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MessagePullRspData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MessagePullRspData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // An empty pull answer builder.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MessagePullRspData prototype) {
            // Copies the prototype's fields, rows included, into a new builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code im.MessagePullRspData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MessagePullRspData, Builder> implements
                MessagePullRspDataOrBuilder {
            private Builder() {
                // Takes a fresh mutable answer from the default.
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
                // Current page on the builder.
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
                // Private setter on the builder's own copy.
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
                // Back to 0.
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
                // Private setter on the builder's own copy.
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
                // Back to 0.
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
                // Stored as given, not compared with the row count.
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
                // Back to 0.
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
                // Wrapped because the builder's list can still be modifiable; the view follows
                // later changes but refuses its own.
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
                // Row count on the builder.
                return instance.getRowsCount();
            }/**
             * <pre>消息</pre>
             *
             * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
             */
            @java.lang.Override
            public Row getRows(int index) {
                // Index rules as in the message's getRows.
                return instance.getRows(index);
            }
            /**
             * <pre>消息</pre>
             *
             * <code>repeated .im.MessagePullRspData.Row rows = 4;</code>
             */
            public Builder setRows(
                    int index, Row value) {
                copyOnWrite();
                // Null throws from the message's setter after the copy.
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
                // Stores a snapshot of the given builder's row.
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
                // Appends after the copy; null throws.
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
                // Inserts at the index after the copy.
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
                // Appends a snapshot of the builder's row.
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
                // Inserts a snapshot at the index.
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
                // Appends every given row in iteration order; null elements throw.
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
                // Resets to the shared empty list.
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
                // Removes the row at the index; a bad index throws.
                instance.removeRows(index);
                return this;
            }
        }
        /**
         * Same dispatch as the other messages, extended for the repeated rows field.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessagePullRspData();
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                  // Fixed at 1: no required fields here or in Row.
                  return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                  return null;
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the rows list so a built or parsed answer refuses changes to it; the
                    // rows themselves are already frozen by their own build or parse.
                    rows_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A merge takes other's non-zero scalars and appends other's rows.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MessagePullRspData other = (MessagePullRspData) arg1;
                    page_ = visitor.visitInt(page_ != 0, page_, other.page_ != 0, other.page_);
                    pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_, other.pageSize_ != 0, other.pageSize_);
                    total_ = visitor.visitInt(total_ != 0, total_, other.total_ != 0, other.total_);
                    // For a merge, other's rows follow this answer's rows, so merging two pages of
                    // 10 rows gives 20 rows.
                    rows_ = visitor.visitList(rows_, other.rows_);
                    // Other's bits are ORed in only for a merge, not for an equality visit.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads the answer field by field into this instance.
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
                                // Tag 8: field 1, the page.
                                case 8:
                                    page_ = input.readInt32();
                                    break;
                                // Tag 16: field 2, the page size.
                                case 16:
                                    pageSize_ = input.readInt32();
                                    break;
                                // Tag 24: field 3, varint, the total.
                                case 24:
                                    total_ = input.readInt32();
                                    break;
                                // Tag 34: field 4, length-delimited, one row per occurrence.
                                case 34:
                                    if (!rows_.isModifiable()) {
                                        // The first row replaces the shared empty list with a
                                        // modifiable copy.
                                        rows_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(rows_);
                                    }
                                    // readMessage reads the length and parses exactly that many
                                    // bytes as a Row with the Row parser.
                                    rows_.add(input.readMessage(Row.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partly read answer; the parse entry points unwrap
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parse result is this instance; the return value is not it.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Single volatile read for the common case.
                    com.google.protobuf.Parser<MessagePullRspData> parser = PARSER;
                    if (parser == null) {
                        // Locked on the class so that only one parser is made.
                        synchronized (MessagePullRspData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MessagePullRspData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Only for a MethodToInvoke without a case.
            throw new UnsupportedOperationException();
        }


        private static final MessagePullRspData DEFAULT_INSTANCE;
        static {
            // Made at class load.
            DEFAULT_INSTANCE = new MessagePullRspData();
            // Also freezes its empty rows list through MAKE_IMMUTABLE.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static MessagePullRspData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MessagePullRspData> PARSER;

        public static com.google.protobuf.Parser<MessagePullRspData> parser() {
            // The lazily made parser of the pull answer.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Read view of Row shared by the row and its builder.
         */
        public interface RowOrBuilder extends MessageLiteOrBuilder {
            String getPayload();

            ByteString getPayloadBytes();

            String getReceiver();

            ByteString getReceiverBytes();

            IMPacket.RECEPTION getReception();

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

    /**
     * Read view shared by the pull answer and its builder.
     */
    @SuppressWarnings("all")
    public interface MessagePullRspDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 当前页码
         * </pre>
         *
         * @return The page.
         */
        int getPage();

        /**
         * <pre>
         * 当前记录笔数
         * </pre>
         *
         * @return The pageSize.
         */
        int getPageSize();

        /**
         * Unmodifiable on both the message and the builder.
         */
        List<MessagePullRspData.Row>
        getRowsList();

        /**
         * Throws IndexOutOfBoundsException for an index outside the list.
         */
        MessagePullRspData.Row getRows(int index);

        /**
         * 0 when the answer has no rows.
         */
        int getRowsCount();

        /**
         * <pre>
         * 总记录数
         * </pre>
         *
         * @return The total.
         */
        int getTotal();
    }

    /**
     * Protobuf type {@code im.MessageSendReqParam}
     */
    public  static final class MessageSendReqParam extends
            com.google.protobuf.GeneratedMessageLite<
                    MessageSendReqParam, MessageSendReqParam.Builder> implements
            MessageSendReqParamOrBuilder {
      /**
       * Send request: reception, receiver, type and payload; the strings start as "" so that the
       * isEmpty tests never meet null.
       */
      private MessageSendReqParam() {
        receiver_ = "";
        type_ = "";
        payload_ = "";
      }
      /**
       * Field 1, varint, hence tag 8.
       */
      public static final int RECEPTION_FIELD_NUMBER = 1;
      /**
       * Raw number of the reception; 0 is the cleared value.
       */
      private int reception_;
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      public int getReceptionValue() {
        // The raw number, possibly unknown to RECEPTION.
        return reception_;
      }
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      public IMPacket.RECEPTION getReception() {
        // null from forNumber means a number RECEPTION does not define.
        IMPacket.RECEPTION result = IMPacket.RECEPTION.forNumber(reception_);
        // Unknown numbers come back as UNRECOGNIZED.
        return result == null ? IMPacket.RECEPTION.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      private void setReceptionValue(int value) {
        // Any int is stored, unchecked.
        reception_ = value;
      }
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      private void setReception(IMPacket.RECEPTION value) {
        // An explicit null test, with the same effect as requireNonNull in the messages above.
        if (value == null) {
          throw new NullPointerException();
        }

        // Keeps the number only.
        reception_ = value.getNumber();
      }
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      private void clearReception() {

        // 0 stored as the cleared number.
        reception_ = 0;
      }

      /**
       * Field 2, length-delimited, hence tag 18.
       */
      public static final int RECEIVER_FIELD_NUMBER = 2;
      private String receiver_;
      /**
       * <code>string receiver = 2;</code>
       */
      public String getReceiver() {
        // "" when no receiver was set.
        return receiver_;
      }
      /**
       * <code>string receiver = 2;</code>
       */
      public com.google.protobuf.ByteString
          getReceiverBytes() {
        // Re-encoded on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(receiver_);
      }
      /**
       * <code>string receiver = 2;</code>
       */
      private void setReceiver(
          String value) {
        // Null throws before receiver_ changes.
        if (value == null) {
          throw new NullPointerException();
        }

        receiver_ = value;
      }
      /**
       * <code>string receiver = 2;</code>
       */
      private void clearReceiver() {

        // Back to the default "".
        receiver_ = getDefaultInstance().getReceiver();
      }
      /**
       * <code>string receiver = 2;</code>
       */
      private void setReceiverBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Invalid UTF-8 throws before receiver_ changes.
        checkByteStringIsUtf8(value);

        receiver_ = value.toStringUtf8();
      }

      /**
       * Field 3, length-delimited, hence tag 26.
       */
      public static final int TYPE_FIELD_NUMBER = 3;
      private String type_;
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      public String getType() {
        // "" when no type was set.
        return type_;
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(type_);
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      private void setType(
          String value) {
        // Null throws before type_ changes.
        if (value == null) {
          throw new NullPointerException();
        }

        type_ = value;
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      private void clearType() {

        // Back to "".
        type_ = getDefaultInstance().getType();
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      private void setTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Invalid UTF-8 throws before type_ changes.
        checkByteStringIsUtf8(value);

        type_ = value.toStringUtf8();
      }

      /**
       * Field 4, length-delimited, hence tag 34.
       */
      public static final int PAYLOAD_FIELD_NUMBER = 4;
      private String payload_;
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      public String getPayload() {
        // "" when no payload was set.
        return payload_;
      }
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      public com.google.protobuf.ByteString
          getPayloadBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(payload_);
      }
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      private void setPayload(
          String value) {
        // Null throws before payload_ changes.
        if (value == null) {
          throw new NullPointerException();
        }

        payload_ = value;
      }
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      private void clearPayload() {

        // Back to "", so field 4 is not written.
        payload_ = getDefaultInstance().getPayload();
      }
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      private void setPayloadBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Invalid UTF-8 throws before payload_ changes.
        checkByteStringIsUtf8(value);

        payload_ = value.toStringUtf8();
      }

      /**
       * Fields 1 to 4 in order; the tests must stay the same as in getSerializedSize.
       */
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws IOException {
        // Left out when reception_ holds RECEPTION_NULL's number.
        if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
          output.writeEnum(1, reception_);
        }
        if (!receiver_.isEmpty()) {
          output.writeString(2, getReceiver());
        }
        if (!type_.isEmpty()) {
          output.writeString(3, getType());
        }
        if (!payload_.isEmpty()) {
          // Example: payload "hi" writes tag 34, length 2 and two bytes.
          output.writeString(4, getPayload());
        }
      }

      /**
       * Same tests as writeTo, cached after the first call.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed.
        if (size != -1) return size;

        size = 0;
        if (reception_ != IMPacket.RECEPTION.RECEPTION_NULL.getNumber()) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, reception_);
        }
        if (!receiver_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, getReceiver());
        }
        if (!type_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getType());
        }
        if (!payload_.isEmpty()) {
          // Example: payload "hi" counts 1 + 1 + 2 = 4.
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, getPayload());
        }
        // Cached; a built request no longer changes.
        memoizedSerializedSize = size;
        return size;
      }

      public static MessageSendReqParam parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Parses one send request from bytes that hold only it.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static MessageSendReqParam parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static MessageSendReqParam parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static MessageSendReqParam parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static MessageSendReqParam parseFrom(java.io.InputStream input)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static MessageSendReqParam parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static MessageSendReqParam parseDelimitedFrom(java.io.InputStream input)
          throws IOException {
        // Length-prefixed read; returns null at the end of the stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static MessageSendReqParam parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static MessageSendReqParam parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static MessageSendReqParam parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        // An empty send request builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(MessageSendReqParam prototype) {
        // Copies the prototype's non-default fields into a new builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code im.MessageSendReqParam}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            MessageSendReqParam, Builder> implements
          MessageSendReqParamOrBuilder {
        // Construct using im.MessageSendReqParam.newBuilder()
        private Builder() {
          // Takes a fresh mutable request from the default.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *信道
         * </pre>
         *
         * <code>.im.RECEPTION reception = 1;</code>
         */
        public int getReceptionValue() {
          // Raw reception number on the builder.
          return instance.getReceptionValue();
        }
        /**
         * <pre>
         *信道
         * </pre>
         *
         * <code>.im.RECEPTION reception = 1;</code>
         */
        public Builder setReceptionValue(int value) {
          copyOnWrite();
          // Any int, unchecked.
          instance.setReceptionValue(value);
          return this;
        }
        /**
         * <pre>
         *信道
         * </pre>
         *
         * <code>.im.RECEPTION reception = 1;</code>
         */
        public IMPacket.RECEPTION getReception() {
          // UNRECOGNIZED for unknown numbers.
          return instance.getReception();
        }
        /**
         * <pre>
         *信道
         * </pre>
         *
         * <code>.im.RECEPTION reception = 1;</code>
         */
        public Builder setReception(IMPacket.RECEPTION value) {
          copyOnWrite();
          // Null throws from the message's setter.
          instance.setReception(value);
          return this;
        }
        /**
         * <pre>
         *信道
         * </pre>
         *
         * <code>.im.RECEPTION reception = 1;</code>
         */
        public Builder clearReception() {
          copyOnWrite();
          // Back to 0.
          instance.clearReception();
          return this;
        }

        /**
         * <code>string receiver = 2;</code>
         */
        public String getReceiver() {
          // Current receiver on the builder.
          return instance.getReceiver();
        }
        /**
         * <code>string receiver = 2;</code>
         */
        public com.google.protobuf.ByteString
            getReceiverBytes() {
          return instance.getReceiverBytes();
        }
        /**
         * <code>string receiver = 2;</code>
         */
        public Builder setReceiver(
            String value) {
          copyOnWrite();
          // Null throws after the copy; receiver_ stays unchanged.
          instance.setReceiver(value);
          return this;
        }
        /**
         * <code>string receiver = 2;</code>
         */
        public Builder clearReceiver() {
          copyOnWrite();
          // Back to "".
          instance.clearReceiver();
          return this;
        }
        /**
         * <code>string receiver = 2;</code>
         */
        public Builder setReceiverBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          // Invalid UTF-8 throws from the message's setter.
          instance.setReceiverBytes(value);
          return this;
        }

        /**
         * <pre>
         *消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        public String getType() {
          // Current type on the builder.
          return instance.getType();
        }
        /**
         * <pre>
         *消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        public com.google.protobuf.ByteString
            getTypeBytes() {
          return instance.getTypeBytes();
        }
        /**
         * <pre>
         *消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        public Builder setType(
            String value) {
          copyOnWrite();
          // Null throws from the message's setter.
          instance.setType(value);
          return this;
        }
        /**
         * <pre>
         *消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        public Builder clearType() {
          copyOnWrite();
          // Back to "".
          instance.clearType();
          return this;
        }
        /**
         * <pre>
         *消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        public Builder setTypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          // Invalid UTF-8 throws from the message's setter.
          instance.setTypeBytes(value);
          return this;
        }

        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string payload = 4;</code>
         */
        public String getPayload() {
          // Current payload on the builder.
          return instance.getPayload();
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string payload = 4;</code>
         */
        public com.google.protobuf.ByteString
            getPayloadBytes() {
          return instance.getPayloadBytes();
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string payload = 4;</code>
         */
        public Builder setPayload(
            String value) {
          copyOnWrite();
          // Null throws from the message's setter.
          instance.setPayload(value);
          return this;
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string payload = 4;</code>
         */
        public Builder clearPayload() {
          copyOnWrite();
          // Back to "".
          instance.clearPayload();
          return this;
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string payload = 4;</code>
         */
        public Builder setPayloadBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          // Invalid UTF-8 throws from the message's setter.
          instance.setPayloadBytes(value);
          return this;
        }
      }
      /**
       * Same dispatch as the other messages, for the send request.
       */
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new MessageSendReqParam();
          }
          case GET_MEMOIZED_IS_INITIALIZED:
            // Fixed at 1: no required fields.
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Nothing to freeze: scalars and Strings only.
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          // A merge copies each non-default field of other into this request.
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            MessageSendReqParam other = (MessageSendReqParam) arg1;
            // A reception of 0 in other leaves this one as it is.
            reception_ = visitor.visitInt(reception_ != 0,
                reception_, other.reception_ != 0, other.reception_);
            receiver_ = visitor.visitString(!receiver_.isEmpty(), receiver_,
                !other.receiver_.isEmpty(), other.receiver_);
            type_ = visitor.visitString(!type_.isEmpty(), type_,
                !other.type_.isEmpty(), other.type_);
            payload_ = visitor.visitString(!payload_.isEmpty(), payload_,
                !other.payload_.isEmpty(), other.payload_);
            return this;
          }
          // Here the try wraps the whole loop, so the first failure ends the parse.
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
                // 0 means end of input.
                int tag = input.readTag();
                // Java matches case labels whatever their order, so the default listed first still
                // catches only tags without a case.
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Unknown fields are skipped and dropped; false ends the message at an
                    // end-group tag.
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 8: field 1, the raw reception number, kept even if RECEPTION has no
                  // constant for it.
                  case 8: {
                    int rawValue = input.readEnum();

                    reception_ = rawValue;
                    break;
                  }
                  // Tag 18: field 2, length-delimited, the receiver.
                  case 18: {
                    String s = input.readStringRequireUtf8();

                    receiver_ = s;
                    break;
                  }
                  // Tag 26: field 3, the type.
                  case 26: {
                    String s = input.readStringRequireUtf8();

                    type_ = s;
                    break;
                  }
                  // Tag 34: field 4, the payload.
                  case 34: {
                    String s = input.readStringRequireUtf8();

                    payload_ = s;
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped with the partly read request; the parse entry points unwrap it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // after merging, the default instance is returned
          case GET_DEFAULT_INSTANCE: {
            // The merge falls through to here; the parsed request is this instance.
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Reads the volatile field directly; the lock makes sure only one parser is stored.
            if (PARSER == null) {    synchronized (MessageSendReqParam.class) {
                // Checked again under the lock, as another thread may have stored one first.
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<MessageSendReqParam>(
                      DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        // Only for a MethodToInvoke without a case.
        throw new UnsupportedOperationException();
      }


      /**
       * Assigned in the static block at the end of the class, which runs once at class load.
       */
      private static final MessageSendReqParam DEFAULT_INSTANCE;
      /**
       * Made on first request in GET_PARSER.
       */
      private static volatile com.google.protobuf.Parser<MessageSendReqParam> PARSER;

      public static MessageSendReqParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser<MessageSendReqParam> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      static {
        // Made at class load, before any builder needs it.
        DEFAULT_INSTANCE = new MessageSendReqParam();
        // Frozen so that it can be shared.
        DEFAULT_INSTANCE.makeImmutable();
      }

    }

    /**
     * Read view shared by the send request and its builder.
     */
    public interface MessageSendReqParamOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      int getReceptionValue();
      /**
       * <pre>
       *信道
       * </pre>
       *
       * <code>.im.RECEPTION reception = 1;</code>
       */
      IMPacket.RECEPTION getReception();

      /**
       * <code>string receiver = 2;</code>
       */
      String getReceiver();
      /**
       * <code>string receiver = 2;</code>
       */
      com.google.protobuf.ByteString
          getReceiverBytes();

      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      String getType();
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>string type = 3;</code>
       */
      com.google.protobuf.ByteString
          getTypeBytes();

      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      String getPayload();
      /**
       * <pre>
       *消息内容
       * </pre>
       *
       * <code>string payload = 4;</code>
       */
      com.google.protobuf.ByteString
          getPayloadBytes();
    }

    /**
     * The server's answer to a sent message: when it took it, its version and its uuid.
     */
    public static final class MessageSendRspData extends GeneratedMessageLite<MessageSendRspData, MessageSendRspData.Builder> {
        /**
         * Created by the field initializer, which runs before the static block below that freezes
         * it.
         */
        private static final MessageSendRspData DEFAULT_INSTANCE = new MessageSendRspData();
        /**
         * Time is field 1, varint, hence tag 8.
         */
        public static final int TIME_FIELD_NUMBER = 1;
        /**
         * Version is field 2, varint, hence tag 16.
         */
        public static final int VERSION_FIELD_NUMBER = 2;
        /**
         * Uuid is field 3, length-delimited, hence tag 26.
         */
        public static final int UUID_FIELD_NUMBER = 3;
        /**
         * Made on first request in GET_PARSER.
         */
        private static volatile Parser<MessageSendRspData> PARSER;
        /**
         * 0 when the answer carried no time.
         */
        private long time_;
        private long version_;
        /**
         * Starts as "" so the isEmpty tests never meet null.
         */
        private String uuid_ = "";

        static {
            // Runs after the field initializers above, so DEFAULT_INSTANCE is already set.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageSendRspData() {
        }

        public static MessageSendRspData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MessageSendRspData.Builder newBuilder() {
            // An empty builder; this message offers no prototype form of newBuilder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageSendRspData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Parses one answer from bytes that hold only it; malformed input throws
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MessageSendRspData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<MessageSendRspData> parser() {
            // The lazily made parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setTime(long value) {
            // Private: only the builder, after copyOnWrite, calls it.
            this.time_ = value;
        }

        private void setVersion(long value) {
            this.version_ = value;
        }

        private void setUuid(String str) {
            // Null throws, leaving uuid_ unchanged.
            if (str == null) {
                throw new NullPointerException();
            }
            this.uuid_ = str;
        }

        public long getTime() {
            // 0 when absent on the wire.
            return this.time_;
        }

        public long getVersion() {
            return this.version_;
        }

        public String getUuid() {
            // "" when absent on the wire.
            return this.uuid_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // The int 0 is widened to long for the comparison, so this is the same test as against
            // 0L.
            if (this.time_ != 0) {
                // Example: time 1 costs 1 tag byte + 1 varint byte = 2.
                size += CodedOutputStream.computeInt64Size(1, this.time_);
            }
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.version_);
            }
            if (!this.uuid_.isEmpty()) {
                // Example: uuid "ab" costs 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeStringSize(3, this.uuid_);
            }
            // Cached for later calls.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields 1 to 3 with the same tests as getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.time_ != 0) {
                codedOutputStream.writeInt64(1, this.time_);
            }
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(2, this.version_);
            }
            if (!this.uuid_.isEmpty()) {
                codedOutputStream.writeString(3, this.uuid_);
            }
        }

        /**
         * Same dispatch as above, written as a switch where MERGE_FROM_STREAM and
         * GET_DEFAULT_INSTANCE both break out to the final return.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessageSendRspData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Fixed at 1: no required fields.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new MessageSendRspData.Builder();
                // A merge copies each non-zero or non-empty field of other.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    MessageSendRspData other = (MessageSendRspData) obj2;
                    this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    this.uuid_ = visitor.visitString(!this.uuid_.isEmpty(), this.uuid_, !other.uuid_.isEmpty(), other.uuid_);
                    return this;
                }
                // Reads the answer tag by tag into this instance.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // 0 means end of input.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: field 1, the time.
                                this.time_ = codedInputStream.readInt64();
                            } else if (readTag == 16) {
                                // Tag 16: field 2, the version.
                                this.version_ = codedInputStream.readInt64();
                            } else if (readTag == 26) {
                                // Tag 26: field 3, the uuid, which must be valid UTF-8.
                                this.uuid_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partly read answer; the parse entry points unwrap
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the final return of the default instance; the parsed
                    // answer is this instance.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Also leaves the switch for the final return.
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (MessageSendRspData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke without a case throws.
                    throw new UnsupportedOperationException();
            }
            // The answer of both GET_DEFAULT_INSTANCE and a finished merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder of the send answer: each setter copies first if already built, then sets.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageSendRspData, MessageSendRspData.Builder> {
            private Builder() {
                // Takes a fresh mutable answer from the default.
                super(DEFAULT_INSTANCE);
            }

            public long getTime() {
                return instance.getTime();
            }

            public MessageSendRspData.Builder setTime(long value) {
                copyOnWrite();
                // Any long; 0 is not written.
                instance.setTime(value);
                return this;
            }

            public long getVersion() {
                return instance.getVersion();
            }

            public MessageSendRspData.Builder setVersion(long value) {
                copyOnWrite();
                // Any long; 0 is not written.
                instance.setVersion(value);
                return this;
            }

            public String getUuid() {
                return instance.getUuid();
            }

            public MessageSendRspData.Builder setUuid(String value) {
                copyOnWrite();
                // Null throws from the message's setter.
                instance.setUuid(value);
                return this;
            }
        }
    }

    /**
     * Asks for the messages newer than the device's last sync.
     */
    public static final class MessageSyncReqParam extends GeneratedMessageLite<MessageSyncReqParam, MessageSyncReqParam.Builder> {
        /**
         * Created by the field initializer; frozen by the static block below.
         */
        private static final MessageSyncReqParam DEFAULT_INSTANCE = new MessageSyncReqParam();
        /**
         * Device token is field 1, length-delimited, hence tag 10.
         */
        public static final int DEVICE_TOKEN_FIELD_NUMBER = 1;
        /**
         * Device OS is field 2, varint, hence tag 16.
         */
        public static final int DEVICE_OS_FIELD_NUMBER = 2;
        private static volatile Parser<MessageSyncReqParam> PARSER;
        /**
         * Starts as "" so the isEmpty tests never meet null.
         */
        private String deviceToken_ = "";
        /**
         * Raw DEVICE_OS number; 0 is not written.
         */
        private int deviceOs_;

        static {
            // Runs after DEFAULT_INSTANCE is set by its initializer.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageSyncReqParam() {
        }

        public static MessageSyncReqParam getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MessageSyncReqParam.Builder newBuilder() {
            // An empty sync request builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageSyncReqParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Parses one sync request; malformed input throws.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MessageSyncReqParam parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<MessageSyncReqParam> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDeviceToken(String str) {
            // Null throws, leaving deviceToken_ unchanged.
            if (str == null) {
                throw new NullPointerException();
            }
            this.deviceToken_ = str;
        }

        private void setDeviceOs(IMPacket.DEVICE_OS value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Keeps the constant's wire number only.
            this.deviceOs_ = value.getNumber();
        }

        public String getDeviceToken() {
            // "" when absent on the wire.
            return this.deviceToken_;
        }

        public IMPacket.DEVICE_OS getDeviceOs() {
            // null from forNumber means a number DEVICE_OS does not define.
            IMPacket.DEVICE_OS forNumber = IMPacket.DEVICE_OS.forNumber(this.deviceOs_);
            // Unknown numbers come back as UNRECOGNIZED.
            return forNumber == null ? IMPacket.DEVICE_OS.UNRECOGNIZED : forNumber;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.deviceToken_.isEmpty()) {
                // Example: a 3-character ASCII token costs 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeStringSize(1, this.deviceToken_);
            }
            // A device OS number of 0 is left out here and in writeTo.
            if (this.deviceOs_ != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.deviceOs_);
            }
            // Cached for later calls.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields 1 and 2 with the same tests as getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.deviceToken_.isEmpty()) {
                codedOutputStream.writeString(1, this.deviceToken_);
            }
            if (this.deviceOs_ != 0) {
                codedOutputStream.writeEnum(2, this.deviceOs_);
            }
        }

        /**
         * Same switch form as the send answer's dispatch.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessageSyncReqParam();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Fixed at 1: no required fields.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new MessageSyncReqParam.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    MessageSyncReqParam other = (MessageSyncReqParam) obj2;
                    // A merge takes other's token when it is not empty.
                    this.deviceToken_ = visitor.visitString(!this.deviceToken_.isEmpty(), this.deviceToken_, !other.deviceToken_.isEmpty(), other.deviceToken_);
                    // A merge takes other's device OS when it is not 0.
                    this.deviceOs_ = visitor.visitInt(this.deviceOs_ != 0, this.deviceOs_, other.deviceOs_ != 0, other.deviceOs_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 0 means end of input.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10: field 1, the token, which must be valid UTF-8.
                                this.deviceToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 16) {
                                // Tag 16: field 2, the raw enum number, kept even when DEVICE_OS
                                // has no constant for it.
                                this.deviceOs_ = codedInputStream.readEnum();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partly read request; the parse entry points unwrap
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the final return; the parsed request is this instance.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (MessageSyncReqParam.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke without a case throws.
                    throw new UnsupportedOperationException();
            }
            // The answer of GET_DEFAULT_INSTANCE and of a finished merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder of the sync request: each setter copies first if already built, then sets.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageSyncReqParam, MessageSyncReqParam.Builder> {
            private Builder() {
                // Takes a fresh mutable request from the default.
                super(DEFAULT_INSTANCE);
            }

            public String getDeviceToken() {
                return instance.getDeviceToken();
            }

            public MessageSyncReqParam.Builder setDeviceToken(String value) {
                copyOnWrite();
                // Null throws from the message's setter.
                instance.setDeviceToken(value);
                return this;
            }

            public IMPacket.DEVICE_OS getDeviceOs() {
                // UNRECOGNIZED for unknown numbers.
                return instance.getDeviceOs();
            }

            public MessageSyncReqParam.Builder setDeviceOs(IMPacket.DEVICE_OS value) {
                copyOnWrite();
                // Stores the constant's number; null throws.
                instance.setDeviceOs(value);
                return this;
            }
        }
    }

    /**
     * The server's answer to a sync request; the messages follow as pushes.
     */
    public static final class MessageSyncRspData extends GeneratedMessageLite<MessageSyncRspData, MessageSyncRspData.Builder> {
        /**
         * Created by the field initializer; frozen by the static block below.
         */
        private static final MessageSyncRspData DEFAULT_INSTANCE = new MessageSyncRspData();
        private static volatile Parser<MessageSyncRspData> PARSER;
        /**
         * Field 1, varint, tag 8; this message has no setter, so the value comes only from parsing
         * or a merge.
         */
        private long version_;

        static {
            // Runs after DEFAULT_INSTANCE is set.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageSyncRspData() {
        }

        public long getVersion() {
            // 0 when absent on the wire.
            return this.version_;
        }

        public static MessageSyncRspData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MessageSyncRspData.Builder newBuilder() {
            // An empty builder, which offers only a getter.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageSyncRspData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Parses one sync answer; malformed input throws.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MessageSyncRspData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<MessageSyncRspData> parser() {
            // The lazily made parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.version_ != 0) {
                // Example: version 300 costs 1 tag byte + 2 varint bytes = 3.
                size += CodedOutputStream.computeInt64Size(1, this.version_);
            }
            // Cached for later calls.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes field 1 only when the version is not 0.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(1, this.version_);
            }
        }

        /**
         * Same switch form as the other sync messages.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessageSyncRspData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Fixed at 1: no required fields.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new MessageSyncRspData.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    MessageSyncRspData other = (MessageSyncRspData) obj2;
                    // A merge takes other's version when it is not 0.
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // 0 means end of input.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: field 1, the version.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partly read answer; the parse entry points unwrap
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the final return.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (MessageSyncRspData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke without a case throws.
                    throw new UnsupportedOperationException();
            }
            // The answer of GET_DEFAULT_INSTANCE and of a finished merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with a getter only; it can still be filled through the base builder's merge
         * methods.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageSyncRspData, MessageSyncRspData.Builder> {
            private Builder() {
                // Takes a fresh mutable answer from the default.
                super(DEFAULT_INSTANCE);
            }

            public long getVersion() {
                // The version on the builder's instance.
                return instance.getVersion();
            }
        }
    }

    /**
     * Pushed when the server has messages up to version.
     */
    public static final class MessageSyncNtfData extends GeneratedMessageLite<MessageSyncNtfData, MessageSyncNtfData.Builder> {
        /**
         * Created by the field initializer; frozen by the static block below.
         */
        private static final MessageSyncNtfData DEFAULT_INSTANCE = new MessageSyncNtfData();
        /**
         * Field 1, varint, hence tag 8.
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        private static volatile Parser<MessageSyncNtfData> PARSER;
        /**
         * 0 when the push carried no version.
         */
        private long version_;

        static {
            // Runs after DEFAULT_INSTANCE is set.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageSyncNtfData() {
        }

        public static MessageSyncNtfData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MessageSyncNtfData.Builder newBuilder() {
            // An empty push builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageSyncNtfData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Parses one sync push; malformed input throws.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MessageSyncNtfData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Parser<MessageSyncNtfData> parser() {
            // The lazily made parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setVersion(long value) {
            // Private: only the builder, after copyOnWrite, calls it.
            this.version_ = value;
        }

        public long getVersion() {
            // 0 when absent on the wire.
            return this.version_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.version_ != 0) {
                // Example: version 1 costs 2 bytes, tag 8 and the value.
                size += CodedOutputStream.computeInt64Size(1, this.version_);
            }
            // Cached for later calls.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes field 1 only when the version is not 0.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.version_ != 0) {
                codedOutputStream.writeInt64(1, this.version_);
            }
        }

        /**
         * Same switch form as the sync answer.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessageSyncNtfData();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Fixed at 1: no required fields.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new MessageSyncNtfData.Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    MessageSyncNtfData other = (MessageSyncNtfData) obj2;
                    // A merge takes other's version when it is not 0.
                    this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // 0 means end of input.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8: field 1, the version.
                                this.version_ = codedInputStream.readInt64();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partly read push; the parse entry points unwrap it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the final return; the parsed push is this instance.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (MessageSyncNtfData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke without a case throws.
                    throw new UnsupportedOperationException();
            }
            // The answer of GET_DEFAULT_INSTANCE and of a finished merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder of the sync push, with a getter and a setter for the version.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageSyncNtfData, MessageSyncNtfData.Builder> {
            private Builder() {
                // Takes a fresh mutable push from the default.
                super(DEFAULT_INSTANCE);
            }

            public long getVersion() {
                // The version on the builder's instance.
                return instance.getVersion();
            }

            public MessageSyncNtfData.Builder setVersion(long value) {
                copyOnWrite();
                // Any long; 0 is kept in memory but not written.
                instance.setVersion(value);
                return this;
            }
        }
    }
}
