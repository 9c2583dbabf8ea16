package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for a folder delete request; bit 1 of flags marks userChatWith as set, bit 2
 * isContentOnly, bit 4 folderId. Only the first two are required for build() to succeed.
 */
public final class WChatMessage$FolderDeleteReq$Builder extends GeneratedMessage.Builder<matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder> implements matrix.sdk.protocol.WChatMessage$FolderDeleteReqOrBuilder
{

	private int flags;
	/**
	 * Holds either a String or, after parsing, the raw ByteString; getters convert to String on
	 * first read.
	 */
	private Object userChatWith;
	private boolean isContentOnly;
	private Object folderId;

	WChatMessage$FolderDeleteReq$Builder() {
		this.userChatWith = "";
		this.folderId = "";
		boolean useFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
	}

	private WChatMessage$FolderDeleteReq$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		this.userChatWith = "";
		this.folderId = "";
		boolean useFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
	}

	WChatMessage$FolderDeleteReq$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
		this(parent);
	}

	// Builds the message, reporting missing required fields as a parse error.
	static matrix.sdk.protocol.WChatMessage$FolderDeleteReq buildParsed(WChatMessage$FolderDeleteReq$Builder builder) throws InvalidProtocolBufferException {
		// buildPartial never checks required fields, so the check here turns a missing field into
		// a parse error instead of returning an incomplete message.
		matrix.sdk.protocol.WChatMessage$FolderDeleteReq result = builder.buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	static WChatMessage$FolderDeleteReq$Builder create() {
		return new WChatMessage$FolderDeleteReq$Builder();
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return WChatMessage.folderDeleteReqDescriptor;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq build() {
		matrix.sdk.protocol.WChatMessage$FolderDeleteReq result = this.buildPartial();
		if (!result.isInitialized()) {
			throw this.newUninitializedMessageException(result);
		} else {
			return result;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq buildPartial() {
		WChatMessage$FolderDeleteReq result = new WChatMessage$FolderDeleteReq(this, (byte)0);
		// Presence bits are copied one by one, so any builder bit outside 1, 2 and 4 never reaches
		// the message.
		int fromFlags = flags;
		int toFlags = 0;
		if ((fromFlags & 1) == 1) {
			toFlags = 1;
		}

		Object value = userChatWith;
		// Values are copied even when unset, so the message holds the "" or false defaults and
		// has* alone decides presence.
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
		this.onBuilt();

		return result;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder clear() {
		super.clear();
		userChatWith = "";
		// Masks -2, -3 and -5 clear bits 1, 2 and 4 respectively, leaving the other bits
		// untouched.
		flags &= -2;
		isContentOnly = false;
		flags &= -3;
		flags &= -5;
		folderId = "";
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder clearFolderId() {
		flags &= -5;
		folderId = WChatMessage$FolderDeleteReq.getDefaultInstance().getFolderId();
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder clearIsContentOnly() {
		flags &= -3;
		isContentOnly = false;
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder clearUserChatWith() {
		flags &= -2;
		userChatWith = WChatMessage$FolderDeleteReq.getDefaultInstance().getUserChatWith();
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder clone() {
		WChatMessage$FolderDeleteReq$Builder copy = new WChatMessage$FolderDeleteReq$Builder();
		// Copies through a partial message, so cloning an incomplete builder does not throw.
		matrix.sdk.protocol.WChatMessage$FolderDeleteReq partial = this.buildPartial();
		return copy.mergeFrom(partial);
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq getDefaultInstanceForType() {
		return WChatMessage$FolderDeleteReq.getDefaultInstance();
	}

	public final Descriptors.Descriptor getDescriptorForType() {
		return WChatMessage$FolderDeleteReq.getDescriptor();
	}

	public final String getFolderId() {
		Object value = folderId;
		String result;
		if (value instanceof String) {
			result = (String)value;
		} else {
			// Decoding is cached back into the field, so later reads skip the UTF-8 conversion.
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

	public final boolean isInitialized() {
		// folderId is optional and not checked; a builder with only userChatWith and isContentOnly
		// set will build.
		return this.hasUserChatWith() && this.hasIsContentOnly();
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

		while (true) {
			// Tags are field number shifted left 3 plus wire type: 10 is field 1 length-delimited,
			// 16 field 2 varint, 26 field 3 length-delimited. Tag 0 means end of input.
			int tag = input.readTag();
			if (tag != 0) {
				done: {
					if (tag != 10) {
						if (tag != 16) {
							if (tag != 26) {
								// Unrecognised tags are kept in unknownFields; a false return,
								// such as on an end-group tag, stops reading.
								if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
									continue;
								}
								break done;
							}

							flags |= 4;
							// Bytes are stored raw; UTF-8 decoding is deferred to the getter.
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

			this.setUnknownFields(unknownFields.build());
			this.onChanged();
			return this;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder mergeFrom(Message other) {
		if (other instanceof WChatMessage$FolderDeleteReq) {
			matrix.sdk.protocol.WChatMessage$FolderDeleteReq req = (matrix.sdk.protocol.WChatMessage$FolderDeleteReq)other;
			return this.mergeFrom(req);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder mergeFrom(matrix.sdk.protocol.WChatMessage$FolderDeleteReq other) {
		matrix.sdk.protocol.WChatMessage$FolderDeleteReq defaultInstance = WChatMessage$FolderDeleteReq.getDefaultInstance();
		// Merging the shared default instance is a no-op, since it has no fields set.
		if (other != defaultInstance) {
			// Only fields present in other overwrite this builder; absent ones keep their current
			// values.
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

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder setFolderId(String value) {
		// Null is rejected because presence is tracked by the flag bit, not by a null value.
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

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder setIsContentOnly(boolean value) {
		int newFlags = flags | 2;
		flags = newFlags;
		isContentOnly = value;
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderDeleteReq$Builder setUserChatWith(String value) {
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
