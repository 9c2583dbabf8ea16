/*
 * Represents one envelope message as an immutable protobuf object with an enum type, a token
 * string and up to twelve optional sub-messages, and converts it to and from the protobuf binary
 * format. All reading goes through PARSER, whose parsePartialFrom runs the stream constructor, and
 * the static parseFrom and parseDelimitedFrom helpers delegate to it. Each field's presence is one
 * bit in bitField0_, and the message and its nested Builder use the same bit layout. The size,
 * write, has and initialization checks all test that bit rather than the stored value. The Builder
 * collects values, directly or through lazily created child builders, and buildPartial copies them
 * and their bits into a new message. build additionally rejects a result whose isInitialized is
 * false.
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

public final class LeimProtobuf$Msg extends GeneratedMessage implements LeimProtobuf$MsgOrBuilder
{
    // Fields
    public static final int MSGTYPE_FIELD_NUMBER = 1;
    public static final int CMTOKEN_FIELD_NUMBER = 2;
    public static final int CHAT_FIELD_NUMBER = 3;
    public static final int LOGIN_FIELD_NUMBER = 4;
    public static final int LOGINACK_FIELD_NUMBER = 5;
    public static final int OFFLINECHAT_FIELD_NUMBER = 6;
    public static final int ACK_FIELD_NUMBER = 7;
    public static final int GET_FIELD_NUMBER = 8;
    public static final int SET_FIELD_NUMBER = 9;
    public static final int RESULT_FIELD_NUMBER = 10;
    /**
     * Field numbers are what each wire tag carries, and they differ from the presence bit
     * positions used in bitField0_. For example, HISTORYCHAT is field 12 but uses bit 0x400, and
     * CM2SRESPONSE is field 16 but uses bit 0x2000.
     */
    public static final int HISTORYCHAT_FIELD_NUMBER = 12;
    public static final int HISTORYCHATACK_FIELD_NUMBER = 13;
    public static final int PRESENCE_FIELD_NUMBER = 14;
    public static final int CM2SRESPONSE_FIELD_NUMBER = 16;
    /**
     * Every static parse helper and Builder.mergeFrom(CodedInputStream) go through this parser.
     * The static initializer therefore assigns it before it creates anything else.
     */
    public static Parser<LeimProtobuf$Msg> PARSER;
    /**
     * Shared empty message returned by getDefaultInstance. Builder.mergeFrom(Msg) compares against
     * it by identity to skip the merge entirely.
     */
    private static final LeimProtobuf$Msg defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Holds tags the parser does not handle, plus field 1 enum numbers that MsgType.valueOf does
     * not recognise. writeTo re-emits them after the known fields, so a parsed message keeps them
     * when written again.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits in declaration order: 0x1 msgType, 0x2 cmToken, 0x4 chat, 0x8 login, 0x10
     * loginAck, 0x20 offlineChat, 0x40 ack, 0x80 get, 0x100 set, 0x200 result, 0x400 historyChat,
     * 0x800 historyChatAck, 0x1000 presence, 0x2000 cm2Sresponse. A field whose bit is clear is
     * neither counted nor written. This field is package-visible so that Builder.buildPartial can
     * assign it.
     */
    int bitField0_;
    LeimProtobuf$MsgType msgType_;
    /**
     * Holds either a String or a ByteString. getCmToken and getCmTokenBytes convert between the
     * two on demand and store the converted form back here.
     */
    Object cmToken_;
    LeimProtobuf$Chat chat_;
    LeimProtobuf$Login login_;
    LeimProtobuf$LoginAck loginAck_;
    LeimProtobuf$OfflineChat offlineChat_;
    LeimProtobuf$Ack ack_;
    LeimProtobuf$Get get_;
    LeimProtobuf$Set set_;
    LeimProtobuf$Result result_;
    LeimProtobuf$HistoryChat historyChat_;
    LeimProtobuf$HistoryChatAck historyChatAck_;
    LeimProtobuf$Presence presence_;
    LeimProtobuf$Cm2sresponse cm2Sresponse_;
    /**
     * Caches isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Caches getSerializedSize, with -1 meaning not yet computed. buildPartial and the parse
     * constructor fill every field before returning the message, so the first computed size stays
     * valid.
     */
    private int memoizedSerializedSize;

    static {
        // The anonymous parser only runs the stream constructor. On failure that constructor
        // throws with the partly read message attached, and the AbstractParser parseFrom variants
        // build on this method.
        LeimProtobuf$Msg.PARSER = new AbstractParser<LeimProtobuf$Msg>() {
        public LeimProtobuf$Msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LeimProtobuf$Msg(input, extensionRegistry);
        }
    };
        // The boolean constructor leaves every field null, so initFields must run right after it
        // and before anyone can read the default instance.
        defaultInstance = new LeimProtobuf$Msg(true);
        LeimProtobuf$Msg.defaultInstance.initFields();
    }

    private LeimProtobuf$Msg(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The memos start at -1 and the fields at their defaults, so a field whose tag never
        // appears keeps its default value and its presence bit stays clear.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Collects tags not handled below. It is turned into the final unknownFields in the
        // finally block, so it is assigned on every path, including failures.
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        int done = 0;
        try {
            while (done == 0) {
                // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 26
                // is field 3 as length-delimited. readTag returns 0 at the end of the input, which
                // ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = 1;
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field in the unknown-field builder. It
                        // returns false when it meets an end-group tag, which also ends this
                        // message. The case labels below are matched by value, so this default
                        // still catches only tags without their own case.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = 1;
                            break;
                        }
                        break;
                    }
                    case 8: {
                        // Tag 8 is field 1 as a varint, holding the enum number.
                        final int rawValue = input.readEnum();
                        final LeimProtobuf$MsgType value = LeimProtobuf$MsgType.valueOf(rawValue);
                        // An enum number that MsgType does not know is kept as unknown field 1, so
                        // it is written back out unchanged. msgType_ keeps its default and bit 0x1
                        // stays clear, so isInitialized reports false unless a later tag 8 carries
                        // a known value.
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                            continue;
                        }
                        this.bitField0_ |= 0x1;
                        this.msgType_ = value;
                        continue;
                    }
                    case 18: {
                        // Tag 18 is field 2 as length-delimited bytes. The bytes are stored as
                        // read and decoded only when getCmToken is first called.
                        final ByteString bs = input.readBytes();
                        this.bitField0_ |= 0x2;
                        this.cmToken_ = bs;
                        continue;
                    }
                    case 26: {
                        // A repeated message field is merged into the value read before
                        LeimProtobuf$Chat.Builder builder = null;
                        // When field 3 appears again in the same input, the new occurrence is
                        // merged into the earlier value instead of replacing it. If two chat
                        // entries set different subfields, the result is one Chat holding both. A
                        // scalar subfield present in both takes the later value.
                        if ((this.bitField0_ & 0x4) == 0x4) {
                            builder = this.chat_.toBuilder();
                        }
                        this.chat_ = input.readMessage(LeimProtobuf$Chat.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.chat_);
                            this.chat_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x4;
                        continue;
                    }
                    case 34: {
                        LeimProtobuf$Login.Builder builder = null;
                        // Same merge-on-repeat handling as chat, for field 4 (tag 34 = 4 << 3 | 2)
                        // with bit 0x8.
                        if ((this.bitField0_ & 0x8) == 0x8) {
                            builder = this.login_.toBuilder();
                        }
                        this.login_ = input.readMessage(LeimProtobuf$Login.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.login_);
                            this.login_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x8;
                        continue;
                    }
                    case 42: {
                        LeimProtobuf$LoginAck.Builder builder = null;
                        // Field 5 (tag 42 = 5 << 3 | 2) uses bit 0x10, and its earlier occurrence
                        // is merged in the same way.
                        if ((this.bitField0_ & 0x10) == 0x10) {
                            builder = this.loginAck_.toBuilder();
                        }
                        this.loginAck_ = input.readMessage(LeimProtobuf$LoginAck.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.loginAck_);
                            this.loginAck_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x10;
                        continue;
                    }
                    case 50: {
                        LeimProtobuf$OfflineChat.Builder builder = null;
                        // Field 6 (tag 50) uses bit 0x20. A repeated occurrence again goes through
                        // toBuilder, mergeFrom and buildPartial.
                        if ((this.bitField0_ & 0x20) == 0x20) {
                            builder = this.offlineChat_.toBuilder();
                        }
                        this.offlineChat_ = input.readMessage(LeimProtobuf$OfflineChat.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.offlineChat_);
                            this.offlineChat_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x20;
                        continue;
                    }
                    case 58: {
                        LeimProtobuf$Ack.Builder builder = null;
                        // Field 7 (tag 58) uses bit 0x40.
                        if ((this.bitField0_ & 0x40) == 0x40) {
                            builder = this.ack_.toBuilder();
                        }
                        this.ack_ = input.readMessage(LeimProtobuf$Ack.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.ack_);
                            this.ack_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x40;
                        continue;
                    }
                    case 66: {
                        LeimProtobuf$Get.Builder builder = null;
                        // Field 8 (tag 66) uses bit 0x80. The bit is set only after the value has
                        // been read, so a failure inside readMessage leaves the earlier state of
                        // this field untouched.
                        if ((this.bitField0_ & 0x80) == 0x80) {
                            builder = this.get_.toBuilder();
                        }
                        this.get_ = input.readMessage(LeimProtobuf$Get.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.get_);
                            this.get_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x80;
                        continue;
                    }
                    case 74: {
                        LeimProtobuf$Set.Builder builder = null;
                        if ((this.bitField0_ & 0x100) == 0x100) {
                            builder = this.set_.toBuilder();
                        }
                        this.set_ = input.readMessage(LeimProtobuf$Set.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.set_);
                            this.set_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x100;
                        continue;
                    }
                    case 82: {
                        LeimProtobuf$Result.Builder builder = null;
                        // Field 10 (tag 82) uses bit 0x200.
                        if ((this.bitField0_ & 0x200) == 0x200) {
                            builder = this.result_.toBuilder();
                        }
                        this.result_ = input.readMessage(LeimProtobuf$Result.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.result_);
                            this.result_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x200;
                        continue;
                    }
                    case 98: {
                        LeimProtobuf$HistoryChat.Builder builder = null;
                        // Field 12 (tag 98 = 12 << 3 | 2) uses bit 0x400, so from here on the bit
                        // position no longer follows the field number.
                        if ((this.bitField0_ & 0x400) == 0x400) {
                            builder = this.historyChat_.toBuilder();
                        }
                        this.historyChat_ = input.readMessage(LeimProtobuf$HistoryChat.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.historyChat_);
                            this.historyChat_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x400;
                        continue;
                    }
                    case 106: {
                        LeimProtobuf$HistoryChatAck.Builder builder = null;
                        if ((this.bitField0_ & 0x800) == 0x800) {
                            builder = this.historyChatAck_.toBuilder();
                        }
                        this.historyChatAck_ = input.readMessage(LeimProtobuf$HistoryChatAck.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.historyChatAck_);
                            this.historyChatAck_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x800;
                        continue;
                    }
                    case 114: {
                        LeimProtobuf$Presence.Builder builder = null;
                        // Field 14 (tag 114) uses bit 0x1000.
                        if ((this.bitField0_ & 0x1000) == 0x1000) {
                            builder = this.presence_.toBuilder();
                        }
                        this.presence_ = input.readMessage(LeimProtobuf$Presence.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.presence_);
                            this.presence_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x1000;
                        continue;
                    }
                    case 130: {
                        LeimProtobuf$Cm2sresponse.Builder builder = null;
                        // Field 16 has tag (16 << 3) | 2 = 130. Since that exceeds 127, the tag is
                        // a two-byte varint, which readTag decodes before the switch matches it.
                        // It uses bit 0x2000.
                        if ((this.bitField0_ & 0x2000) == 0x2000) {
                            builder = this.cm2Sresponse_.toBuilder();
                        }
                        this.cm2Sresponse_ = input.readMessage(LeimProtobuf$Cm2sresponse.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.cm2Sresponse_);
                            this.cm2Sresponse_ = builder.buildPartial();
                        }
                        this.bitField0_ |= 0x2000;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so that Builder.mergeFrom(CodedInputStream)
            // can still merge whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are rewrapped, so callers only ever see
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike. unknownFields is final and must be assigned on
            // every path out of the constructor.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    private LeimProtobuf$Msg(final GeneratedMessage.Builder<?> builder) {
        // Fields are not initialised here. Builder.buildPartial assigns every value and bitField0_
        // right after this constructor returns, and the unknown fields come from the builder.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private LeimProtobuf$Msg(final boolean b) {
        // Used only for the shared default instance. Its fields stay null until the static
        // initializer calls initFields.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeimProtobuf$Msg getDefaultInstance() {
        return LeimProtobuf$Msg.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LeimProtobuf.internal_static_Msg_descriptor;
    }

    private void initFields() {
        // Sets each field to its default without touching the presence bits. msgType gets the ping
        // constant, the token is an empty String, and every sub-message gets its type's shared
        // default instance.
        this.msgType_ = LeimProtobuf$MsgType.ping;
        this.cmToken_ = "";
        this.chat_ = LeimProtobuf$Chat.getDefaultInstance();
        this.login_ = LeimProtobuf$Login.getDefaultInstance();
        this.loginAck_ = LeimProtobuf$LoginAck.getDefaultInstance();
        this.offlineChat_ = LeimProtobuf$OfflineChat.getDefaultInstance();
        this.ack_ = LeimProtobuf$Ack.getDefaultInstance();
        this.get_ = LeimProtobuf$Get.getDefaultInstance();
        this.set_ = LeimProtobuf$Set.getDefaultInstance();
        this.result_ = LeimProtobuf$Result.getDefaultInstance();
        this.historyChat_ = LeimProtobuf$HistoryChat.getDefaultInstance();
        this.historyChatAck_ = LeimProtobuf$HistoryChatAck.getDefaultInstance();
        this.presence_ = LeimProtobuf$Presence.getDefaultInstance();
        this.cm2Sresponse_ = LeimProtobuf$Cm2sresponse.getDefaultInstance();
    }

    public static LeimProtobuf$Msg.Builder newBuilder() {
        // Returns an empty builder with all presence bits clear.
        return LeimProtobuf$Msg.Builder.create();
    }

    public static LeimProtobuf$Msg.Builder newBuilder(final LeimProtobuf$Msg prototype) {
        // Copies the prototype through mergeFrom, so only fields whose bits are set are taken
        // over, along with its unknown fields.
        return newBuilder().mergeFrom(prototype);
    }

    public static LeimProtobuf$Msg parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow each other on one stream. These AbstractParser helpers also throw when the parsed
        // result is not initialized, for example when no known msgType was read.
        return LeimProtobuf$Msg.PARSER.parseDelimitedFrom(input);
    }

    public static LeimProtobuf$Msg parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Msg parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        // Reads the whole ByteString as one message. As with every parseFrom overload here, a
        // message lacking msgType is rejected rather than returned partially.
        return LeimProtobuf$Msg.PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Msg parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeimProtobuf$Msg parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Msg parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Msg parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        // Consumes the stream up to its end as a single message. To read several messages from one
        // stream, use the delimited variants instead.
        return LeimProtobuf$Msg.PARSER.parseFrom(input);
    }

    public static LeimProtobuf$Msg parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(input, extensionRegistry);
    }

    public static LeimProtobuf$Msg parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(data);
    }

    public static LeimProtobuf$Msg parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return LeimProtobuf$Msg.PARSER.parseFrom(data, extensionRegistry);
    }

    // properties
    public LeimProtobuf$Ack getAck() {
        // Returns the stored value even when hasAck is false. For a parsed message, that value is
        // then Ack's default instance.
        return this.ack_;
    }

    public LeimProtobuf$AckOrBuilder getAckOrBuilder() {
        return this.ack_;
    }

    public LeimProtobuf$Chat getChat() {
        return this.chat_;
    }

    public LeimProtobuf$ChatOrBuilder getChatOrBuilder() {
        return this.chat_;
    }

    public LeimProtobuf$Cm2sresponse getCm2Sresponse() {
        return this.cm2Sresponse_;
    }

    public LeimProtobuf$Cm2sresponseOrBuilder getCm2SresponseOrBuilder() {
        return this.cm2Sresponse_;
    }

    public String getCmToken() {
        // Decodes a ByteString as UTF-8, but stores the String back only if the bytes are valid
        // UTF-8. Invalid input, such as a lone 0xFF byte, stays stored as bytes, so
        // getCmTokenBytes and writeTo still emit the original bytes.
        final Object ref = this.cmToken_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.cmToken_ = s;
        }
        return s;
    }

    public ByteString getCmTokenBytes() {
        // Encodes a String once and stores the resulting ByteString back, so later size and write
        // calls reuse it without encoding again.
        final Object ref = this.cmToken_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.cmToken_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    public LeimProtobuf$Msg getDefaultInstanceForType() {
        return LeimProtobuf$Msg.defaultInstance;
    }

    public LeimProtobuf$Get getGet() {
        return this.get_;
    }

    public LeimProtobuf$GetOrBuilder getGetOrBuilder() {
        return this.get_;
    }

    public LeimProtobuf$HistoryChat getHistoryChat() {
        return this.historyChat_;
    }

    public LeimProtobuf$HistoryChatAck getHistoryChatAck() {
        return this.historyChatAck_;
    }

    public LeimProtobuf$HistoryChatAckOrBuilder getHistoryChatAckOrBuilder() {
        return this.historyChatAck_;
    }

    public LeimProtobuf$HistoryChatOrBuilder getHistoryChatOrBuilder() {
        return this.historyChat_;
    }

    public LeimProtobuf$Login getLogin() {
        return this.login_;
    }

    public LeimProtobuf$LoginAck getLoginAck() {
        return this.loginAck_;
    }

    public LeimProtobuf$LoginAckOrBuilder getLoginAckOrBuilder() {
        return this.loginAck_;
    }

    public LeimProtobuf$LoginOrBuilder getLoginOrBuilder() {
        return this.login_;
    }

    public LeimProtobuf$MsgType getMsgType() {
        return this.msgType_;
    }

    public LeimProtobuf$OfflineChat getOfflineChat() {
        return this.offlineChat_;
    }

    public LeimProtobuf$OfflineChatOrBuilder getOfflineChatOrBuilder() {
        return this.offlineChat_;
    }

    public Parser<LeimProtobuf$Msg> getParserForType() {
        return LeimProtobuf$Msg.PARSER;
    }

    public LeimProtobuf$Presence getPresence() {
        return this.presence_;
    }

    public LeimProtobuf$PresenceOrBuilder getPresenceOrBuilder() {
        return this.presence_;
    }

    public LeimProtobuf$Result getResult() {
        return this.result_;
    }

    public LeimProtobuf$ResultOrBuilder getResultOrBuilder() {
        return this.result_;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each present field adds its tag and payload size. For example, a msgType whose number is
        // 3 costs computeEnumSize(1, 3), which is 1 tag byte plus 1 varint byte, giving 2. A
        // sub-message adds its tag, its length varint and its own getSerializedSize.
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeEnumSize(1, this.msgType_.getNumber());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // Goes through getCmTokenBytes, so a String token is encoded here once and then reused
            // by writeTo.
            size += CodedOutputStream.computeBytesSize(2, this.getCmTokenBytes());
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeMessageSize(3, this.chat_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            size += CodedOutputStream.computeMessageSize(4, this.login_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            size += CodedOutputStream.computeMessageSize(5, this.loginAck_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            size += CodedOutputStream.computeMessageSize(6, this.offlineChat_);
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            size += CodedOutputStream.computeMessageSize(7, this.ack_);
        }
        if ((this.bitField0_ & 0x80) == 0x80) {
            size += CodedOutputStream.computeMessageSize(8, this.get_);
        }
        if ((this.bitField0_ & 0x100) == 0x100) {
            size += CodedOutputStream.computeMessageSize(9, this.set_);
        }
        if ((this.bitField0_ & 0x200) == 0x200) {
            size += CodedOutputStream.computeMessageSize(10, this.result_);
        }
        if ((this.bitField0_ & 0x400) == 0x400) {
            // Field 12 still fits in a one-byte tag (98). Only field 16 below needs two tag bytes.
            size += CodedOutputStream.computeMessageSize(12, this.historyChat_);
        }
        if ((this.bitField0_ & 0x800) == 0x800) {
            size += CodedOutputStream.computeMessageSize(13, this.historyChatAck_);
        }
        if ((this.bitField0_ & 0x1000) == 0x1000) {
            size += CodedOutputStream.computeMessageSize(14, this.presence_);
        }
        if ((this.bitField0_ & 0x2000) == 0x2000) {
            size += CodedOutputStream.computeMessageSize(16, this.cm2Sresponse_);
        }
        // Unknown fields are included so that the total matches exactly what writeTo emits.
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    public LeimProtobuf$Set getSet() {
        return this.set_;
    }

    public LeimProtobuf$SetOrBuilder getSetOrBuilder() {
        return this.set_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasAck() {
        return (this.bitField0_ & 0x40) == 0x40;
    }

    public boolean hasChat() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    public boolean hasCm2Sresponse() {
        return (this.bitField0_ & 0x2000) == 0x2000;
    }

    public boolean hasCmToken() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    public boolean hasGet() {
        return (this.bitField0_ & 0x80) == 0x80;
    }

    public boolean hasHistoryChat() {
        return (this.bitField0_ & 0x400) == 0x400;
    }

    public boolean hasHistoryChatAck() {
        return (this.bitField0_ & 0x800) == 0x800;
    }

    public boolean hasLogin() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    public boolean hasLoginAck() {
        return (this.bitField0_ & 0x10) == 0x10;
    }

    public boolean hasMsgType() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public boolean hasOfflineChat() {
        return (this.bitField0_ & 0x20) == 0x20;
    }

    public boolean hasPresence() {
        return (this.bitField0_ & 0x1000) == 0x1000;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 0x200) == 0x200;
    }

    public boolean hasSet() {
        return (this.bitField0_ & 0x100) == 0x100;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Used by GeneratedMessage's reflection-based methods. ensureFieldAccessorsInitialized
        // binds the descriptor's fields to the accessors of this class and of Builder.
        return LeimProtobuf.internal_static_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Msg.class, LeimProtobuf$Msg.Builder.class);
    }

    public final boolean isInitialized() {
        // After the first call, returns the cached answer without walking the sub-messages again.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // msgType is the only field this level requires. Without bit 0x1 the message is incomplete
        // no matter what else is set.
        if (!this.hasMsgType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // A present sub-message must itself be initialized. Absent ones are skipped, even though
        // their default instances are stored.
        if (this.hasChat() && !this.getChat().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasLogin() && !this.getLogin().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasLoginAck() && !this.getLoginAck().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasOfflineChat() && !this.getOfflineChat().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasAck() && !this.getAck().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasGet() && !this.getGet().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasSet() && !this.getSet().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasResult() && !this.getResult().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasHistoryChat() && !this.getHistoryChat().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasHistoryChatAck() && !this.getHistoryChatAck().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasPresence() && !this.getPresence().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasCm2Sresponse() && !this.getCm2Sresponse().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // The answer can be cached because a built message's fields are not reassigned afterwards.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public LeimProtobuf$Msg.Builder newBuilderForType() {
        return newBuilder();
    }

    protected LeimProtobuf$Msg.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Used by the reflection framework to create a builder that reports its changes to a
        // parent builder.
        return new LeimProtobuf$Msg.Builder(parent);
    }

    public LeimProtobuf$Msg.Builder toBuilder() {
        // Starts a builder pre-filled from this message's present fields, which edits without
        // changing this instance.
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates to GeneratedMessage, which replaces the object for Java serialization.
        return super.writeReplace();
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called first so that the cached sizes of this message and its nested messages exist.
        // writeMessage prefixes each nested message with its size.
        this.getSerializedSize();
        // Fields are written in field-number order, and the unknown fields follow last.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeEnum(1, this.msgType_.getNumber());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // Writes the cached bytes form of the token, which getSerializedSize has already
            // created.
            output.writeBytes(2, this.getCmTokenBytes());
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeMessage(3, this.chat_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.writeMessage(4, this.login_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            output.writeMessage(5, this.loginAck_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            output.writeMessage(6, this.offlineChat_);
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            output.writeMessage(7, this.ack_);
        }
        if ((this.bitField0_ & 0x80) == 0x80) {
            output.writeMessage(8, this.get_);
        }
        if ((this.bitField0_ & 0x100) == 0x100) {
            output.writeMessage(9, this.set_);
        }
        if ((this.bitField0_ & 0x200) == 0x200) {
            output.writeMessage(10, this.result_);
        }
        if ((this.bitField0_ & 0x400) == 0x400) {
            output.writeMessage(12, this.historyChat_);
        }
        if ((this.bitField0_ & 0x800) == 0x800) {
            output.writeMessage(13, this.historyChatAck_);
        }
        if ((this.bitField0_ & 0x1000) == 0x1000) {
            output.writeMessage(14, this.presence_);
        }
        if ((this.bitField0_ & 0x2000) == 0x2000) {
            output.writeMessage(16, this.cm2Sresponse_);
        }
        // Unknown fields are written last, including unrecognised msgType numbers kept during
        // parsing.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Builder of Msg (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$MsgOrBuilder {
        /**
         * Uses the same bit layout as the message's bitField0_. buildPartial copies the bits
         * across one by one.
         */
        private int bitField0_;
        /**
         * valueOf(1) selects the default msgType by its number. The presence bit stays clear until
         * setMsgType is called.
         */
        private LeimProtobuf$MsgType msgType_ = LeimProtobuf$MsgType.valueOf(1);
        private Object cmToken_ = "";
        private LeimProtobuf$Chat chat_ = LeimProtobuf$Chat.getDefaultInstance();
        /**
         * Child builders are null until the matching getXBuilder call. While one exists, it rather
         * than the plain field holds the current value, and every getter and buildPartial read
         * from it.
         */
        private LeimProtobuf$Chat.Builder chatBuilder_;
        private LeimProtobuf$Login login_ = LeimProtobuf$Login.getDefaultInstance();
        private LeimProtobuf$Login.Builder loginBuilder_;
        private LeimProtobuf$LoginAck loginAck_ = LeimProtobuf$LoginAck.getDefaultInstance();
        private LeimProtobuf$LoginAck.Builder loginAckBuilder_;
        private LeimProtobuf$OfflineChat offlineChat_ = LeimProtobuf$OfflineChat.getDefaultInstance();
        private LeimProtobuf$OfflineChat.Builder offlineChatBuilder_;
        private LeimProtobuf$Ack ack_ = LeimProtobuf$Ack.getDefaultInstance();
        private LeimProtobuf$Ack.Builder ackBuilder_;
        private LeimProtobuf$Get get_ = LeimProtobuf$Get.getDefaultInstance();
        private LeimProtobuf$Get.Builder getBuilder_;
        private LeimProtobuf$Set set_ = LeimProtobuf$Set.getDefaultInstance();
        private LeimProtobuf$Set.Builder setBuilder_;
        private LeimProtobuf$Result result_ = LeimProtobuf$Result.getDefaultInstance();
        private LeimProtobuf$Result.Builder resultBuilder_;
        private LeimProtobuf$HistoryChat historyChat_ = LeimProtobuf$HistoryChat.getDefaultInstance();
        private LeimProtobuf$HistoryChat.Builder historyChatBuilder_;
        private LeimProtobuf$HistoryChatAck historyChatAck_ = LeimProtobuf$HistoryChatAck.getDefaultInstance();
        private LeimProtobuf$HistoryChatAck.Builder historyChatAckBuilder_;
        private LeimProtobuf$Presence presence_ = LeimProtobuf$Presence.getDefaultInstance();
        private LeimProtobuf$Presence.Builder presenceBuilder_;
        private LeimProtobuf$Cm2sresponse cm2Sresponse_ = LeimProtobuf$Cm2sresponse.getDefaultInstance();
        private LeimProtobuf$Cm2sresponse.Builder cm2SresponseBuilder_;

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Msg_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Msg.class, Builder.class);
        }

        @Override
        public Builder clear() {
            // Resets every value and drops the child builders, so a child builder handed out
            // earlier no longer feeds into buildPartial. Clearing the bits last makes every has
            // method false.
            super.clear();
            msgType_ = LeimProtobuf$MsgType.valueOf(1);
            cmToken_ = "";
            chat_ = LeimProtobuf$Chat.getDefaultInstance();
            chatBuilder_ = null;
            login_ = LeimProtobuf$Login.getDefaultInstance();
            loginBuilder_ = null;
            loginAck_ = LeimProtobuf$LoginAck.getDefaultInstance();
            loginAckBuilder_ = null;
            offlineChat_ = LeimProtobuf$OfflineChat.getDefaultInstance();
            offlineChatBuilder_ = null;
            ack_ = LeimProtobuf$Ack.getDefaultInstance();
            ackBuilder_ = null;
            get_ = LeimProtobuf$Get.getDefaultInstance();
            getBuilder_ = null;
            set_ = LeimProtobuf$Set.getDefaultInstance();
            setBuilder_ = null;
            result_ = LeimProtobuf$Result.getDefaultInstance();
            resultBuilder_ = null;
            historyChat_ = LeimProtobuf$HistoryChat.getDefaultInstance();
            historyChatBuilder_ = null;
            historyChatAck_ = LeimProtobuf$HistoryChatAck.getDefaultInstance();
            historyChatAckBuilder_ = null;
            presence_ = LeimProtobuf$Presence.getDefaultInstance();
            presenceBuilder_ = null;
            cm2Sresponse_ = LeimProtobuf$Cm2sresponse.getDefaultInstance();
            cm2SresponseBuilder_ = null;
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Copies through buildPartial and mergeFrom, so the clone shares no child builders
            // with this builder.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Msg_descriptor;
        }

        @Override
        public LeimProtobuf$Msg getDefaultInstanceForType() {
            return LeimProtobuf$Msg.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Msg build() {
            // Throws UninitializedMessageException when isInitialized is false, for example if
            // setMsgType was never called. buildPartial returns such a message instead of
            // throwing.
            LeimProtobuf$Msg result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Msg buildPartial() {
            // Values are copied whether or not their bits are set. Only the set bits are carried
            // into toBits, so an unset field keeps its value but reads as absent.
            LeimProtobuf$Msg result = new LeimProtobuf$Msg(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.msgType_ = msgType_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.cmToken_ = cmToken_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            // A live child builder is built partially at this moment. Later edits through that
            // child builder do not reach the returned message.
            result.chat_ = chatBuilder_ == null ? chat_ : chatBuilder_.buildPartial();
            if ((fromBits & 0x8) == 0x8) {
                toBits |= 0x8;
            }
            result.login_ = loginBuilder_ == null ? login_ : loginBuilder_.buildPartial();
            if ((fromBits & 0x10) == 0x10) {
                toBits |= 0x10;
            }
            result.loginAck_ = loginAckBuilder_ == null ? loginAck_ : loginAckBuilder_.buildPartial();
            if ((fromBits & 0x20) == 0x20) {
                toBits |= 0x20;
            }
            result.offlineChat_ = offlineChatBuilder_ == null ? offlineChat_ : offlineChatBuilder_.buildPartial();
            if ((fromBits & 0x40) == 0x40) {
                toBits |= 0x40;
            }
            result.ack_ = ackBuilder_ == null ? ack_ : ackBuilder_.buildPartial();
            if ((fromBits & 0x80) == 0x80) {
                toBits |= 0x80;
            }
            result.get_ = getBuilder_ == null ? get_ : getBuilder_.buildPartial();
            if ((fromBits & 0x100) == 0x100) {
                toBits |= 0x100;
            }
            result.set_ = setBuilder_ == null ? set_ : setBuilder_.buildPartial();
            if ((fromBits & 0x200) == 0x200) {
                toBits |= 0x200;
            }
            result.result_ = resultBuilder_ == null ? result_ : resultBuilder_.buildPartial();
            if ((fromBits & 0x400) == 0x400) {
                toBits |= 0x400;
            }
            result.historyChat_ = historyChatBuilder_ == null ? historyChat_ : historyChatBuilder_.buildPartial();
            if ((fromBits & 0x800) == 0x800) {
                toBits |= 0x800;
            }
            result.historyChatAck_ = historyChatAckBuilder_ == null ? historyChatAck_ : historyChatAckBuilder_.buildPartial();
            if ((fromBits & 0x1000) == 0x1000) {
                toBits |= 0x1000;
            }
            result.presence_ = presenceBuilder_ == null ? presence_ : presenceBuilder_.buildPartial();
            if ((fromBits & 0x2000) == 0x2000) {
                toBits |= 0x2000;
            }
            result.cm2Sresponse_ = cm2SresponseBuilder_ == null ? cm2Sresponse_ : cm2SresponseBuilder_.buildPartial();
            // The presence bits are assigned after all values, so the returned message reflects
            // exactly the bits this builder had.
            result.bitField0_ = toBits;
            // Tells the base Builder that a message has been produced from its current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Takes the typed path for this message type. Any other Message goes through the
            // superclass's reflection-based merge, which matches fields by descriptor.
            if (other instanceof LeimProtobuf$Msg) {
                return mergeFrom((LeimProtobuf$Msg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Msg other) {
            // Identity check: merging the shared default instance changes nothing, so the method
            // returns at once.
            if (other == LeimProtobuf$Msg.getDefaultInstance()) {
                return this;
            }
            // Only fields whose bits are set in the other message are taken over. The enum and the
            // token overwrite the current value, while sub-messages are merged field by field
            // through their merge methods.
            if (other.hasMsgType()) {
                setMsgType(other.getMsgType());
            }
            if (other.hasCmToken()) {
                // The token is copied in whatever form the other message holds, String or
                // ByteString, so no conversion happens here.
                cmToken_ = other.cmToken_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasChat()) {
                mergeChat(other.getChat());
            }
            if (other.hasLogin()) {
                mergeLogin(other.getLogin());
            }
            if (other.hasLoginAck()) {
                mergeLoginAck(other.getLoginAck());
            }
            if (other.hasOfflineChat()) {
                mergeOfflineChat(other.getOfflineChat());
            }
            if (other.hasAck()) {
                mergeAck(other.getAck());
            }
            if (other.hasGet()) {
                mergeGet(other.getGet());
            }
            if (other.hasSet()) {
                mergeSet(other.getSet());
            }
            if (other.hasResult()) {
                mergeResult(other.getResult());
            }
            if (other.hasHistoryChat()) {
                mergeHistoryChat(other.getHistoryChat());
            }
            if (other.hasHistoryChatAck()) {
                mergeHistoryChatAck(other.getHistoryChatAck());
            }
            if (other.hasPresence()) {
                mergePresence(other.getPresence());
            }
            if (other.hasCm2Sresponse()) {
                mergeCm2Sresponse(other.getCm2Sresponse());
            }
            // Unknown fields from the other message are added to this builder's own, so nothing
            // the other message carried is lost.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Runs the same checks as the message version but caches nothing, because the builder
            // can still change between calls.
            if (!hasMsgType()) {
                return false;
            }
            if (hasChat() && !getChat().isInitialized()) {
                return false;
            }
            if (hasLogin() && !getLogin().isInitialized()) {
                return false;
            }
            if (hasLoginAck() && !getLoginAck().isInitialized()) {
                return false;
            }
            if (hasOfflineChat() && !getOfflineChat().isInitialized()) {
                return false;
            }
            if (hasAck() && !getAck().isInitialized()) {
                return false;
            }
            if (hasGet() && !getGet().isInitialized()) {
                return false;
            }
            if (hasSet() && !getSet().isInitialized()) {
                return false;
            }
            if (hasResult() && !getResult().isInitialized()) {
                return false;
            }
            if (hasHistoryChat() && !getHistoryChat().isInitialized()) {
                return false;
            }
            if (hasHistoryChatAck() && !getHistoryChatAck().isInitialized()) {
                return false;
            }
            if (hasPresence() && !getPresence().isInitialized()) {
                return false;
            }
            if (hasCm2Sresponse() && !getCm2Sresponse().isInitialized()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // On a parse error, the partly read message is taken from the exception. The finally
            // block merges it before the exception propagates, so the builder keeps every field
            // read before the failure.
            LeimProtobuf$Msg parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Msg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Msg) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean hasMsgType() {
            return (bitField0_ & 0x1) == 0x1;
        }

        public LeimProtobuf$MsgType getMsgType() {
            return msgType_;
        }

        public Builder setMsgType(LeimProtobuf$MsgType value) {
            // Null is rejected at once, so a null type can never reach writeTo.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            msgType_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgType() {
            bitField0_ &= ~0x1;
            // Resets to the number-1 default and clears bit 0x1, after which build throws until a
            // type is set again.
            msgType_ = LeimProtobuf$MsgType.valueOf(1);
            onChanged();
            return this;
        }

        public boolean hasCmToken() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public String getCmToken() {
            // Unlike the message getter, this one stores the decoded String whatever the validity
            // of the bytes. Afterwards, getCmTokenBytes re-encodes that String rather than
            // returning the bytes originally set.
            Object ref = cmToken_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            cmToken_ = s;
            return s;
        }

        public ByteString getCmTokenBytes() {
            Object ref = cmToken_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                cmToken_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setCmToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            // Stored as a String and encoded to bytes the first time getCmTokenBytes or a build
            // and write needs them.
            cmToken_ = value;
            onChanged();
            return this;
        }

        public Builder setCmTokenBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            // Stored exactly as given, with no UTF-8 check. The built message then emits these
            // bytes unchanged.
            cmToken_ = value;
            onChanged();
            return this;
        }

        public Builder clearCmToken() {
            bitField0_ &= ~0x2;
            // Restores the value the default instance holds and clears bit 0x2.
            cmToken_ = LeimProtobuf$Msg.getDefaultInstance().getCmToken();
            onChanged();
            return this;
        }

        public boolean hasChat() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public LeimProtobuf$Chat getChat() {
            // When a child builder exists, each call builds a new partial Chat from it, so the
            // result may not pass isInitialized.
            return chatBuilder_ == null ? chat_ : chatBuilder_.buildPartial();
        }

        public LeimProtobuf$ChatOrBuilder getChatOrBuilder() {
            // Returns the live child builder when one exists, which lets callers read the current
            // state without building a copy.
            return chatBuilder_ == null ? chat_ : chatBuilder_;
        }

        public Builder setChat(LeimProtobuf$Chat value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Drops any child builder so that the given value becomes the only source for this
            // field.
            chat_ = value;
            chatBuilder_ = null;
            bitField0_ |= 0x4;
            onChanged();
            return this;
        }

        public Builder setChat(LeimProtobuf$Chat.Builder builderForValue) {
            // Calls build on the given builder, so a Chat that is not initialized throws here
            // instead of being stored.
            return setChat(builderForValue.build());
        }

        public Builder mergeChat(LeimProtobuf$Chat value) {
            // Merges field by field only when a present value is not the default instance;
            // otherwise the argument simply replaces it. The comparison is by identity. The
            // current value is read through getChat, so edits made in a child builder are included
            // before that builder is dropped.
            if (hasChat() && getChat() != LeimProtobuf$Chat.getDefaultInstance()) {
                chat_ = LeimProtobuf$Chat.newBuilder(getChat()).mergeFrom(value).buildPartial();
            } else {
                chat_ = value;
            }
            chatBuilder_ = null;
            bitField0_ |= 0x4;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Chat.Builder getChatBuilder() {
            // Creates the child builder from the current value on the first call only; later calls
            // return the same builder. The field is marked present even if nothing is then set, so
            // the built message carries chat with whatever value the child builder holds.
            if (chatBuilder_ == null) {
                chatBuilder_ = LeimProtobuf$Chat.newBuilder(chat_);
            }
            bitField0_ |= 0x4;
            onChanged();
            return chatBuilder_;
        }

        public Builder clearChat() {
            // Besides resetting the value, this clears bit 0x4 and drops the child builder, so an
            // earlier getChatBuilder result no longer affects what is built.
            chat_ = LeimProtobuf$Chat.getDefaultInstance();
            chatBuilder_ = null;
            bitField0_ &= ~0x4;
            onChanged();
            return this;
        }

        public boolean hasLogin() {
            return (bitField0_ & 0x8) == 0x8;
        }

        public LeimProtobuf$Login getLogin() {
            // Reads through loginBuilder_ when it exists, so this reflects unbuilt edits made via
            // getLoginBuilder.
            return loginBuilder_ == null ? login_ : loginBuilder_.buildPartial();
        }

        public LeimProtobuf$LoginOrBuilder getLoginOrBuilder() {
            return loginBuilder_ == null ? login_ : loginBuilder_;
        }

        public Builder setLogin(LeimProtobuf$Login value) {
            if (value == null) {
                throw new NullPointerException();
            }
            login_ = value;
            loginBuilder_ = null;
            bitField0_ |= 0x8;
            onChanged();
            return this;
        }

        public Builder setLogin(LeimProtobuf$Login.Builder builderForValue) {
            // build on the argument enforces that Login's own required fields are present before
            // it is stored.
            return setLogin(builderForValue.build());
        }

        public Builder mergeLogin(LeimProtobuf$Login value) {
            // For example, if login already holds a non-default value and the argument sets one
            // other subfield, the result keeps the old subfields and adds or overwrites that one.
            // If login is absent, the argument is stored as it is.
            if (hasLogin() && getLogin() != LeimProtobuf$Login.getDefaultInstance()) {
                login_ = LeimProtobuf$Login.newBuilder(getLogin()).mergeFrom(value).buildPartial();
            } else {
                login_ = value;
            }
            loginBuilder_ = null;
            bitField0_ |= 0x8;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Login.Builder getLoginBuilder() {
            // The child builder starts from login_, so edits continue from the current value
            // rather than from an empty Login.
            if (loginBuilder_ == null) {
                loginBuilder_ = LeimProtobuf$Login.newBuilder(login_);
            }
            bitField0_ |= 0x8;
            onChanged();
            return loginBuilder_;
        }

        public Builder clearLogin() {
            login_ = LeimProtobuf$Login.getDefaultInstance();
            loginBuilder_ = null;
            // bitField0_ &= ~0x8 clears only login's bit: for example, 0xF becomes 0x7, leaving
            // msgType, cmToken and chat present.
            bitField0_ &= ~0x8;
            onChanged();
            return this;
        }

        public boolean hasLoginAck() {
            return (bitField0_ & 0x10) == 0x10;
        }

        public LeimProtobuf$LoginAck getLoginAck() {
            return loginAckBuilder_ == null ? loginAck_ : loginAckBuilder_.buildPartial();
        }

        public LeimProtobuf$LoginAckOrBuilder getLoginAckOrBuilder() {
            return loginAckBuilder_ == null ? loginAck_ : loginAckBuilder_;
        }

        public Builder setLoginAck(LeimProtobuf$LoginAck value) {
            if (value == null) {
                throw new NullPointerException();
            }
            loginAck_ = value;
            loginAckBuilder_ = null;
            bitField0_ |= 0x10;
            onChanged();
            return this;
        }

        public Builder setLoginAck(LeimProtobuf$LoginAck.Builder builderForValue) {
            return setLoginAck(builderForValue.build());
        }

        public Builder mergeLoginAck(LeimProtobuf$LoginAck value) {
            // A present but default-identity loginAck is replaced rather than merged, which gives
            // the same result because there is nothing to keep.
            if (hasLoginAck() && getLoginAck() != LeimProtobuf$LoginAck.getDefaultInstance()) {
                loginAck_ = LeimProtobuf$LoginAck.newBuilder(getLoginAck()).mergeFrom(value).buildPartial();
            } else {
                loginAck_ = value;
            }
            loginAckBuilder_ = null;
            bitField0_ |= 0x10;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$LoginAck.Builder getLoginAckBuilder() {
            if (loginAckBuilder_ == null) {
                // Later setLoginAck or clearLoginAck calls drop this child builder, so a reference
                // kept by the caller then stops affecting the result.
                loginAckBuilder_ = LeimProtobuf$LoginAck.newBuilder(loginAck_);
            }
            bitField0_ |= 0x10;
            onChanged();
            return loginAckBuilder_;
        }

        public Builder clearLoginAck() {
            loginAck_ = LeimProtobuf$LoginAck.getDefaultInstance();
            loginAckBuilder_ = null;
            bitField0_ &= ~0x10;
            onChanged();
            return this;
        }

        public boolean hasOfflineChat() {
            return (bitField0_ & 0x20) == 0x20;
        }

        public LeimProtobuf$OfflineChat getOfflineChat() {
            return offlineChatBuilder_ == null ? offlineChat_ : offlineChatBuilder_.buildPartial();
        }

        public LeimProtobuf$OfflineChatOrBuilder getOfflineChatOrBuilder() {
            return offlineChatBuilder_ == null ? offlineChat_ : offlineChatBuilder_;
        }

        public Builder setOfflineChat(LeimProtobuf$OfflineChat value) {
            if (value == null) {
                throw new NullPointerException();
            }
            offlineChat_ = value;
            offlineChatBuilder_ = null;
            bitField0_ |= 0x20;
            onChanged();
            return this;
        }

        public Builder setOfflineChat(LeimProtobuf$OfflineChat.Builder builderForValue) {
            return setOfflineChat(builderForValue.build());
        }

        public Builder mergeOfflineChat(LeimProtobuf$OfflineChat value) {
            // Same merge rule as the other sub-messages: merge into a present non-default value,
            // otherwise replace. The child builder is discarded afterwards.
            if (hasOfflineChat() && getOfflineChat() != LeimProtobuf$OfflineChat.getDefaultInstance()) {
                offlineChat_ = LeimProtobuf$OfflineChat.newBuilder(getOfflineChat()).mergeFrom(value).buildPartial();
            } else {
                offlineChat_ = value;
            }
            offlineChatBuilder_ = null;
            bitField0_ |= 0x20;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$OfflineChat.Builder getOfflineChatBuilder() {
            if (offlineChatBuilder_ == null) {
                // Creates the offlineChat child builder once. The presence bit 0x20 is set on
                // every call, not only the first.
                offlineChatBuilder_ = LeimProtobuf$OfflineChat.newBuilder(offlineChat_);
            }
            bitField0_ |= 0x20;
            onChanged();
            return offlineChatBuilder_;
        }

        public Builder clearOfflineChat() {
            offlineChat_ = LeimProtobuf$OfflineChat.getDefaultInstance();
            offlineChatBuilder_ = null;
            bitField0_ &= ~0x20;
            onChanged();
            return this;
        }

        public boolean hasAck() {
            return (bitField0_ & 0x40) == 0x40;
        }

        public LeimProtobuf$Ack getAck() {
            return ackBuilder_ == null ? ack_ : ackBuilder_.buildPartial();
        }

        public LeimProtobuf$AckOrBuilder getAckOrBuilder() {
            return ackBuilder_ == null ? ack_ : ackBuilder_;
        }

        public Builder setAck(LeimProtobuf$Ack value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ack_ = value;
            ackBuilder_ = null;
            bitField0_ |= 0x40;
            onChanged();
            return this;
        }

        public Builder setAck(LeimProtobuf$Ack.Builder builderForValue) {
            return setAck(builderForValue.build());
        }

        public Builder mergeAck(LeimProtobuf$Ack value) {
            // Reads the current value through getAck, so edits pending in ackBuilder_ are merged
            // in before the child builder is dropped.
            if (hasAck() && getAck() != LeimProtobuf$Ack.getDefaultInstance()) {
                ack_ = LeimProtobuf$Ack.newBuilder(getAck()).mergeFrom(value).buildPartial();
            } else {
                ack_ = value;
            }
            ackBuilder_ = null;
            bitField0_ |= 0x40;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Ack.Builder getAckBuilder() {
            if (ackBuilder_ == null) {
                ackBuilder_ = LeimProtobuf$Ack.newBuilder(ack_);
            }
            bitField0_ |= 0x40;
            onChanged();
            return ackBuilder_;
        }

        public Builder clearAck() {
            ack_ = LeimProtobuf$Ack.getDefaultInstance();
            ackBuilder_ = null;
            // Clears bit 0x40 only; for example, 0x7F becomes 0x3F.
            bitField0_ &= ~0x40;
            onChanged();
            return this;
        }

        public boolean hasGet() {
            return (bitField0_ & 0x80) == 0x80;
        }

        public LeimProtobuf$Get getGet() {
            // The getter names here come from the field name get. getBuilder_ is the child builder
            // for that field, not a general builder accessor.
            return getBuilder_ == null ? get_ : getBuilder_.buildPartial();
        }

        public LeimProtobuf$GetOrBuilder getGetOrBuilder() {
            return getBuilder_ == null ? get_ : getBuilder_;
        }

        public Builder setGet(LeimProtobuf$Get value) {
            if (value == null) {
                throw new NullPointerException();
            }
            get_ = value;
            getBuilder_ = null;
            bitField0_ |= 0x80;
            onChanged();
            return this;
        }

        public Builder setGet(LeimProtobuf$Get.Builder builderForValue) {
            return setGet(builderForValue.build());
        }

        public Builder mergeGet(LeimProtobuf$Get value) {
            if (hasGet() && getGet() != LeimProtobuf$Get.getDefaultInstance()) {
                get_ = LeimProtobuf$Get.newBuilder(getGet()).mergeFrom(value).buildPartial();
            } else {
                get_ = value;
            }
            getBuilder_ = null;
            bitField0_ |= 0x80;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Get.Builder getGetBuilder() {
            if (getBuilder_ == null) {
                // Creates the get field's child builder from get_ once. Later calls hand back the
                // same instance.
                getBuilder_ = LeimProtobuf$Get.newBuilder(get_);
            }
            bitField0_ |= 0x80;
            onChanged();
            return getBuilder_;
        }

        public Builder clearGet() {
            get_ = LeimProtobuf$Get.getDefaultInstance();
            getBuilder_ = null;
            bitField0_ &= ~0x80;
            onChanged();
            return this;
        }

        public boolean hasSet() {
            return (bitField0_ & 0x100) == 0x100;
        }

        public LeimProtobuf$Set getSet() {
            return setBuilder_ == null ? set_ : setBuilder_.buildPartial();
        }

        public LeimProtobuf$SetOrBuilder getSetOrBuilder() {
            return setBuilder_ == null ? set_ : setBuilder_;
        }

        public Builder setSet(LeimProtobuf$Set value) {
            if (value == null) {
                throw new NullPointerException();
            }
            set_ = value;
            setBuilder_ = null;
            bitField0_ |= 0x100;
            onChanged();
            return this;
        }

        public Builder setSet(LeimProtobuf$Set.Builder builderForValue) {
            return setSet(builderForValue.build());
        }

        public Builder mergeSet(LeimProtobuf$Set value) {
            // Merges into a present non-default set value; otherwise the argument replaces it.
            if (hasSet() && getSet() != LeimProtobuf$Set.getDefaultInstance()) {
                set_ = LeimProtobuf$Set.newBuilder(getSet()).mergeFrom(value).buildPartial();
            } else {
                set_ = value;
            }
            setBuilder_ = null;
            bitField0_ |= 0x100;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Set.Builder getSetBuilder() {
            if (setBuilder_ == null) {
                // setBuilder_ is the child builder of the field named set, created from set_ on
                // the first call.
                setBuilder_ = LeimProtobuf$Set.newBuilder(set_);
            }
            bitField0_ |= 0x100;
            onChanged();
            return setBuilder_;
        }

        public Builder clearSet() {
            set_ = LeimProtobuf$Set.getDefaultInstance();
            setBuilder_ = null;
            bitField0_ &= ~0x100;
            onChanged();
            return this;
        }

        public boolean hasResult() {
            return (bitField0_ & 0x200) == 0x200;
        }

        public LeimProtobuf$Result getResult() {
            return resultBuilder_ == null ? result_ : resultBuilder_.buildPartial();
        }

        public LeimProtobuf$ResultOrBuilder getResultOrBuilder() {
            return resultBuilder_ == null ? result_ : resultBuilder_;
        }

        public Builder setResult(LeimProtobuf$Result value) {
            if (value == null) {
                throw new NullPointerException();
            }
            result_ = value;
            resultBuilder_ = null;
            bitField0_ |= 0x200;
            onChanged();
            return this;
        }

        public Builder setResult(LeimProtobuf$Result.Builder builderForValue) {
            return setResult(builderForValue.build());
        }

        public Builder mergeResult(LeimProtobuf$Result value) {
            if (hasResult() && getResult() != LeimProtobuf$Result.getDefaultInstance()) {
                // Merges the argument into a present non-default result. The merged Result is
                // built partially, so missing required subfields surface only at build.
                result_ = LeimProtobuf$Result.newBuilder(getResult()).mergeFrom(value).buildPartial();
            } else {
                result_ = value;
            }
            resultBuilder_ = null;
            bitField0_ |= 0x200;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Result.Builder getResultBuilder() {
            if (resultBuilder_ == null) {
                resultBuilder_ = LeimProtobuf$Result.newBuilder(result_);
            }
            bitField0_ |= 0x200;
            onChanged();
            return resultBuilder_;
        }

        public Builder clearResult() {
            result_ = LeimProtobuf$Result.getDefaultInstance();
            resultBuilder_ = null;
            // Clears bit 0x200 only; for example, 0x3FF becomes 0x1FF.
            bitField0_ &= ~0x200;
            onChanged();
            return this;
        }

        public boolean hasHistoryChat() {
            return (bitField0_ & 0x400) == 0x400;
        }

        public LeimProtobuf$HistoryChat getHistoryChat() {
            return historyChatBuilder_ == null ? historyChat_ : historyChatBuilder_.buildPartial();
        }

        public LeimProtobuf$HistoryChatOrBuilder getHistoryChatOrBuilder() {
            return historyChatBuilder_ == null ? historyChat_ : historyChatBuilder_;
        }

        public Builder setHistoryChat(LeimProtobuf$HistoryChat value) {
            if (value == null) {
                throw new NullPointerException();
            }
            historyChat_ = value;
            historyChatBuilder_ = null;
            bitField0_ |= 0x400;
            onChanged();
            return this;
        }

        public Builder setHistoryChat(LeimProtobuf$HistoryChat.Builder builderForValue) {
            return setHistoryChat(builderForValue.build());
        }

        public Builder mergeHistoryChat(LeimProtobuf$HistoryChat value) {
            // historyChat is field 12 but bit 0x400. The merge and presence logic go by the bit,
            // while serialization uses the field number.
            if (hasHistoryChat() && getHistoryChat() != LeimProtobuf$HistoryChat.getDefaultInstance()) {
                historyChat_ = LeimProtobuf$HistoryChat.newBuilder(getHistoryChat()).mergeFrom(value).buildPartial();
            } else {
                historyChat_ = value;
            }
            historyChatBuilder_ = null;
            bitField0_ |= 0x400;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$HistoryChat.Builder getHistoryChatBuilder() {
            if (historyChatBuilder_ == null) {
                historyChatBuilder_ = LeimProtobuf$HistoryChat.newBuilder(historyChat_);
            }
            bitField0_ |= 0x400;
            onChanged();
            return historyChatBuilder_;
        }

        public Builder clearHistoryChat() {
            historyChat_ = LeimProtobuf$HistoryChat.getDefaultInstance();
            historyChatBuilder_ = null;
            bitField0_ &= ~0x400;
            onChanged();
            return this;
        }

        public boolean hasHistoryChatAck() {
            return (bitField0_ & 0x800) == 0x800;
        }

        public LeimProtobuf$HistoryChatAck getHistoryChatAck() {
            return historyChatAckBuilder_ == null ? historyChatAck_ : historyChatAckBuilder_.buildPartial();
        }

        public LeimProtobuf$HistoryChatAckOrBuilder getHistoryChatAckOrBuilder() {
            return historyChatAckBuilder_ == null ? historyChatAck_ : historyChatAckBuilder_;
        }

        public Builder setHistoryChatAck(LeimProtobuf$HistoryChatAck value) {
            if (value == null) {
                throw new NullPointerException();
            }
            historyChatAck_ = value;
            historyChatAckBuilder_ = null;
            bitField0_ |= 0x800;
            onChanged();
            return this;
        }

        public Builder setHistoryChatAck(LeimProtobuf$HistoryChatAck.Builder builderForValue) {
            return setHistoryChatAck(builderForValue.build());
        }

        public Builder mergeHistoryChatAck(LeimProtobuf$HistoryChatAck value) {
            if (hasHistoryChatAck() && getHistoryChatAck() != LeimProtobuf$HistoryChatAck.getDefaultInstance()) {
                // Same merge rule as the other sub-messages, applied to bit 0x800 and field 13.
                historyChatAck_ = LeimProtobuf$HistoryChatAck.newBuilder(getHistoryChatAck()).mergeFrom(value).buildPartial();
            } else {
                historyChatAck_ = value;
            }
            historyChatAckBuilder_ = null;
            bitField0_ |= 0x800;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$HistoryChatAck.Builder getHistoryChatAckBuilder() {
            if (historyChatAckBuilder_ == null) {
                historyChatAckBuilder_ = LeimProtobuf$HistoryChatAck.newBuilder(historyChatAck_);
            }
            bitField0_ |= 0x800;
            onChanged();
            return historyChatAckBuilder_;
        }

        public Builder clearHistoryChatAck() {
            historyChatAck_ = LeimProtobuf$HistoryChatAck.getDefaultInstance();
            historyChatAckBuilder_ = null;
            bitField0_ &= ~0x800;
            onChanged();
            return this;
        }

        public boolean hasPresence() {
            return (bitField0_ & 0x1000) == 0x1000;
        }

        public LeimProtobuf$Presence getPresence() {
            return presenceBuilder_ == null ? presence_ : presenceBuilder_.buildPartial();
        }

        public LeimProtobuf$PresenceOrBuilder getPresenceOrBuilder() {
            return presenceBuilder_ == null ? presence_ : presenceBuilder_;
        }

        public Builder setPresence(LeimProtobuf$Presence value) {
            if (value == null) {
                throw new NullPointerException();
            }
            presence_ = value;
            presenceBuilder_ = null;
            bitField0_ |= 0x1000;
            onChanged();
            return this;
        }

        public Builder setPresence(LeimProtobuf$Presence.Builder builderForValue) {
            return setPresence(builderForValue.build());
        }

        public Builder mergePresence(LeimProtobuf$Presence value) {
            // Merges into a present non-default presence value, otherwise replaces it, and then
            // drops presenceBuilder_.
            if (hasPresence() && getPresence() != LeimProtobuf$Presence.getDefaultInstance()) {
                presence_ = LeimProtobuf$Presence.newBuilder(getPresence()).mergeFrom(value).buildPartial();
            } else {
                presence_ = value;
            }
            presenceBuilder_ = null;
            bitField0_ |= 0x1000;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Presence.Builder getPresenceBuilder() {
            if (presenceBuilder_ == null) {
                presenceBuilder_ = LeimProtobuf$Presence.newBuilder(presence_);
            }
            bitField0_ |= 0x1000;
            onChanged();
            return presenceBuilder_;
        }

        public Builder clearPresence() {
            presence_ = LeimProtobuf$Presence.getDefaultInstance();
            presenceBuilder_ = null;
            bitField0_ &= ~0x1000;
            onChanged();
            return this;
        }

        public boolean hasCm2Sresponse() {
            return (bitField0_ & 0x2000) == 0x2000;
        }

        public LeimProtobuf$Cm2sresponse getCm2Sresponse() {
            return cm2SresponseBuilder_ == null ? cm2Sresponse_ : cm2SresponseBuilder_.buildPartial();
        }

        public LeimProtobuf$Cm2sresponseOrBuilder getCm2SresponseOrBuilder() {
            return cm2SresponseBuilder_ == null ? cm2Sresponse_ : cm2SresponseBuilder_;
        }

        public Builder setCm2Sresponse(LeimProtobuf$Cm2sresponse value) {
            if (value == null) {
                throw new NullPointerException();
            }
            cm2Sresponse_ = value;
            cm2SresponseBuilder_ = null;
            bitField0_ |= 0x2000;
            onChanged();
            return this;
        }

        public Builder setCm2Sresponse(LeimProtobuf$Cm2sresponse.Builder builderForValue) {
            return setCm2Sresponse(builderForValue.build());
        }

        public Builder mergeCm2Sresponse(LeimProtobuf$Cm2sresponse value) {
            // The same merge rule applies to the highest field, number 16 under bit 0x2000.
            if (hasCm2Sresponse() && getCm2Sresponse() != LeimProtobuf$Cm2sresponse.getDefaultInstance()) {
                cm2Sresponse_ = LeimProtobuf$Cm2sresponse.newBuilder(getCm2Sresponse()).mergeFrom(value).buildPartial();
            } else {
                cm2Sresponse_ = value;
            }
            cm2SresponseBuilder_ = null;
            bitField0_ |= 0x2000;
            onChanged();
            return this;
        }

        /** The field's own builder: what is set on it is part of the message this builder builds. */
        public LeimProtobuf$Cm2sresponse.Builder getCm2SresponseBuilder() {
            if (cm2SresponseBuilder_ == null) {
                // The child builder for field 16 is created once from cm2Sresponse_. Every call
                // marks the field present.
                cm2SresponseBuilder_ = LeimProtobuf$Cm2sresponse.newBuilder(cm2Sresponse_);
            }
            bitField0_ |= 0x2000;
            onChanged();
            return cm2SresponseBuilder_;
        }

        public Builder clearCm2Sresponse() {
            cm2Sresponse_ = LeimProtobuf$Cm2sresponse.getDefaultInstance();
            cm2SresponseBuilder_ = null;
            // Clears bit 0x2000 with &= ~0x2000, which leaves the other thirteen presence bits as
            // they were.
            bitField0_ &= ~0x2000;
            onChanged();
            return this;
        }
    }
}
