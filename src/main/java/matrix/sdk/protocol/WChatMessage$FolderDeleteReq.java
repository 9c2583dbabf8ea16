/*
 * Defines a protocol buffer message with three fields: userChatWith (field 1, string),
 * isContentOnly (field 2, bool) and folderId (field 3, string). It also defines a Builder that
 * assembles the message. Builder setters store a value and set a presence bit in flags, and
 * buildPartial copies the values and bits into a new message. build and buildParsed reject a
 * message that lacks field 1 or field 2. Every static parseFrom creates a builder, merges wire
 * data through Builder.mergeFrom and finishes with buildParsed. Each string field is held as an
 * Object that is either a String or a ByteString, converted on demand and cached. The built
 * message memoizes its size and initialized state, which stays valid because it has no setters.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;

public final class WChatMessage$FolderDeleteReq extends GeneratedMessage implements WChatMessage$FolderDeleteReqOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    // getSerializedSize and writeTo both read unknown fields through this method, so the size
    // counted and the bytes written come from the same set.
    return this.unknownFields;
  }

	/**
	 * Wire field numbers; mergeFrom matches tags built from them as number << 3 | wire type.
	 */
	public static final int FOLDERID_FIELD_NUMBER = 3;
	public static final int ISCONTENTONLY_FIELD_NUMBER = 2;
	public static final int USERCHATWITH_FIELD_NUMBER = 1;
	/**
	 * Built with the private constructor and filled in the static block below; its flags stay 0,
	 * so every has* method returns false on it.
	 */
	private static final WChatMessage$FolderDeleteReq defaultInstance = new WChatMessage$FolderDeleteReq();
	/**
	 * Presence bits: 1 is userChatWith, 2 is isContentOnly, 4 is folderId; only
	 * Builder.buildPartial assigns them.
	 */
	int flags;
	/**
	 * Holds either a String or a ByteString; the getter and folderIdBytes replace one form with
	 * the other and cache it.
	 */
	Object folderId;
	boolean isContentOnly;
	/**
	 * -1 means not yet computed, 0 means a required field is missing, 1 means initialized.
	 */
	private byte memoInitialized;
	/**
	 * -1 until getSerializedSize first runs; afterwards that method returns this cached total.
	 */
	private int memoSize;
	Object userChatWith;

	static {
		defaultInstance.userChatWith = "";
		defaultInstance.isContentOnly = false;
		defaultInstance.folderId = "";
	}

	private WChatMessage$FolderDeleteReq() {
		this.memoInitialized = -1;
		this.memoSize = -1;
	}

	private WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq.Builder builder) {
		super(builder);
		this.memoInitialized = -1;
		this.memoSize = -1;
	}

	/**
	 * Constructor used by Builder.buildPartial; the byte parameter only gives it a distinct
	 * signature.
	 */
	WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq.Builder builder, byte unused) {
		this(builder);
	}

	/**
	 * Encodes a String value to UTF-8 once and stores the bytes back, so later size and write
	 * calls reuse them.
	 */
	private ByteString folderIdBytes() {
		Object value = this.folderId;
		if (value instanceof String) {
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

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder newBuilder() {
		return WChatMessage$FolderDeleteReq.Builder.create();
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder newBuilder(matrix.sdk.protocol.WChatMessage$FolderDeleteReq prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	/**
	 * Returns null when mergeDelimitedFrom returns false, which happens when the stream ends
	 * before any message starts; otherwise it builds or throws.
	 */
	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream input) throws IOException {
		WChatMessage$FolderDeleteReq.Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(input) ? WChatMessage$FolderDeleteReq.Builder.buildParsed(builder) : null;
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		WChatMessage$FolderDeleteReq.Builder builder = newBuilder();
		return builder.mergeDelimitedFrom(input, extensionRegistry) ? WChatMessage$FolderDeleteReq.Builder.buildParsed(builder) : null;
	}

	/**
	 * Each parseFrom variant ends in buildParsed, so a missing userChatWith or isContentOnly
	 * surfaces as InvalidProtocolBufferException.
	 */
	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(data));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(CodedInputStream input) throws IOException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(input));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(InputStream input) throws IOException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(input));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(data));
	}

	public static matrix.sdk.protocol.WChatMessage$FolderDeleteReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return WChatMessage$FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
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

	/**
	 * Decodes ByteString input as UTF-8 but caches the String only when the bytes are valid UTF-8.
	 * Invalid bytes are decoded again on each call and stay unchanged for reserialization.
	 */
	public final String getFolderId() {
		Object value = this.folderId;
		if (value instanceof String) {
			return (String)value;
		} else {
			ByteString bytes = (ByteString)value;
			String result = bytes.toStringUtf8();
			if (Internal.isValidUtf8(bytes)) {
				this.folderId = result;
			}

			return result;
		}
	}

	public final boolean getIsContentOnly() {
		return this.isContentOnly;
	}

	/**
	 * Adds the sizes of present fields only. For example, with only userChatWith "ab" set,
	 * computeBytesSize gives 1 tag byte + 1 length byte + 2 data bytes = 4, and that total is
	 * cached.
	 */
	public final int getSerializedSize() {
		int size = this.memoSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;
			int currentFlags = this.flags;
			if ((currentFlags & 1) == 1) {
				ByteString userChatWithValue = this.userChatWithBytes();
				size = 0 + CodedOutputStream.computeBytesSize(1, userChatWithValue);
			}

			currentFlags = this.flags;
			if ((currentFlags & 2) == 2) {
				boolean contentOnly = this.isContentOnly;
				size += CodedOutputStream.computeBoolSize(2, contentOnly);
			}

			currentFlags = this.flags;
			if ((currentFlags & 4) == 4) {
				ByteString folderIdValue = this.folderIdBytes();
				size += CodedOutputStream.computeBytesSize(3, folderIdValue);
			}

			// Unknown fields kept from parsing are counted, so they are written back out
			// unchanged.
			UnknownFieldSet unknownFields = this.getUnknownFields();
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

	/**
	 * Only userChatWith and isContentOnly are required; folderId may be absent. The answer is
	 * memoized after the first call.
	 */
	public final boolean isInitialized() {
		byte memo = this.memoInitialized;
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

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Used when this message is edited as a nested field of a parent builder.
	 */
	protected final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return new WChatMessage$FolderDeleteReq.Builder(parent, (byte)0);
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder toBuilder() {
		return newBuilder(this);
	}

	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * getSerializedSize runs first so memoSize is filled in before writing. Fields go out in
	 * number order 1, 2, 3 and then the unknown fields, matching the order used for the size.
	 */
	public final void writeTo(CodedOutputStream output) throws IOException {
		this.getSerializedSize();
		int currentFlags = this.flags;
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

  /**
   * Mutable counterpart of the message; its flags bits mean the same as the message's.
   */
  public static final class Builder extends GeneratedMessage.Builder<matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder> implements matrix.sdk.protocol.WChatMessage$FolderDeleteReqOrBuilder
  {

  	private int flags;
  	private Object userChatWith;
  	private boolean isContentOnly;
  	private Object folderId;

  	/**
  	 * Strings start as "", and isContentOnly starts false from the Java default.
  	 */
  	Builder() {
  		this.userChatWith = "";
  		this.folderId = "";
  		boolean useFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
  	}

  	private Builder(GeneratedMessage.BuilderParent parent) {
  		super(parent);
  		this.userChatWith = "";
  		this.folderId = "";
  		boolean useFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
  	}

  	Builder(GeneratedMessage.BuilderParent parent, byte unused) {
  		this(parent);
  	}

  	// Builds the message, reporting missing required fields as a parse error.
  	static matrix.sdk.protocol.WChatMessage$FolderDeleteReq buildParsed(WChatMessage$FolderDeleteReq.Builder builder) throws InvalidProtocolBufferException {
  		matrix.sdk.protocol.WChatMessage$FolderDeleteReq result = builder.buildPartial();
  		if (!result.isInitialized()) {
  			// Turns the unchecked exception into the checked one that the parse methods declare.
  			throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
  		}
  		return result;
  	}

  	static WChatMessage$FolderDeleteReq.Builder create() {
  		return new WChatMessage$FolderDeleteReq.Builder();
  	}

  	public static final Descriptors.Descriptor getDescriptor() {
  		return WChatMessage.folderDeleteReqDescriptor;
  	}

  	/**
  	 * Unlike buildParsed, this throws the unchecked UninitializedMessageException when a required
  	 * field is missing.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq build() {
  		matrix.sdk.protocol.WChatMessage$FolderDeleteReq result = this.buildPartial();
  		if (!result.isInitialized()) {
  			throw new UninitializedMessageException(result);
  		} else {
  			return result;
  		}
  	}

  	/**
  	 * Copies all three values whether set or not, but carries over only the presence bits that are
  	 * set. An unset string therefore arrives as "" with has* false. No required-field check
  	 * happens here.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq buildPartial() {
  		WChatMessage$FolderDeleteReq result = new WChatMessage$FolderDeleteReq(this, (byte)0);
  		int fromFlags = flags;
  		int toFlags = 0;
  		if ((fromFlags & 1) == 1) {
  			toFlags = 1;
  		}

  		Object value = userChatWith;
  		result.userChatWith = value;
  		fromFlags = flags;
  		if ((fromFlags & 2) == 2) {
  			toFlags |= 2;
  		}

  		boolean contentOnly = isContentOnly;
  		result.isContentOnly = contentOnly;
  		fromFlags = flags;
  		if ((fromFlags & 4) == 4) {
  			toFlags |= 4;
  		}

  		value = folderId;
  		result.folderId = value;
  		result.flags = toFlags;
  		// Tells the protobuf base builder that this builder has produced a message.
  		this.onBuilt();

  		return result;
  	}

  	/**
  	 * -2, -3 and -5 are the masks ~1, ~2 and ~4, each clearing one presence bit; for example 7 &
  	 * -2 = 6.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder clear() {
  		super.clear();
  		userChatWith = "";
  		flags &= -2;
  		isContentOnly = false;
  		flags &= -3;
  		flags &= -5;
  		folderId = "";
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder clearFolderId() {
  		flags &= -5;
  		// Restores the default instance's value, which is "".
  		folderId = WChatMessage$FolderDeleteReq.getDefaultInstance().getFolderId();
  		this.onChanged();
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder clearIsContentOnly() {
  		flags &= -3;
  		isContentOnly = false;
  		this.onChanged();
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder clearUserChatWith() {
  		flags &= -2;
  		userChatWith = WChatMessage$FolderDeleteReq.getDefaultInstance().getUserChatWith();
  		this.onChanged();
  		return this;
  	}

  	/**
  	 * Round-trips through buildPartial and mergeFrom. Only fields whose presence bits are set,
  	 * plus unknown fields, reach the copy.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder clone() {
  		WChatMessage$FolderDeleteReq.Builder copy = new WChatMessage$FolderDeleteReq.Builder();
  		matrix.sdk.protocol.WChatMessage$FolderDeleteReq partial = this.buildPartial();
  		return copy.mergeFrom(partial);
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq getDefaultInstanceForType() {
  		return WChatMessage$FolderDeleteReq.getDefaultInstance();
  	}

  	public final Descriptors.Descriptor getDescriptorForType() {
  		return WChatMessage$FolderDeleteReq.getDescriptor();
  	}

  	/**
  	 * Unlike the message getter, this caches the decoded String without checking UTF-8 validity.
  	 */
  	public final String getFolderId() {
  		Object value = folderId;
  		String result;
  		if (value instanceof String) {
  			result = (String)value;
  		} else {
  			result = ((ByteString)value).toStringUtf8();
  			folderId = result;
  		}

  		return result;
  	}

  	public final boolean getIsContentOnly() {
  		return isContentOnly;
  	}

  	public final String getUserChatWith() {
  		Object value = userChatWith;
  		String result;
  		if (value instanceof String) {
  			result = (String)value;
  		} else {
  			result = ((ByteString)value).toStringUtf8();
  			userChatWith = result;
  		}

  		return result;
  	}

  	public final boolean hasFolderId() {
  		return (flags & 4) == 4;
  	}

  	public final boolean hasIsContentOnly() {
  		return (flags & 2) == 2;
  	}

  	public final boolean hasUserChatWith() {
  		return (flags & 1) == 1;
  	}

  	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  		return WChatMessage.folderDeleteReqFieldAccessorTable;
  	}

  	/**
  	 * Computed fresh on each call because the builder's fields can still change.
  	 */
  	public final boolean isInitialized() {
  		return this.hasUserChatWith() && this.hasIsContentOnly();
  	}

  	/**
  	 * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
  	 * false. Each known tag overwrites its field and sets its presence bit, so a repeated tag
  	 * keeps the last value. String fields are stored as raw ByteString.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
  		// Starts from the builder's existing unknown fields, so newly parsed unknown fields are
  		// added to them.
  		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

  		while (true) {
  			int tag = input.readTag();
  			if (tag != 0) {
  				done: {
  					// 10 = 1 << 3 | 2 (length-delimited userChatWith), 16 = 2 << 3 | 0 (varint
  					// isContentOnly), 26 = 3 << 3 | 2 (length-delimited folderId).
  					if (tag != 10) {
  						if (tag != 16) {
  							if (tag != 26) {
  								// Stores the unrecognized field in unknownFields; a false return
  								// ends the loop.
  								if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
  									continue;
  								}
  								break done;
  							}

  							flags |= 4;
  							folderId = input.readBytes();
  							continue;
  						}

  						flags |= 2;
  						isContentOnly = input.readBool();
  						continue;
  					}

  					flags |= 1;
  					userChatWith = input.readBytes();
  					continue;
  				}
  			}

  			// The collected unknown fields are installed on every exit from the loop.
  			this.setUnknownFields(unknownFields.build());
  			this.onChanged();
  			return this;
  		}
  	}

  	/**
  	 * A message of this type goes to the typed merge; any other type is merged field by field
  	 * through the protobuf base class.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder mergeFrom(Message other) {
  		if (other instanceof WChatMessage$FolderDeleteReq) {
  			matrix.sdk.protocol.WChatMessage$FolderDeleteReq req = (matrix.sdk.protocol.WChatMessage$FolderDeleteReq)other;
  			return this.mergeFrom(req);
  		} else {
  			super.mergeFrom(other);
  			return this;
  		}
  	}

  	/**
  	 * Only fields present in other overwrite this builder. The default instance is skipped because
  	 * it has no presence bits set. Strings pass through the getters and setters, so they arrive as
  	 * String.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder mergeFrom(matrix.sdk.protocol.WChatMessage$FolderDeleteReq other) {
  		matrix.sdk.protocol.WChatMessage$FolderDeleteReq defaultInstance = WChatMessage$FolderDeleteReq.getDefaultInstance();
  		if (other != defaultInstance) {
  			if (other.hasUserChatWith()) {
  				String otherUserChatWith = other.getUserChatWith();
  				this.setUserChatWith(otherUserChatWith);
  			}

  			if (other.hasIsContentOnly()) {
  				boolean otherIsContentOnly = other.getIsContentOnly();
  				this.setIsContentOnly(otherIsContentOnly);
  			}

  			if (other.hasFolderId()) {
  				String otherFolderId = other.getFolderId();
  				this.setFolderId(otherFolderId);
  			}

  			UnknownFieldSet otherUnknownFields = other.getUnknownFields();
  			this.mergeUnknownFields(otherUnknownFields);
  		}

  		return this;
  	}

  	/**
  	 * Rejects null with NullPointerException; otherwise sets bit 4 and stores the String.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder setFolderId(String value) {
  		if (value != null) {
  			int newFlags = flags | 4;
  			flags = newFlags;
  			folderId = value;
  			this.onChanged();
  			return this;
  		} else {
  			throw new NullPointerException();
  		}
  	}

  	/**
  	 * A primitive value cannot be null, so only presence bit 2 is set.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder setIsContentOnly(boolean value) {
  		int newFlags = flags | 2;
  		flags = newFlags;
  		isContentOnly = value;
  		this.onChanged();
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq.Builder setUserChatWith(String value) {
  		if (value != null) {
  			int newFlags = flags | 1;
  			flags = newFlags;
  			userChatWith = value;
  			this.onChanged();
  			return this;
  		} else {
  			throw new NullPointerException();
  		}
  	}
  }
}
