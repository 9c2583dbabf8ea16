/*
 * Represents one chat record with eleven optional or required fields: three numeric ids or
 * counters, a timestamp, and seven text fields. It reads and writes that record in the protobuf
 * wire format. Parsing goes through PARSER into a private constructor that reads tags until end of
 * input, stores each known field and sets its presence bit in bitField0_. Everything else goes
 * into an UnknownFieldSet. The nested Builder holds the same fields and presence bits;
 * buildPartial copies them into a new immutable message, and build also checks that msgID, from,
 * to and body are present. Text fields are stored as Object, holding either a String or a
 * ByteString, and the getters convert between the two lazily and cache the result.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import com.google.protobuf.AbstractParser;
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

public final class LeimProtobuf$Chat extends GeneratedMessage
		implements LeimProtobuf$ChatOrBuilder {
	// Use newBuilder() to construct.
	private LeimProtobuf$Chat(GeneratedMessage.Builder<?> builder) {
		// Takes over the unknown fields collected by the builder, so fields this type does not
		// know survive a build and are written back out by writeTo.
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Used only for the shared default instance; the flag is ignored, and the fields stay unset
	 * until the static block calls initFields.
	 */
	private LeimProtobuf$Chat(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Shared empty message: no presence bits set, numbers zero and text fields "".
	 * Builder.mergeFrom compares against it by identity to skip work.
	 */
	private static final LeimProtobuf$Chat defaultInstance;

	public static LeimProtobuf$Chat getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public LeimProtobuf$Chat getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Decoding constructor behind PARSER. initFields runs first, so every field absent from the
	 * input keeps its default instead of being null.
	 */
	private LeimProtobuf$Chat(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at the end of the input, which ends the loop below; any other
				// tag is field number shifted left by three, ORed with the wire type.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// Unrecognised tags are kept in unknownFields rather than dropped; a false
					// result (an end-group tag) stops parsing the same way as end of input.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
				case 8: {
					bitField0_ |= 0x00000001;
					msgID_ = input.readInt32();
					break;
				}
				// Tag 18 is field 2 with wire type 2 (2 << 3 | 2), length-delimited. The raw bytes
				// are stored without decoding; getFrom turns them into text only when first asked.
				case 18: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000002;
					from_ = bs;
					break;
				}
				case 26: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000004;
					to_ = bs;
					break;
				}
				case 34: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000008;
					body_ = bs;
					break;
				}
				// Tag 40 is field 5 as a varint (5 << 3 | 0), read as an unsigned 32-bit value
				// into a Java int.
				case 40: {
					bitField0_ |= 0x00000010;
					ack_ = input.readUInt32();
					break;
				}
				case 50: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000020;
					ext_ = bs;
					break;
				}
				// Tag 56 is field 7 as a varint (7 << 3 | 0), read as a signed 64-bit value.
				case 56: {
					bitField0_ |= 0x00000040;
					createTime_ = input.readInt64();
					break;
				}
				case 64: {
					bitField0_ |= 0x00000080;
					sendCount_ = input.readUInt32();
					break;
				}
				case 74: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000100;
					bodyType_ = bs;
					break;
				}
				case 82: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000200;
					sessionId_ = bs;
					break;
				}
				case 90: {
					ByteString bs = input.readBytes();
					bitField0_ |= 0x00000400;
					msgGroup_ = bs;
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches this partly filled message, so a caller such as Builder.mergeFrom can still
			// merge the fields read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so the final unknownFields field is always
			// assigned, including on the half-built message carried by the exception.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return LeimProtobuf.internal_static_Chat_descriptor;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return LeimProtobuf.internal_static_Chat_fieldAccessorTable
				.ensureFieldAccessorsInitialized(LeimProtobuf$Chat.class,
						LeimProtobuf$Chat.Builder.class);
	}

	/**
	 * Single entry point for all the static parseFrom and parseDelimitedFrom methods below and for
	 * Builder.mergeFrom; it only builds the partial message and does not check required fields
	 * itself.
	 */
	public static Parser<LeimProtobuf$Chat> PARSER = new AbstractParser<LeimProtobuf$Chat>() {
		public LeimProtobuf$Chat parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new LeimProtobuf$Chat(input, extensionRegistry);
		}
	};

	@Override
	public Parser<LeimProtobuf$Chat> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence bits: field number n uses bit 1 << (n - 1). For example, sessionId (field 10) is
	 * 0x200 and msgGroup (field 11) is 0x400. A getter returns the stored value whether or not the
	 * bit is set; only has* reads the bit.
	 */
	int bitField0_;
	public static final int MSGID_FIELD_NUMBER = 1;
	int msgID_;

	@Override
	public boolean hasMsgID() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public int getMsgID() {
		return msgID_;
	}

	public static final int FROM_FIELD_NUMBER = 2;
	Object from_;

	@Override
	public boolean hasFrom() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * On first read of parsed bytes this decodes them as UTF-8. The String replaces the bytes only
	 * when they are valid UTF-8, so invalid input keeps its original bytes for re-serialization
	 * and is decoded again on each call.
	 */
	@Override
	public String getFrom() {
		Object ref = from_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				from_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getFromBytes() {
		Object ref = from_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			from_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int TO_FIELD_NUMBER = 3;
	Object to_;

	@Override
	public boolean hasTo() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	@Override
	public String getTo() {
		// Same lazy String/ByteString caching as getFrom, applied to field 3.
		Object ref = to_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				to_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getToBytes() {
		Object ref = to_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			to_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int BODY_FIELD_NUMBER = 4;
	Object body_;

	@Override
	public boolean hasBody() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	@Override
	public String getBody() {
		// Same lazy decoding as getFrom; body is one of the four fields isInitialized requires.
		Object ref = body_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				body_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getBodyBytes() {
		Object ref = body_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			body_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ACK_FIELD_NUMBER = 5;
	int ack_;

	@Override
	public boolean hasAck() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	@Override
	public int getAck() {
		return ack_;
	}

	public static final int EXT_FIELD_NUMBER = 6;
	Object ext_;

	@Override
	public boolean hasExt() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	@Override
	public String getExt() {
		// Same lazy decoding as getFrom, for optional field 6.
		Object ref = ext_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				ext_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getExtBytes() {
		Object ref = ext_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			ext_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int CREATETIME_FIELD_NUMBER = 7;
	long createTime_;

	@Override
	public boolean hasCreateTime() {
		return ((bitField0_ & 0x00000040) == 0x00000040);
	}

	@Override
	public long getCreateTime() {
		return createTime_;
	}

	public static final int SENDCOUNT_FIELD_NUMBER = 8;
	int sendCount_;

	@Override
	public boolean hasSendCount() {
		return ((bitField0_ & 0x00000080) == 0x00000080);
	}

	@Override
	public int getSendCount() {
		return sendCount_;
	}

	public static final int BODYTYPE_FIELD_NUMBER = 9;
	Object bodyType_;

	@Override
	public boolean hasBodyType() {
		return ((bitField0_ & 0x00000100) == 0x00000100);
	}

	@Override
	public String getBodyType() {
		// Same caching as getFrom for field 9.
		Object ref = bodyType_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				bodyType_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getBodyTypeBytes() {
		Object ref = bodyType_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			bodyType_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int SESSIONID_FIELD_NUMBER = 10;
	Object sessionId_;

	@Override
	public boolean hasSessionId() {
		return ((bitField0_ & 0x00000200) == 0x00000200);
	}

	@Override
	public String getSessionId() {
		// Same caching as getFrom for field 10.
		Object ref = sessionId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				sessionId_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getSessionIdBytes() {
		Object ref = sessionId_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			sessionId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int MSGGROUP_FIELD_NUMBER = 11;
	Object msgGroup_;

	@Override
	public boolean hasMsgGroup() {
		return ((bitField0_ & 0x00000400) == 0x00000400);
	}

	@Override
	public String getMsgGroup() {
		// Same caching as getFrom for field 11, the last field.
		Object ref = msgGroup_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				msgGroup_ = s;
			}
			return s;
		}
	}

	@Override
	public ByteString getMsgGroupBytes() {
		Object ref = msgGroup_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			msgGroup_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Defaults for absent fields: zero for numbers and "" for text, so getters on a message
	 * without a field never return null.
	 */
	private void initFields() {
		msgID_ = 0;
		from_ = "";
		to_ = "";
		body_ = "";
		ack_ = 0;
		ext_ = "";
		createTime_ = 0L;
		sendCount_ = 0;
		bodyType_ = "";
		sessionId_ = "";
		msgGroup_ = "";
	}

	/**
	 * Cache of the required-field check: -1 not yet computed, 0 missing a field, 1 complete. It
	 * can be cached because the message's presence bits do not change after construction.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Exactly four fields are required: msgID, from, to and body. A message with msgID and
		// from but no to fails here and caches 0.
		if (!hasMsgID()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasFrom()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTo()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasBody()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// On its first call this computes and memoizes the size. Its calls to the get*Bytes
		// methods also swap String fields to their ByteString form, so the writes below reuse
		// those bytes.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// msgID is written as int32, so a negative value is sign-extended and takes ten bytes
			// plus the tag; ack and sendCount use uint32 and take at most five.
			output.writeInt32(1, msgID_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getFromBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getToBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeBytes(4, getBodyBytes());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeUInt32(5, ack_);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeBytes(6, getExtBytes());
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			output.writeInt64(7, createTime_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			output.writeUInt32(8, sendCount_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			output.writeBytes(9, getBodyTypeBytes());
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			output.writeBytes(10, getSessionIdBytes());
		}
		if (((bitField0_ & 0x00000400) == 0x00000400)) {
			output.writeBytes(11, getMsgGroupBytes());
		}
		// Unknown fields captured during parsing are appended after the known ones, so a
		// parse-then-write round trip keeps them.
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means not yet computed. Because the fields are fixed after building, the first result is
	 * reused by every later call.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Tag plus varint. For example, msgID 5 costs 1 tag byte and 1 value byte, adding 2.
			size += CodedOutputStream.computeInt32Size(1, msgID_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// For text fields this adds the tag byte, a varint length and the UTF-8 bytes. For
			// example, from "abc" adds 1 + 1 + 3 = 5.
			size += CodedOutputStream.computeBytesSize(2, getFromBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getToBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeBytesSize(4, getBodyBytes());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeUInt32Size(5, ack_);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(6, getExtBytes());
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeInt64Size(7, createTime_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			size += CodedOutputStream.computeUInt32Size(8, sendCount_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			size += CodedOutputStream.computeBytesSize(9, getBodyTypeBytes());
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			size += CodedOutputStream.computeBytesSize(10, getSessionIdBytes());
		}
		if (((bitField0_ & 0x00000400) == 0x00000400)) {
			size += CodedOutputStream.computeBytesSize(11, getMsgGroupBytes());
		}
		// Includes the preserved unknown fields so the total matches what writeTo emits.
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Java serialization of this message is handed to the base class's replacement object rather
	 * than writing these fields directly.
	 */
	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * These parseFrom overloads all go through PARSER. Unlike the partial parse, the library's
	 * parseFrom also rejects a result missing any of the four required fields.
	 */
	public static LeimProtobuf$Chat parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LeimProtobuf$Chat parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LeimProtobuf$Chat parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LeimProtobuf$Chat parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LeimProtobuf$Chat parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static LeimProtobuf$Chat parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix and then that many bytes, so several records can share one
	 * stream; at a clean end of stream the library returns null instead of throwing.
	 */
	public static LeimProtobuf$Chat parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static LeimProtobuf$Chat parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static LeimProtobuf$Chat parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static LeimProtobuf$Chat parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Builders start with every presence bit clear and the same defaults as initFields.
	 */
	public static LeimProtobuf$Chat.Builder newBuilder() {
		return LeimProtobuf$Chat.Builder.create();
	}

	@Override
	public LeimProtobuf$Chat.Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies only the fields the prototype has set, plus its unknown fields, through mergeFrom.
	 */
	public static LeimProtobuf$Chat.Builder newBuilder(LeimProtobuf$Chat prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public LeimProtobuf$Chat.Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected LeimProtobuf$Chat.Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		return new LeimProtobuf$Chat.Builder(parent);
	}

	static {
		// The default instance is created with the non-initialising constructor, so initFields
		// must follow before anything reads its fields.
		defaultInstance = new LeimProtobuf$Chat(true);
		defaultInstance.initFields();

	}

    /**
     * Builder of Chat (protobuf 2.x generated style): holds each field and its presence bit, in field order,
     * and builds the immutable message.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements LeimProtobuf$ChatOrBuilder {
        /**
         * Same bit layout as the message's bitField0_: field n uses bit 1 << (n - 1).
         */
        private int bitField0_;
        private int msgID_ = 0;
        private Object from_ = "";
        private Object to_ = "";
        private Object body_ = "";
        private int ack_ = 0;
        private Object ext_ = "";
        private long createTime_ = 0L;
        private int sendCount_ = 0;
        private Object bodyType_ = "";
        private Object sessionId_ = "";
        private Object msgGroup_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static Builder create() {
            return new Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LeimProtobuf.internal_static_Chat_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LeimProtobuf.internal_static_Chat_fieldAccessorTable.ensureFieldAccessorsInitialized(LeimProtobuf$Chat.class, Builder.class);
        }

        /**
         * Resets every value to its default and clears all presence bits, so hasX is false for
         * every field afterwards.
         */
        @Override
        public Builder clear() {
            super.clear();
            msgID_ = 0;
            from_ = "";
            to_ = "";
            body_ = "";
            ack_ = 0;
            ext_ = "";
            createTime_ = 0L;
            sendCount_ = 0;
            bodyType_ = "";
            sessionId_ = "";
            msgGroup_ = "";
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            // Takes a snapshot with buildPartial, so missing required fields do not throw, and
            // merges it into a fresh builder; text fields share the same immutable String or
            // ByteString references.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LeimProtobuf.internal_static_Chat_descriptor;
        }

        @Override
        public LeimProtobuf$Chat getDefaultInstanceForType() {
            return LeimProtobuf$Chat.getDefaultInstance();
        }

        @Override
        public LeimProtobuf$Chat build() {
            // Throws UninitializedMessageException when msgID, from, to or body was never set;
            // buildPartial skips this check.
            LeimProtobuf$Chat result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeimProtobuf$Chat buildPartial() {
            // Every value is copied whether its bit is set or not, and only set bits are carried
            // over. For example, a builder with msgID and body set has fromBits 0x9 and gives the
            // message bitField0_ 0x9.
            LeimProtobuf$Chat result = new LeimProtobuf$Chat(this);
            int fromBits = bitField0_;
            int toBits = 0;
            if ((fromBits & 0x1) == 0x1) {
                toBits |= 0x1;
            }
            result.msgID_ = msgID_;
            if ((fromBits & 0x2) == 0x2) {
                toBits |= 0x2;
            }
            result.from_ = from_;
            if ((fromBits & 0x4) == 0x4) {
                toBits |= 0x4;
            }
            result.to_ = to_;
            if ((fromBits & 0x8) == 0x8) {
                toBits |= 0x8;
            }
            result.body_ = body_;
            if ((fromBits & 0x10) == 0x10) {
                toBits |= 0x10;
            }
            result.ack_ = ack_;
            if ((fromBits & 0x20) == 0x20) {
                toBits |= 0x20;
            }
            result.ext_ = ext_;
            if ((fromBits & 0x40) == 0x40) {
                toBits |= 0x40;
            }
            result.createTime_ = createTime_;
            if ((fromBits & 0x80) == 0x80) {
                toBits |= 0x80;
            }
            result.sendCount_ = sendCount_;
            if ((fromBits & 0x100) == 0x100) {
                toBits |= 0x100;
            }
            result.bodyType_ = bodyType_;
            if ((fromBits & 0x200) == 0x200) {
                toBits |= 0x200;
            }
            result.sessionId_ = sessionId_;
            if ((fromBits & 0x400) == 0x400) {
                toBits |= 0x400;
            }
            result.msgGroup_ = msgGroup_;
            result.bitField0_ = toBits;
            // Notifies the base builder that a message was built from its state.
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the direct field-by-field path; any other Message
            // goes through the base class's descriptor-based merge.
            if (other instanceof LeimProtobuf$Chat) {
                return mergeFrom((LeimProtobuf$Chat) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeimProtobuf$Chat other) {
            // An identity check against the empty default skips work, since merging it would
            // change nothing.
            if (other == LeimProtobuf$Chat.getDefaultInstance()) {
                return this;
            }
            if (other.hasMsgID()) {
                setMsgID(other.getMsgID());
            }
            if (other.hasFrom()) {
                // Copies the raw stored object, String or ByteString, without decoding, then sets
                // the bit and reports the change; numeric fields go through their setters, which
                // do the same.
                from_ = other.from_;
                bitField0_ |= 0x2;
                onChanged();
            }
            if (other.hasTo()) {
                to_ = other.to_;
                bitField0_ |= 0x4;
                onChanged();
            }
            if (other.hasBody()) {
                body_ = other.body_;
                bitField0_ |= 0x8;
                onChanged();
            }
            if (other.hasAck()) {
                setAck(other.getAck());
            }
            if (other.hasExt()) {
                ext_ = other.ext_;
                bitField0_ |= 0x20;
                onChanged();
            }
            if (other.hasCreateTime()) {
                setCreateTime(other.getCreateTime());
            }
            if (other.hasSendCount()) {
                setSendCount(other.getSendCount());
            }
            if (other.hasBodyType()) {
                bodyType_ = other.bodyType_;
                bitField0_ |= 0x100;
                onChanged();
            }
            if (other.hasSessionId()) {
                sessionId_ = other.sessionId_;
                bitField0_ |= 0x200;
                onChanged();
            }
            if (other.hasMsgGroup()) {
                msgGroup_ = other.msgGroup_;
                bitField0_ |= 0x400;
                onChanged();
            }
            // Unknown fields from the other message are merged in as well, so they are not lost
            // when rebuilding.
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasMsgID()) {
                return false;
            }
            if (!hasFrom()) {
                return false;
            }
            if (!hasTo()) {
                return false;
            }
            if (!hasBody()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Parses a partial message and merges it in the finally block. If parsing fails part
            // way, the fields read before the error still land in this builder before the
            // exception is rethrown.
            LeimProtobuf$Chat parsedMessage = null;
            try {
                parsedMessage = LeimProtobuf$Chat.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeimProtobuf$Chat) e.getUnfinishedMessage();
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

        /**
         * Like every setter here, this sets the presence bit, so a value of 0 still counts as
         * present and is written out.
         */
        public Builder setMsgID(int value) {
            bitField0_ |= 0x1;
            msgID_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgID() {
            // Clears the bit and restores the default, so the field is neither reported present
            // nor serialized.
            bitField0_ &= ~0x1;
            msgID_ = 0;
            onChanged();
            return this;
        }

        public boolean hasFrom() {
            return (bitField0_ & 0x2) == 0x2;
        }

        public String getFrom() {
            // Unlike the message getter, this replaces the stored bytes with the decoded String
            // whether or not they were valid UTF-8; a later getFromBytes then re-encodes that
            // String.
            Object ref = from_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            from_ = s;
            return s;
        }

        public ByteString getFromBytes() {
            Object ref = from_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                from_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setFrom(String value) {
            // Null is rejected, but "" is accepted and marks the field present, which satisfies
            // the required-field check.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            from_ = value;
            onChanged();
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            from_ = value;
            onChanged();
            return this;
        }

        public Builder clearFrom() {
            bitField0_ &= ~0x2;
            // Resets to the default instance's value, which initFields makes "".
            from_ = LeimProtobuf$Chat.getDefaultInstance().getFrom();
            onChanged();
            return this;
        }

        public boolean hasTo() {
            return (bitField0_ & 0x4) == 0x4;
        }

        public String getTo() {
            Object ref = to_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            to_ = s;
            return s;
        }

        public ByteString getToBytes() {
            Object ref = to_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                to_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Setting to satisfies one of the four requirements of build; the bit is set even for "".
         */
        public Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            to_ = value;
            onChanged();
            return this;
        }

        public Builder setToBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            to_ = value;
            onChanged();
            return this;
        }

        public Builder clearTo() {
            bitField0_ &= ~0x4;
            to_ = LeimProtobuf$Chat.getDefaultInstance().getTo();
            onChanged();
            return this;
        }

        public boolean hasBody() {
            return (bitField0_ & 0x8) == 0x8;
        }

        public String getBody() {
            Object ref = body_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            body_ = s;
            return s;
        }

        public ByteString getBodyBytes() {
            Object ref = body_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                body_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Body is required as well, so build throws until this or setBodyBytes has been called.
         */
        public Builder setBody(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x8;
            body_ = value;
            onChanged();
            return this;
        }

        /**
         * Stores the bytes as given; decoding to text waits until getBody is called.
         */
        public Builder setBodyBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x8;
            body_ = value;
            onChanged();
            return this;
        }

        public Builder clearBody() {
            bitField0_ &= ~0x8;
            body_ = LeimProtobuf$Chat.getDefaultInstance().getBody();
            onChanged();
            return this;
        }

        public boolean hasAck() {
            return (bitField0_ & 0x10) == 0x10;
        }

        public int getAck() {
            return ack_;
        }

        /**
         * Stored as a Java int and written as uint32, so negative values are sent as their
         * unsigned 32-bit bit pattern.
         */
        public Builder setAck(int value) {
            bitField0_ |= 0x10;
            ack_ = value;
            onChanged();
            return this;
        }

        public Builder clearAck() {
            bitField0_ &= ~0x10;
            ack_ = 0;
            onChanged();
            return this;
        }

        public boolean hasExt() {
            return (bitField0_ & 0x20) == 0x20;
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
            bitField0_ |= 0x20;
            ext_ = value;
            onChanged();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x20;
            ext_ = value;
            onChanged();
            return this;
        }

        public Builder clearExt() {
            bitField0_ &= ~0x20;
            ext_ = LeimProtobuf$Chat.getDefaultInstance().getExt();
            onChanged();
            return this;
        }

        public boolean hasCreateTime() {
            return (bitField0_ & 0x40) == 0x40;
        }

        public long getCreateTime() {
            return createTime_;
        }

        /**
         * Any long is accepted; it is written as a signed 64-bit varint.
         */
        public Builder setCreateTime(long value) {
            bitField0_ |= 0x40;
            createTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearCreateTime() {
            bitField0_ &= ~0x40;
            createTime_ = 0L;
            onChanged();
            return this;
        }

        public boolean hasSendCount() {
            return (bitField0_ & 0x80) == 0x80;
        }

        public int getSendCount() {
            return sendCount_;
        }

        /**
         * Written as uint32, like ack.
         */
        public Builder setSendCount(int value) {
            bitField0_ |= 0x80;
            sendCount_ = value;
            onChanged();
            return this;
        }

        public Builder clearSendCount() {
            bitField0_ &= ~0x80;
            sendCount_ = 0;
            onChanged();
            return this;
        }

        public boolean hasBodyType() {
            return (bitField0_ & 0x100) == 0x100;
        }

        public String getBodyType() {
            Object ref = bodyType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            bodyType_ = s;
            return s;
        }

        public ByteString getBodyTypeBytes() {
            Object ref = bodyType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                bodyType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setBodyType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x100;
            bodyType_ = value;
            onChanged();
            return this;
        }

        public Builder setBodyTypeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x100;
            bodyType_ = value;
            onChanged();
            return this;
        }

        public Builder clearBodyType() {
            bitField0_ &= ~0x100;
            // The default here is "", matching initFields.
            bodyType_ = LeimProtobuf$Chat.getDefaultInstance().getBodyType();
            onChanged();
            return this;
        }

        public boolean hasSessionId() {
            return (bitField0_ & 0x200) == 0x200;
        }

        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            sessionId_ = s;
            return s;
        }

        public ByteString getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sessionId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x200;
            sessionId_ = value;
            onChanged();
            return this;
        }

        public Builder setSessionIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x200;
            sessionId_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores "" and clears bit 0x200, so sessionId is left out of writeTo and
         * getSerializedSize.
         */
        public Builder clearSessionId() {
            bitField0_ &= ~0x200;
            sessionId_ = LeimProtobuf$Chat.getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        public boolean hasMsgGroup() {
            return (bitField0_ & 0x400) == 0x400;
        }

        public String getMsgGroup() {
            Object ref = msgGroup_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            msgGroup_ = s;
            return s;
        }

        public ByteString getMsgGroupBytes() {
            Object ref = msgGroup_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msgGroup_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setMsgGroup(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x400;
            msgGroup_ = value;
            onChanged();
            return this;
        }

        /**
         * Like the other bytes setters, this stores the ByteString as given; getMsgGroup decodes
         * and caches it later.
         */
        public Builder setMsgGroupBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x400;
            msgGroup_ = value;
            onChanged();
            return this;
        }

        /**
         * Clears the last presence bit, 0x400, and restores the default "".
         */
        public Builder clearMsgGroup() {
            bitField0_ &= ~0x400;
            msgGroup_ = LeimProtobuf$Chat.getDefaultInstance().getMsgGroup();
            onChanged();
            return this;
        }
    }
}
