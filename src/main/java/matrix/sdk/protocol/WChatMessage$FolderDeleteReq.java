package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable folder delete request message. Field numbers are 1 userChatWith, 2 isContentOnly and 3
 * folderId, and bits 1, 2 and 4 of flags mark their presence.
 */
public final class WChatMessage$FolderDeleteReq extends GeneratedMessage implements WChatMessage$FolderDeleteReqOrBuilder {
	public static final int FOLDERID_FIELD_NUMBER = 3;
	public static final int ISCONTENTONLY_FIELD_NUMBER = 2;
	public static final int USERCHATWITH_FIELD_NUMBER = 1;
	private static final WChatMessage$FolderDeleteReq defaultInstance = new WChatMessage$FolderDeleteReq();
	int flags;
	Object folderId;
	boolean isContentOnly;
	/**
	 * -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoInitialized;
	/**
	 * Cached wire size; -1 means not yet computed. The message is immutable, so one computation
	 * stays valid.
	 */
	private int memoSize;
	Object userChatWith;

	static {
		// Default values are set once, so getDefaultInstance never returns null field values.
		defaultInstance.userChatWith = "";
		defaultInstance.isContentOnly = false;
		defaultInstance.folderId = "";
	}

	private WChatMessage$FolderDeleteReq() {
		this.memoInitialized = -1;
		this.memoSize = -1;
	}

	private WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq$Builder builder) {
		super(builder);
		this.memoInitialized = -1;
		this.memoSize = -1;
	}

	WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq$Builder builder, byte unused) {
		this(builder);
	}

	private ByteString folderIdBytes() {
		Object value = this.folderId;
		if (value instanceof String) {
			// The encoded form replaces the String in the field, so size computation and writeTo
			// encode only once.
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.folderId = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq getDefaultInstance() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return WChatMessage.folderDeleteReqDescriptor;
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder newBuilder() {
		return WChatMessage$FolderDeleteReq$Builder.create();
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder newBuilder(matrix.sdk.protocol.WChatMessage$FolderDeleteReq prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream input) throws IOException {
		WChatMessage$FolderDeleteReq$Builder builder = newBuilder();
		// A null result means the stream ended before any length prefix was read, not that the
		// data was bad.
		return builder.mergeDelimitedFrom(input) ? WChatMessage$FolderDeleteReq$Builder.buildParsed(builder) : null;
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		WChatMessage$FolderDeleteReq$Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(input, extensionRegistry) ? WChatMessage$FolderDeleteReq$Builder.buildParsed(builder) : null;
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(data));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(CodedInputStream input) throws IOException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(input));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(InputStream input) throws IOException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(input));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(input, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(data));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
	}

	private ByteString userChatWithBytes() {
		Object value = this.userChatWith;
		if (value instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String)value);
			this.userChatWith = bytes;
			return bytes;
		} else {
			return (ByteString)value;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq getDefaultInstanceForType() {
		return defaultInstance;
	}

	public final String getFolderId() {
		Object value = this.folderId;
		if (value instanceof String) {
			return (String)value;
		} else {
			ByteString bytes = (ByteString)value;
			String result = bytes.toStringUtf8();
			// The decoded String is cached only for valid UTF-8; otherwise the original bytes stay
			// in place so re-serialising writes them unchanged.
			if (Internal.isValidUtf8(bytes)) {
				this.folderId = result;
			}

			return result;
		}
	}

	public final boolean getIsContentOnly() {
		return this.isContentOnly;
	}

	public final int getSerializedSize() {
		int size = this.memoSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;
			int currentFlags = this.flags;
			if ((currentFlags & 1) == 1) {
				ByteString userChatWithValue = this.userChatWithBytes();
				// Example: a 5-byte userChatWith costs 1 tag byte, 1 length byte and 5 data bytes,
				// which is 7.
				size = 0 + CodedOutputStream.computeBytesSize(1, userChatWithValue);
			}

			currentFlags = this.flags;
			if ((currentFlags & 2) == 2) {
				boolean contentOnly = this.isContentOnly;
				// A bool field always takes 2 bytes, 1 for the tag and 1 for the value, whether
				// true or false.
				size += CodedOutputStream.computeBoolSize(2, contentOnly);
			}

			currentFlags = this.flags;
			if ((currentFlags & 4) == 4) {
				ByteString folderIdValue = this.folderIdBytes();
				size += CodedOutputStream.computeBytesSize(3, folderIdValue);
			}

			UnknownFieldSet unknownFields = this.getUnknownFields();
			// Unknown fields read during parsing are counted so that re-serialising keeps them.
			size += unknownFields.getSerializedSize();
			this.memoSize = size;
			return size;
		}
	}

	public final String getUserChatWith() {
		Object value = this.userChatWith;
		if (value instanceof String) {
			return (String)value;
		} else {
			ByteString bytes = (ByteString)value;
			String result = bytes.toStringUtf8();
			if (Internal.isValidUtf8(bytes)) {
				this.userChatWith = result;
			}

			return result;
		}
	}

	public final boolean hasFolderId() {
		return (this.flags & 4) == 4;
	}

	public final boolean hasIsContentOnly() {
		return (this.flags & 2) == 2;
	}

	public final boolean hasUserChatWith() {
		return (this.flags & 1) == 1;
	}

	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return WChatMessage.folderDeleteReqFieldAccessorTable;
	}

	public final boolean isInitialized() {
		byte memo = this.memoInitialized;
		// A cached result is returned; the message never changes after construction.
		if (memo != -1) {
			return memo == 1;
		} else if (!this.hasUserChatWith()) {
			this.memoInitialized = 0;
			return false;
		} else if (!this.hasIsContentOnly()) {
			this.memoInitialized = 0;
			return false;
		} else {
			this.memoInitialized = 1;
			return true;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder newBuilderForType() {
		return newBuilder();
	}

	protected final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return new WChatMessage$FolderDeleteReq$Builder(parent, (byte)0);
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder toBuilder() {
		return newBuilder(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public final void writeTo(CodedOutputStream output) throws IOException {
		// Called for its side effect: it fills memoSize and converts the strings to ByteString
		// before writing.
		this.getSerializedSize();
		int currentFlags = this.flags;
		// Fields are written in field-number order and only when their presence bit is set.
		if ((currentFlags & 1) == 1) {
			ByteString userChatWithValue = this.userChatWithBytes();
			output.writeBytes(1, userChatWithValue);
		}

		currentFlags = this.flags;
		if ((currentFlags & 2) == 2) {
			boolean contentOnly = this.isContentOnly;
			output.writeBool(2, contentOnly);
		}

		currentFlags = this.flags;
		if ((currentFlags & 4) == 4) {
			ByteString folderIdValue = this.folderIdBytes();
			output.writeBytes(3, folderIdValue);
		}

		UnknownFieldSet unknownFields = this.getUnknownFields();
		unknownFields.writeTo(output);
	}
}
