/*
 * Holds a request with two required string fields, id (field 1) and key (field 2), and converts it
 * to and from the protobuf wire format. The Builder takes values from setters, from another
 * message, or from wire bytes in mergeFrom. buildPartial then copies the values and presence bits
 * into an immutable message. Each string is stored as an Object that is either a String or a
 * ByteString, converted lazily in whichever direction a caller needs and stored back. The static
 * parseFrom helpers feed a fresh Builder and finish with buildParsed, so a message lacking id or
 * key becomes a parse error. The message memoizes its initialization check and its serialized
 * size.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

public final class WChatMessage$FolderSyncReq extends GeneratedMessage implements WChatMessage$FolderSyncReqOrBuilder
{
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Used only to create defaultInstance. The value -1 in both memo fields means not yet computed.
   */
  private WChatMessage$FolderSyncReq()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private WChatMessage$FolderSyncReq(WChatMessage$FolderSyncReq.Builder builder) {
    super(builder);
  }

  /**
   * The byte parameter only separates this package-visible constructor, which buildPartial calls,
   * from the private one.
   */
  WChatMessage$FolderSyncReq(WChatMessage$FolderSyncReq.Builder builder, byte b) {
    this(builder);
  }


  public static final int ID_FIELD_NUMBER = 1;

  @Override
  public final boolean hasId()
  {
    // Bit 0 of bitField0 marks id as present; buildPartial sets it from the builder's flags.
    return (this.bitField0 & 0x1) == 1;
  }
  
  /**
   * A parsed message starts with the ByteString read off the wire here; the builder's setters
   * leave a String.
   */
  Object id;
  
  @Override
  public final String getId() {
    Object ref = this.id;
    if (ref instanceof String) {
      return (String)ref;
    }
    // Not a String, so it must be the raw ByteString. Keeping it when the bytes are not valid
    // UTF-8 lets writeTo emit exactly the bytes that were parsed, at the cost of decoding again on
    // every getId call.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Cache the decoded string only when the bytes are valid UTF-8
    if (Internal.isValidUtf8(bs)) {
      this.id = s;
    }
    return s;
  }
  
  /**
   * Serves writeTo and getSerializedSize. It replaces a String with its UTF-8 encoding so that
   * later serializations reuse the bytes; a later getId decodes and caches the String again.
   */
  private ByteString getIdBytes() {
    Object ref = this.id;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.id = b;
      return b;
    }
    return (ByteString)ref;
  }


  public static final int KEY_FIELD_NUMBER = 2;
  


  @Override
  public final boolean hasKey()
  {
    // Bit 1 (value 2) of bitField0 marks key as present.
    return (this.bitField0 & 0x2) == 2;
  }
  
  Object key;
  
  @Override
  public final String getKey() {
    Object ref = this.key;
    if (ref instanceof String) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Cache the decoded string only when the bytes are valid UTF-8
    if (Internal.isValidUtf8(bs)) {
      this.key = s;
    }
    return s;
  }
  
  private ByteString getKeyBytes() {
    Object ref = this.key;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.key = b;
      return b;
    }
    return (ByteString)ref;
  }


  /**
   * The static block below gives this instance empty id and key. Its bitField0 stays 0, so hasId
   * and hasKey are false and isInitialized is false.
   */
  private static final WChatMessage$FolderSyncReq defaultInstance = new WChatMessage$FolderSyncReq();
  

  public static WChatMessage$FolderSyncReq getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public final WChatMessage$FolderSyncReq getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderSyncReqDescriptor;
  }
  
  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.folderSyncReqFieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 for id, 0x2 for key. For example, 3 means both are set and 2 means only key
   * is set.
   */
  int bitField0;
  
  /**
   * Holds -1 when not yet checked, 0 when a required field is missing and 1 when complete.
   * Presence never changes after buildPartial, so the cached answer stays valid.
   */
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) { return isInitialized == 1;
    }
    
    if (!hasId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    
    if (!hasKey()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills memoizedSerializedSize and, through getIdBytes and getKeyBytes, leaves both fields as
    // ByteStrings that the writes below reuse.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      output.writeBytes(1, getIdBytes());
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeBytes(2, getKeyBytes());
    }
    // Fields that were not recognised during parsing are written after the known ones, so they
    // survive a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  
  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    // For example, an id of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, giving 4.
    if ((this.bitField0 & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getIdBytes());
    }
    
    if ((this.bitField0 & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getKeyBytes());
    }
    
    size += getUnknownFields().getSerializedSize();
    // Never reset, because a built message's fields do not change.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  public static WChatMessage$FolderSyncReq parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // Every parseFrom overload follows this route: fresh builder, mergeFrom, then buildParsed,
    // which rejects missing required fields.
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(data));
  }
  public static WChatMessage$FolderSyncReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static WChatMessage$FolderSyncReq parseFrom(byte[] data) throws InvalidProtocolBufferException { return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(data));
  }
  public static WChatMessage$FolderSyncReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static WChatMessage$FolderSyncReq parseFrom(InputStream input) throws IOException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(input));
  }
  public static WChatMessage$FolderSyncReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  public static WChatMessage$FolderSyncReq parseDelimitedFrom(InputStream input) throws IOException { WChatMessage$FolderSyncReq.Builder builder = newBuilder();
    // Returns null when the stream ends before any length prefix, which is how a caller detects
    // end of input.
    return builder.mergeDelimitedFrom(input) ? WChatMessage$FolderSyncReq.Builder.buildParsed(builder) : null;
  }
  
  public static WChatMessage$FolderSyncReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { WChatMessage$FolderSyncReq.Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input, extensionRegistry) ? WChatMessage$FolderSyncReq.Builder.buildParsed(builder) : null;
  }
  public static WChatMessage$FolderSyncReq parseFrom(CodedInputStream input) throws IOException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(input));
  }
  public static WChatMessage$FolderSyncReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return WChatMessage$FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$FolderSyncReq.Builder newBuilder() {
    return WChatMessage$FolderSyncReq.Builder.create();
  }
  @Override
  public final WChatMessage$FolderSyncReq.Builder newBuilderForType() { return newBuilder(); }
  public static WChatMessage$FolderSyncReq.Builder newBuilder(WChatMessage$FolderSyncReq prototype) {
    return 
      newBuilder().mergeFrom(prototype);
  }
  @Override
  public final WChatMessage$FolderSyncReq.Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected final WChatMessage$FolderSyncReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder bound to parent; the parent is handed to GeneratedMessage.Builder's
    // constructor.
    WChatMessage$FolderSyncReq.Builder builder = new WChatMessage$FolderSyncReq.Builder(parent, (byte) 0);
    return builder;
  }
  
  /**
   * Runs after defaultInstance is constructed above. Without it, id and key would be null, and
   * getId would throw on the null ByteString.
   */
  static
  {
    defaultInstance.id = "";
    defaultInstance.key = "";
  }

  public static final class Builder extends GeneratedMessage.Builder<matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder> implements matrix.sdk.protocol.WChatMessage$FolderSyncReqOrBuilder
  {

  	/**
  	 * Same bit layout as the message's bitField0: 1 for id, 2 for key.
  	 */
  	private int flags;
  	private Object id;
  	private Object key;

  	Builder() {
  		// Both fields start as empty strings so that getId on a fresh builder returns "" while
  		// hasId is still false.
  		this.id = "";
  		this.key = "";
  		boolean useFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
  	}

  	private Builder(GeneratedMessage.BuilderParent parent) {
  		super(parent);
  		this.id = "";
  		this.key = "";
  		boolean useFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
  	}

  	Builder(GeneratedMessage.BuilderParent parent, byte unused) {
  		this(parent);
  	}

  	// Builds the message, reporting missing required fields as a parse error.
  	static matrix.sdk.protocol.WChatMessage$FolderSyncReq buildParsed(WChatMessage$FolderSyncReq.Builder builder) throws InvalidProtocolBufferException {
  		matrix.sdk.protocol.WChatMessage$FolderSyncReq result = builder.buildPartial();
  		if (!result.isInitialized()) {
  			// Parse callers get the checked InvalidProtocolBufferException, while build() below
  			// throws the unchecked UninitializedMessageException.
  			throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
  		}
  		return result;
  	}

  	static WChatMessage$FolderSyncReq.Builder create() {
  		return new WChatMessage$FolderSyncReq.Builder();
  	}

  	public static final Descriptors.Descriptor getDescriptor() {
  		return WChatMessage.folderSyncReqDescriptor;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq build() {
  		matrix.sdk.protocol.WChatMessage$FolderSyncReq result = this.buildPartial();
  		if (!result.isInitialized()) {
  			throw new UninitializedMessageException(result);
  		} else {
  			return result;
  		}
  	}

  	/**
  	 * Does not check required fields. Both values are always copied, but only the presence bits
  	 * decide hasId and hasKey; for example, flags 2 gives bitField0 2, so hasId is false and
  	 * hasKey is true.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq buildPartial() {
  		WChatMessage$FolderSyncReq result = new WChatMessage$FolderSyncReq(this, (byte)0);
  		int fromFlags = flags;
  		int toFlags = 0;
  		if ((fromFlags & 1) == 1) {
  			toFlags = 1;
  		}

  		Object value = id;
  		result.id = value;
  		fromFlags = flags;
  		if ((fromFlags & 2) == 2) {
  			toFlags |= 2;
  		}

  		value = key;
  		result.key = value;
  		result.bitField0 = toFlags;
  		this.onBuilt();
  		return result;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder clear() {
  		super.clear();
  		id = "";
  		// -2 has every bit set except bit 0, so this clears id's presence; -3 clears bit 1, key's
  		// presence.
  		flags &= -2;
  		key = "";
  		flags &= -3;
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder clearId() {
  		flags &= -2;
  		// Restores the default value "" from the default instance and clears presence.
  		id = WChatMessage$FolderSyncReq.getDefaultInstance().getId();
  		this.onChanged();
  		return this;
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder clearKey() {
  		flags &= -3;
  		key = WChatMessage$FolderSyncReq.getDefaultInstance().getKey();
  		this.onChanged();
  		return this;
  	}

  	/**
  	 * Goes through buildPartial rather than build, so cloning a builder with missing required
  	 * fields does not throw.
  	 */
  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder clone() {
  		WChatMessage$FolderSyncReq.Builder copy = new WChatMessage$FolderSyncReq.Builder();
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
  			// Unlike the message's getId, this caches the decoded String whatever the bytes are.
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
  		// Not memoized, because a builder's fields can still change.
  		return this.hasId() && this.hasKey();
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
  		// Starts from the unknown fields already held, so repeated merges accumulate rather than
  		// replace them.
  		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

  		while (true) {
  			// A tag is the field number shifted left by 3, ORed with the wire type. 10 is 1<<3|2
  			// (id, length-delimited), 18 is 2<<3|2 (key), and 0 means end of input.
  			int tag = input.readTag();
  			if (tag != 0) {
  				if (tag != 10) {
  					if (tag != 18) {
  						// parseUnknownField returns false on an end-group tag, which ends the loop
  						// just as tag 0 does.
  						if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
  							continue;
  						}
  					} else {
  						flags |= 2;
  						// A repeated occurrence of the field overwrites the earlier one, so the
  						// last value wins.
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

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder mergeFrom(Message other) {
  		if (other instanceof WChatMessage$FolderSyncReq) {
  			matrix.sdk.protocol.WChatMessage$FolderSyncReq req = (matrix.sdk.protocol.WChatMessage$FolderSyncReq)other;
  			return this.mergeFrom(req);
  		} else {
  			super.mergeFrom(other);
  			return this;
  		}
  	}

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder mergeFrom(matrix.sdk.protocol.WChatMessage$FolderSyncReq other) {
  		matrix.sdk.protocol.WChatMessage$FolderSyncReq defaultInstance = WChatMessage$FolderSyncReq.getDefaultInstance();
  		// Merging the default instance would change nothing, so it is skipped.
  		if (other != defaultInstance) {
  			if (other.hasId()) {
  				String otherId = other.getId();
  				// Only fields present in other overwrite this builder's values; absent ones leave
  				// current values and flags untouched.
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

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder setId(String value) {
  		// A null value throws NullPointerException before any flag or value changes.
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

  	public final matrix.sdk.protocol.WChatMessage$FolderSyncReq.Builder setKey(String value) {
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
}
