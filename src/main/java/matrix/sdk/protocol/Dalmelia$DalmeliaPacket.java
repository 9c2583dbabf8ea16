package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable protobuf message for one packet; only sort (field 1) is required, and every other
 * field is optional, tracked by one bit in hasBits.
 */
public final class Dalmelia$DalmeliaPacket extends GeneratedMessage implements Dalmelia$DalmeliaPacketOrBuilder {
	private static final Dalmelia$DalmeliaPacket defaultInstance;
	static {
		// The default instance is built without a builder, so each field is set by hand to its
		// proto default; callers must treat it as read-only.
		defaultInstance = new Dalmelia$DalmeliaPacket();
		defaultInstance.sort_ = 0;
		defaultInstance.callbackId_ = "";
		defaultInstance.code_ = 0;
		defaultInstance.text_ = "";
		defaultInstance.uid_ = "";
		defaultInstance.uri_ = ByteString.EMPTY;
		defaultInstance.content_ = ByteString.EMPTY;
		defaultInstance.attache_ = ByteString.EMPTY;
		defaultInstance.httpReq_ = Dalmelia$HttpReq.getDefaultInstance();
		defaultInstance.httpResp_ = Dalmelia$HttpResp.getDefaultInstance();
	}

	public static final int SORT_FIELD_NUMBER = 1;
	int sort_;
	public static final int CALLBACKID_FIELD_NUMBER = 2;
	Object callbackId_;
	public static final int CODE_FIELD_NUMBER = 3;
	int code_;
	public static final int TEXT_FIELD_NUMBER = 4;
	Object text_;
	public static final int UID_FIELD_NUMBER = 28;
	Object uid_;
	public static final int URI_FIELD_NUMBER = 29;
	ByteString uri_;
	public static final int CONTENT_FIELD_NUMBER = 30;
	ByteString content_;
	public static final int ATTACHE_FIELD_NUMBER = 31;
	ByteString attache_;
	public static final int HTTPREQ_FIELD_NUMBER = 60;
	Dalmelia$HttpReq httpReq_;
	public static final int HTTPRESP_FIELD_NUMBER = 61;
	Dalmelia$HttpResp httpResp_;
	/**
	 * Bit i marks field i in declaration order: 0x1 sort, 0x2 callbackId and so on up to 0x200
	 * httpResp. A clear bit means the field is absent even if its value is non-default.
	 */
	int hasBits;
	/**
	 * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. It is valid only
	 * because the message is immutable.
	 */
	private byte memoizedIsInitialized;

