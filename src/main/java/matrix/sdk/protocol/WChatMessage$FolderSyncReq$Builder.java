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
 * Builder for a folder sync request; bit 1 of flags marks id as set and bit 2 marks key. Both are
 * required for build() to succeed.
 */
public final class WChatMessage$FolderSyncReq$Builder extends GeneratedMessage.Builder<matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder> implements matrix.sdk.protocol.WChatMessage$FolderSyncReqOrBuilder
{

	private int flags;
	/**
	 * Holds either a String or, after parsing, the raw ByteString; getters convert to String on
	 * first read.
	 */
	private Object id;
	private Object key;

	WChatMessage$FolderSyncReq$Builder() {
		this.id = "";
		this.key = "";
		boolean useFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
	}

	private WChatMessage$FolderSyncReq$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		this.id = "";
		this.key = "";
		boolean useFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
	}

	WChatMessage$FolderSyncReq$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
		this(parent);
	}

	// Builds the message, reporting missing required fields as a parse error.
	static matrix.sdk.protocol.WChatMessage$FolderSyncReq buildParsed(WChatMessage$FolderSyncReq$Builder builder) throws InvalidProtocolBufferException {
		// buildPartial never checks required fields, so the check here turns a missing id or key
		// into a parse error.
		matrix.sdk.protocol.WChatMessage$FolderSyncReq result = builder.buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	static WChatMessage$FolderSyncReq$Builder create() {
		return new WChatMessage$FolderSyncReq$Builder();
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return WChatMessage.folderSyncReqDescriptor;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq build() {
		matrix.sdk.protocol.WChatMessage$FolderSyncReq result = this.buildPartial();
		if (!result.isInitialized()) {
			throw this.newUninitializedMessageException(result);
		} else {
			return result;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq buildPartial() {
		WChatMessage$FolderSyncReq result = new WChatMessage$FolderSyncReq(this, (byte)0);
		int fromFlags = flags;
		int toFlags = 0;
		if ((fromFlags & 1) == 1) {
			toFlags = 1;
		}

		// Values are copied even when unset, so the message holds the "" defaults and hasId/hasKey
		// alone decide presence.
		Object value = id;
		result.id = value;
		fromFlags = flags;
		if ((fromFlags & 2) == 2) {
			toFlags |= 2;
		}

		value = key;
		result.key = value;
		result.flags = toFlags;
		this.onBuilt();
		return result;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder clear() {
		super.clear();
		id = "";
		// Masks -2 and -3 clear bits 1 and 2 respectively.
		flags &= -2;
		key = "";
		flags &= -3;
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder clearId() {
		flags &= -2;
		id = WChatMessage$FolderSyncReq.getDefaultInstance().getId();
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder clearKey() {
		flags &= -3;
		key = WChatMessage$FolderSyncReq.getDefaultInstance().getKey();
		this.onChanged();
		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder clone() {
		WChatMessage$FolderSyncReq$Builder copy = new WChatMessage$FolderSyncReq$Builder();
		// Copies through a partial message, so cloning an incomplete builder does not throw.
		matrix.sdk.protocol.WChatMessage$FolderSyncReq partial = this.buildPartial();
		return copy.mergeFrom(partial);
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq getDefaultInstanceForType() {
		return WChatMessage$FolderSyncReq.getDefaultInstance();
	}

	public final Descriptors.Descriptor getDescriptorForType() {
		return WChatMessage$FolderSyncReq.getDescriptor();
	}

	public final String getId() {
		Object value = id;
		String result;
		if (value instanceof String) {
			result = (String)value;
		} else {
			// Decoding is cached back into the field, so later reads skip the UTF-8 conversion.
			result = ((ByteString)value).toStringUtf8();
			id = result;
		}

		return result;
	}

	public final String getKey() {
		Object value = key;
		String result;
		if (value instanceof String) {
			result = (String)value;
		} else {
			result = ((ByteString)value).toStringUtf8();
			key = result;
		}

		return result;
	}

	public final boolean hasId() {
		return (flags & 1) == 1;
	}

	public final boolean hasKey() {
		return (flags & 2) == 2;
	}

	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return WChatMessage.folderSyncReqFieldAccessorTable;
	}

	public final boolean isInitialized() {
		return this.hasId() && this.hasKey();
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

		while (true) {
			// Tag 10 is field 1 (id) and 18 is field 2 (key), both length-delimited. Tag 0 means
			// end of input.
			int tag = input.readTag();
			if (tag != 0) {
				if (tag != 10) {
					if (tag != 18) {
						// Unrecognised tags are kept in unknownFields; a false return falls
						// through and ends the read loop.
						if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							continue;
						}
					} else {
						flags |= 2;
						key = input.readBytes();
						continue;
					}
				} else {
					flags |= 1;
					id = input.readBytes();
					continue;
				}
			}

			this.setUnknownFields(unknownFields.build());
			this.onChanged();
			return this;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder mergeFrom(Message other) {
		if (other instanceof WChatMessage$FolderSyncReq) {
			matrix.sdk.protocol.WChatMessage$FolderSyncReq req = (matrix.sdk.protocol.WChatMessage$FolderSyncReq)other;
			return this.mergeFrom(req);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder mergeFrom(matrix.sdk.protocol.WChatMessage$FolderSyncReq other) {
		matrix.sdk.protocol.WChatMessage$FolderSyncReq defaultInstance = WChatMessage$FolderSyncReq.getDefaultInstance();
		// Only fields present in other overwrite this builder; merging the default instance
		// changes nothing.
		if (other != defaultInstance) {
			if (other.hasId()) {
				String otherId = other.getId();
				this.setId(otherId);
			}

			if (other.hasKey()) {
				String otherKey = other.getKey();
				this.setKey(otherKey);
			}

			UnknownFieldSet otherUnknownFields = other.getUnknownFields();
			this.mergeUnknownFields(otherUnknownFields);
		}

		return this;
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder setId(String value) {
		// Null is rejected because presence is tracked by the flag bit, not by a null value.
		if (value != null) {
			int newFlags = flags | 1;
			flags = newFlags;
			id = value;
			this.onChanged();
			return this;
		} else {
			throw new NullPointerException();
		}
	}

	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq$Builder setKey(String value) {
		if (value != null) {
			int newFlags = flags | 2;
			flags = newFlags;
			key = value;
			this.onChanged();
			return this;
		} else {
			throw new NullPointerException();
		}
	}
}