	/**
	 * Fields are copied in by the builder, so the cached initialization state starts unknown.
	 */
	private Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket$Builder builder) {
		super(builder);
		memoizedIsInitialized = (byte) -1;
	}

	// Package-visible entry point used by the builder class
	Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket$Builder builder, byte b) {
		// The extra byte only tells this constructor apart from the private one; its value is
		// ignored.
		this(builder);
	}

	private Dalmelia$DalmeliaPacket() {
		memoizedIsInitialized = (byte) -1;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return Dalmelia.dalmeliaPacketDescriptor;
	}

	public static Dalmelia$DalmeliaPacket getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final Dalmelia$DalmeliaPacket getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return Dalmelia.dalmeliaPacketFieldAccessorTable;
	}

	@Override
	public final boolean hasSort() {
		return (this.hasBits & 0x1) == 1;
	}

	@Override
	public final int getSort() {
		return this.sort_;
	}

	@Override
	public final boolean hasCallbackId() {
		return (this.hasBits & 0x2) == 2;
	}

	@Override
	public final String getCallbackId() {
		// String fields hold either a String or the raw ByteString from parsing. They are decoded
		// lazily, and the decoded form is cached.
		Object ref = this.callbackId_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		// The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes stay as
		// they are, so reserializing writes the original bytes and not replacement characters.
		if (Internal.isValidUtf8(bs)) {
			this.callbackId_ = s;
		}
		return s;
	}

	/**
	 * Used for serialization; this replaces a cached String with its UTF-8 bytes so that size
	 * computation and writing encode it only once.
	 */
	private ByteString getCallbackIdBytes() {
		Object ref = this.callbackId_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.callbackId_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasCode() {
		return (this.hasBits & 0x4) == 4;
	}

	@Override
	public final int getCode() {
		return this.code_;
	}

	@Override
	public final boolean hasText() {
		return (this.hasBits & 0x8) == 8;
	}

	@Override
	public final String getText() {
		Object ref = this.text_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (Internal.isValidUtf8(bs)) {
			this.text_ = s;
		}
		return s;
	}

	private ByteString getTextBytes() {
		Object ref = this.text_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.text_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasUid() {
		return (this.hasBits & 0x10) == 16;
	}

	@Override
	public final String getUid() {
		Object ref = this.uid_;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (Internal.isValidUtf8(bs)) {
			this.uid_ = s;
		}
		return s;
	}

	private ByteString getUidBytes() {
		Object ref = this.uid_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.uid_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasUri() {
		return (this.hasBits & 0x20) == 32;
	}

	@Override
	public final ByteString getUri() {
		return this.uri_;
	}

	@Override
	public final boolean hasContent() {
		return (this.hasBits & 0x40) == 64;
	}

	@Override
	public final ByteString getContent() {
		return this.content_;
	}

	@Override
	public final boolean hasAttache() {
		return (this.hasBits & 0x80) == 128;
	}

	@Override
	public final ByteString getAttache() {
		return this.attache_;
	}

	@Override
	public final boolean hasHttpReq() {
		return (this.hasBits & 0x100) == 256;
	}

	@Override
	public final Dalmelia$HttpReq getHttpReq() {
		return this.httpReq_;
	}

	@Override
	public final Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder() {
		return this.httpReq_;
	}

	@Override
	public final boolean hasHttpResp() {
		return (this.hasBits & 0x200) == 512;
	}

	@Override
	public final Dalmelia$HttpResp getHttpResp() {
		return this.httpResp_;
	}

	@Override
	public final Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder() {
		return this.httpResp_;
	}

	@Override
	public final boolean isInitialized() {
		// The cached answer avoids repeating the check. Only the presence of sort is checked,
		// because the nested messages are not validated here.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasSort()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches the size first, so nested message lengths are known before the bytes
		// are written.
		getSerializedSize();
		// Fields are written in ascending field-number order, with unknown fields appended last so
		// that data from a newer schema survives a round trip.
		if ((this.hasBits & 0x1) == 1) {
			output.writeInt32(1, this.sort_);
		}
		if ((this.hasBits & 0x2) == 2) {
			output.writeBytes(2, getCallbackIdBytes());
		}
		if ((this.hasBits & 0x4) == 4) {
			output.writeInt32(3, this.code_);
		}
		if ((this.hasBits & 0x8) == 8) {
			output.writeBytes(4, getTextBytes());
		}
		if ((this.hasBits & 0x10) == 16) {
			output.writeBytes(28, getUidBytes());
		}
		if ((this.hasBits & 0x20) == 32) {
			output.writeBytes(29, this.uri_);
		}
		if ((this.hasBits & 0x40) == 64) {
			output.writeBytes(30, this.content_);
		}
		if ((this.hasBits & 0x80) == 128) {
			output.writeBytes(31, this.attache_);
		}
		if ((this.hasBits & 0x100) == 256) {
			output.writeMessage(60, this.httpReq_);
		}
		if ((this.hasBits & 0x200) == 512) {
			output.writeMessage(61, this.httpResp_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means the size has not been computed yet. A real size is never negative, so -1 is a safe
	 * sentinel.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.hasBits & 0x1) == 1) {
			// For example, sort = 1 costs 2 bytes: 1 tag byte and 1 varint byte. A negative int32
			// is sign-extended to 10 varint bytes.
			size += CodedOutputStream.computeInt32Size(1, this.sort_);
		}
		if ((this.hasBits & 0x2) == 2) {
			size += CodedOutputStream.computeBytesSize(2, getCallbackIdBytes());
		}
		if ((this.hasBits & 0x4) == 4) {
			size += CodedOutputStream.computeInt32Size(3, this.code_);
		}
		if ((this.hasBits & 0x8) == 8) {
			size += CodedOutputStream.computeBytesSize(4, getTextBytes());
		}
		if ((this.hasBits & 0x10) == 16) {
			// Field numbers 28 to 31 still fit in a single tag byte, because field numbers below
			// 16 are not the limit here; tags up to field 15 use 1 byte, so these tags use 2
			// bytes.
			size += CodedOutputStream.computeBytesSize(28, getUidBytes());
		}
		if ((this.hasBits & 0x20) == 32) {
			size += CodedOutputStream.computeBytesSize(29, this.uri_);
		}
		if ((this.hasBits & 0x40) == 64) {
			size += CodedOutputStream.computeBytesSize(30, this.content_);
		}
		if ((this.hasBits & 0x80) == 128) {
			size += CodedOutputStream.computeBytesSize(31, this.attache_);
		}
		if ((this.hasBits & 0x100) == 256) {
			// Message fields add a length prefix to the nested message's own serialized size.
			size += CodedOutputStream.computeMessageSize(60, this.httpReq_);
		}
		if ((this.hasBits & 0x200) == 512) {
			size += CodedOutputStream.computeMessageSize(61, this.httpResp_);
		}
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(ByteString data) throws InvalidProtocolBufferException {
		// buildParsed throws InvalidProtocolBufferException when sort is missing, so a partial
		// packet is never returned.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input) throws IOException {
		Dalmelia$DalmeliaPacket$Builder builder = newBuilder();
		// Returns null when the stream is already at EOF before a length prefix, so callers can
		// use null to end a read loop.
		return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
	}

	public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		Dalmelia$DalmeliaPacket$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
	}

	public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static Dalmelia$DalmeliaPacket$Builder newBuilder() {
		return Dalmelia$DalmeliaPacket$Builder.create();
	}

	@Override
	public final Dalmelia$DalmeliaPacket$Builder newBuilderForType() {
		return newBuilder();
	}

	public static Dalmelia$DalmeliaPacket$Builder newBuilder(Dalmelia$DalmeliaPacket prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public final Dalmelia$DalmeliaPacket$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected final Dalmelia$DalmeliaPacket$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// The parent lets a nested builder notify its enclosing builder of changes; the byte
		// argument only selects the constructor.
		Dalmelia$DalmeliaPacket$Builder builder = new Dalmelia$DalmeliaPacket$Builder(parent, (byte) 0);
		return builder;
	}
}
