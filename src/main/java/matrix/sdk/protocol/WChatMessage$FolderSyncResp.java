/*
 * Holds the protobuf message that a folder sync returns, together with its builder. Parsing runs
 * through Builder.mergeFrom(CodedInputStream), which reads tags into builder fields and presence
 * bits. buildParsed then copies them into a new immutable message and rejects it when the required
 * id or next key is absent. Each string is kept as either a String or a ByteString and converted
 * lazily, with the result cached in the same field. Serialized size and the initialization check
 * are memoized because a built message never changes. The builder shares its child id list with
 * the messages it builds and uses bit 8 to know when it must copy the list before writing.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

/**
 * Immutable answer to a folder sync request: the folder id and next key (required), whether the sync was
 * full, and the ids of the folder's children (repeated string, field 4).
 */
public final class WChatMessage$FolderSyncResp extends GeneratedMessage implements WChatMessage$FolderSyncRespOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    // writeTo, getSerializedSize and the builder's mergeFrom all read unknown fields through this
    // method, so tags the parser did not recognise survive a parse-and-write round trip.
    return this.unknownFields;
  }

    /**
     * Each tag the parser matches is the field number shifted left three bits plus the wire type;
     * for example, id 1 with the length-delimited type 2 gives tag 10.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NEXTKEY_FIELD_NUMBER = 2;
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    public static final int CHILDID_FIELD_NUMBER = 4;
    /**
     * Shared empty message. The static block below fills its fields because the no-argument
     * constructor sets nothing, and its presence bits stay 0, so every has method answers false.
     */
    private static final WChatMessage$FolderSyncResp defaultInstance = new WChatMessage$FolderSyncResp();
    // Presence bits: 1 id, 2 nextKey, 4 isFullSync
    int bitField0;
    /**
     * Holds either a String or the raw ByteString read off the wire; getId and getIdBytes swap one
     * for the other on demand.
     */
    Object id;
    Object nextKey;
    boolean isFullSync;
    /**
     * Read-only once the message is built: buildPartial wraps the builder's own copy, or hands
     * over a list whose ownership bit the builder has already cleared.
     */
    LazyStringList childId;
    /**
     * -1 means not yet checked, 0 means a required field is missing and 1 means complete; the
     * cached answer stays valid because the message cannot change.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.id = "";
        defaultInstance.nextKey = "";
        defaultInstance.isFullSync = false;
        defaultInstance.childId = LazyStringArrayList.EMPTY;
    }

    private WChatMessage$FolderSyncResp() {
    }

    private WChatMessage$FolderSyncResp(WChatMessage$FolderSyncResp.Builder builder) {
        super(builder);
    }

    /**
     * Package-level constructor that Builder.buildPartial calls; the byte argument only gives it a
     * distinct signature.
     */
    WChatMessage$FolderSyncResp(WChatMessage$FolderSyncResp.Builder builder, byte unused) {
        this(builder);
    }

    public static WChatMessage$FolderSyncResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final WChatMessage$FolderSyncResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.folderSyncRespDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.folderSyncRespFieldAccessorTable;
    }

    @Override
    public final boolean hasId() {
        // Bit 1 is set only when buildPartial found bit 1 set in the builder, meaning the id was
        // parsed or set, even when its value is the empty string.
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public final String getId() {
        Object ref = this.id;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Bytes parsed from the wire are decoded here. The String replaces them only when they are
        // valid UTF-8, so malformed bytes stay as they were, are decoded again on each call and
        // are written back byte for byte.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.id = s;
        }
        return s;
    }

    /**
     * Encodes the id once and keeps the ByteString in the field, so repeated size and write calls
     * reuse it; a later getId decodes it again.
     */
    private ByteString getIdBytes() {
        Object ref = this.id;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasNextKey() {
        // Bit 2; the required check in isInitialized tests this bit, not whether the key text is
        // empty.
        return (this.bitField0 & 2) == 2;
    }

    @Override
    public final String getNextKey() {
        Object ref = this.nextKey;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.nextKey = s;
        }
        return s;
    }

    private ByteString getNextKeyBytes() {
        Object ref = this.nextKey;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nextKey = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasIsFullSync() {
        // Bit 4; an absent flag reads as false from getIsFullSync, the same as an explicit false,
        // so only this method tells the two apart.
        return (this.bitField0 & 4) == 4;
    }

    @Override
    public final boolean getIsFullSync() {
        return this.isFullSync;
    }

    @Override
    public final List<String> getChildIdList() {
        // Returns the stored list without a copy; it is the list buildPartial handed over or the
        // default instance's empty list.
        return this.childId;
    }

    @Override
    public final int getChildIdCount() {
        return this.childId.size();
    }

    @Override
    public final String getChildId(int index) {
        return this.childId.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // Only the two required strings are checked. Child ids and the full-sync flag are
        // optional, so a message with an id and a next key but no children passes.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNextKey()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first memoizes it and, through getIdBytes and getNextKeyBytes, leaves
        // both strings cached as bytes before any output is written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, getIdBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, getNextKeyBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeBool(3, this.isFullSync);
        }
        // Each child id is written as its own field-4 entry in list order, so a reader's mergeFrom
        // rebuilds the list in the same order.
        for (int i = 0; i < this.childId.size(); i++) {
            output.writeBytes(4, this.childId.getByteString(i));
        }
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // computeBytesSize counts the tag, the length varint and the data, so an id "abc"
            // costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(1, getIdBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getNextKeyBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            // A bool always costs 2 bytes: one tag byte for tag 24 and one value byte.
            size += CodedOutputStream.computeBoolSize(3, this.isFullSync);
        }
        int dataSize = 0;
        for (int i = 0; i < this.childId.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.childId.getByteString(i));
        }
        // Tag 34 fits in one varint byte, so each element adds one tag byte to its length-prefixed
        // bytes. For children "a" and "bc", dataSize is 2 + 3 = 5 and this adds 5 + 2 = 7.
        size += dataSize + 1 * this.childId.size();
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Hands Java serialization to the replacement object that GeneratedMessage supplies.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload merges the input into a fresh builder and then goes through
     * buildParsed, so a message missing its id or next key fails as InvalidProtocolBufferException
     * instead of being returned.
     */
    public static WChatMessage$FolderSyncResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$FolderSyncResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$FolderSyncResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$FolderSyncResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$FolderSyncResp parseFrom(InputStream input) throws IOException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$FolderSyncResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$FolderSyncResp parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed((WChatMessage$FolderSyncResp.Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$FolderSyncResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$FolderSyncResp.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$FolderSyncResp parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$FolderSyncResp.Builder builder = newBuilder();
        // mergeDelimitedFrom reads a varint length and then that many bytes. It returns false when
        // the stream is already at its end, and that case yields null rather than an exception.
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$FolderSyncResp.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$FolderSyncResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$FolderSyncResp.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$FolderSyncResp.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$FolderSyncResp.Builder newBuilder() {
        return WChatMessage$FolderSyncResp.Builder.create();
    }

    public static WChatMessage$FolderSyncResp.Builder newBuilder(WChatMessage$FolderSyncResp prototype) {
        // Copies the prototype's set fields into a fresh builder; fields the prototype lacks keep
        // the builder's defaults.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final WChatMessage$FolderSyncResp.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final WChatMessage$FolderSyncResp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, which onChanged notifies whenever this one changes.
        return new WChatMessage$FolderSyncResp.Builder(parent, (byte) 0);
    }

    @Override
    public final WChatMessage$FolderSyncResp.Builder toBuilder() {
        return newBuilder(this);
    }

  /**
   * Mutable builder whose bit layout is 1 for id, 2 for next key, 4 for the full-sync flag and 8
   * for a child id list that is this builder's private copy and may be changed.
   */
  public static final class Builder extends GeneratedMessage.Builder
    implements WChatMessage$FolderSyncRespOrBuilder
  {
    private int bitField0;
    /**
     * Uses the same String-or-ByteString scheme as the message's id; parsing stores a ByteString
     * here.
     */
    private Object id_;
  
    Builder()
    {
      // Each constructor starts with the defaults: empty strings, false, and the shared empty
      // child list with bit 8 clear.
      this.id_ = ""; this.nextKey_ = ""; this.isFullSync_ = false; this.childId_ = LazyStringArrayList.EMPTY; maybeForceBuilderInitialization(); } 
    private Builder(GeneratedMessage.BuilderParent parent) { super(parent); this.id_ = ""; this.nextKey_ = ""; this.isFullSync_ = false; this.childId_ = LazyStringArrayList.EMPTY; maybeForceBuilderInitialization(); }
  
    Builder(GeneratedMessage.BuilderParent parent, byte b) {
      this(parent);
    }
  
    private void maybeForceBuilderInitialization() {
      // Nothing is forced here, because the message has no nested message fields whose builders
      // could be created early.
      if (WChatMessage$FolderSyncResp.alwaysUseFieldBuilders) {
      }
    }
  
    static WChatMessage$FolderSyncResp.Builder create() {
      return new WChatMessage$FolderSyncResp.Builder();
    }
  
    public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.folderSyncRespDescriptor;
    }
  
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.folderSyncRespFieldAccessorTable;
    }
  
    @Override
    public final WChatMessage$FolderSyncResp.Builder clear()
    {
      super.clear();
      this.id_ = "";
      // Each mask clears one bit: 0xFFFFFFFE clears 1, ...FD clears 2 and ...FB clears 4. The
      // ...F7 below clears 8, so a later add copies the shared empty list instead of writing into
      // it.
      this.bitField0 &= 0xFFFFFFFE;
      this.nextKey_ = "";
      this.bitField0 &= 0xFFFFFFFD;
      this.isFullSync_ = false;
      this.bitField0 &= 0xFFFFFFFB;
      this.childId_ = LazyStringArrayList.EMPTY;
      this.bitField0 &= 0xFFFFFFF7;
      return this;
    }
  
    @Override
    public final WChatMessage$FolderSyncResp.Builder clone() {
      // Copies through a partial message, so a builder still missing required fields can be cloned
      // without throwing. buildPartial also seals this builder's child list, so the next change
      // here copies it.
      return create().mergeFrom(buildPartial());
    }
  
    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
      return WChatMessage$FolderSyncResp.getDescriptor();
    }
  
    @Override
    public final WChatMessage$FolderSyncResp getDefaultInstanceForType() {
      return WChatMessage$FolderSyncResp.getDefaultInstance();
    }
  


    @Override
    public final WChatMessage$FolderSyncResp build()
    {
      WChatMessage$FolderSyncResp result = buildPartial();
      // Unlike buildParsed, a missing id or next key surfaces here as the unchecked
      // UninitializedMessageException.
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return result;
    }
  
    static WChatMessage$FolderSyncResp buildParsed(WChatMessage$FolderSyncResp.Builder builder)
      throws InvalidProtocolBufferException
    {
      WChatMessage$FolderSyncResp result = builder.buildPartial();
      if (!result.isInitialized()) {
        // Runs the same check as build, but converts the failure to the checked parse exception
        // that the parseFrom methods declare.
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
    
      return result;
    }
  

    @Override
    public final WChatMessage$FolderSyncResp buildPartial()
    {
      // Only bits 1, 2 and 4 carry over to the message; bit 8 is builder bookkeeping. Values are
      // copied even when their bit is clear, so an unset id still travels as its default "".
      WChatMessage$FolderSyncResp result = new WChatMessage$FolderSyncResp(this, (byte) 0);
      int from_bitField0_ = this.bitField0;
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 0x1) == 1) {
        to_bitField0_ |= 0x1;
      }
      result.id = this.id_;
      if ((from_bitField0_ & 0x2) == 2) {
        to_bitField0_ |= 0x2;
      }
      result.nextKey = this.nextKey_;
      if ((from_bitField0_ & 0x4) == 4) {
        to_bitField0_ |= 0x4;
      }
      result.isFullSync = this.isFullSync_;
      // When this builder owns a mutable copy, the copy is wrapped read-only and the bit cleared.
      // The message and the builder then share one list, which the builder copies again before its
      // next change.
      if ((this.bitField0 & 0x8) == 8) {
        this.childId_ = new UnmodifiableLazyStringList(this.childId_);
        this.bitField0 &= 0xFFFFFFF7;
      }
      result.childId = this.childId_;
      result.bitField0 = to_bitField0_;
      onBuilt();
      return result;
    }
  
    @Override
    public final WChatMessage$FolderSyncResp.Builder mergeFrom(Message other) {
      if ((other instanceof WChatMessage$FolderSyncResp)) {
        return mergeFrom((WChatMessage$FolderSyncResp)other);
      }
      super.mergeFrom(other);
      return this;
    }
  
    public final WChatMessage$FolderSyncResp.Builder mergeFrom(WChatMessage$FolderSyncResp other)
    {
      // Merging the default instance changes nothing, and the identity comparison skips all field
      // checks.
      if (other == WChatMessage$FolderSyncResp.getDefaultInstance()) return this;
      if (other.hasId()) {
        setId(other.getId());
      }
      if (other.hasNextKey()) {
        setNextKey(other.getNextKey());
      }
      if (other.hasIsFullSync()) {
        setIsFullSync(other.getIsFullSync());
      }
      // An empty local list simply adopts the other message's list with bit 8 clear, avoiding a
      // copy. Otherwise the local list is made private and the other ids are appended after the
      // existing ones, so local ["a"] merged with ["b","c"] gives ["a","b","c"].
      if (!other.childId.isEmpty()) {
        if (this.childId_.isEmpty()) {
          this.childId_ = other.childId;
          this.bitField0 &= 0xFFFFFFF7;
        } else {
          ensureChildIdIsMutable();
          this.childId_.addAll(other.childId);
        }
        onChanged();
      }
      // The other message's unknown fields are merged in as well.
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }
  
    @Override
    public final boolean isInitialized() {
      if (!hasId()) {
        return false;
      }
      if (!hasNextKey()) {
        return false;
      }
      return true;
    }
  
    @Override
    public final WChatMessage$FolderSyncResp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      // Starts from the unknown fields already held, so merging a second input keeps those
      // collected from the first.
      UnknownFieldSet.Builder unknownFields = 
        UnknownFieldSet.newBuilder(
        getUnknownFields());
      for (;;) {
        int tag = input.readTag();
        switch (tag) {
        // Tag 0 means the input has ended.
        case 0: 
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // Tags 10, 18 and 24 are fields 1, 2 and 3, the first two length-delimited and the last a
        // varint. A repeated id or next key overwrites the earlier one, so the last value wins.
        case 10: 
          this.bitField0 |= 0x1;
          this.id_ = input.readBytes();
          break;
        case 18: 
          this.bitField0 |= 0x2;
          this.nextKey_ = input.readBytes();
          break;
        case 24: 
          this.bitField0 |= 0x4;
          this.isFullSync_ = input.readBool();
          break;
        // Each field-4 entry appends, so repeated entries build the list in wire order.
        case 34: 
          ensureChildIdIsMutable();
          this.childId_.add(input.readBytes());
          break;
        default: 
          // parseUnknownField keeps unrecognised fields in unknownFields and returns false on an
          // end-group tag, which ends this message.
          if (!parseUnknownField(input, unknownFields, 
            extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
      }
    }
  
    @Override
    public final boolean hasId()
    {
      return (this.bitField0 & 0x1) == 1;
    }
  
    @Override
    public final String getId() {
      Object ref = this.id_;
      // Unlike the message's getId, the builder keeps the decoded String whatever the bytes held.
      if (!(ref instanceof String)) {
        String s = ((ByteString)ref).toStringUtf8();
        this.id_ = s;
        return s;
      }
      return (String)ref;
    }
  
    public final WChatMessage$FolderSyncResp.Builder setId(String value) {
      // Null is rejected. An empty string is accepted and still sets bit 1, which satisfies the
      // required check.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x1;
      this.id_ = value;
      onChanged();
      return this;
    }
  
    public final WChatMessage$FolderSyncResp.Builder clearId() {
      this.bitField0 &= 0xFFFFFFFE;
      // Resets the id to the default instance's value, the empty string.
      this.id_ = WChatMessage$FolderSyncResp.getDefaultInstance().getId();
      onChanged();
      return this;
    }
  

    /**
     * Holds a String, or a ByteString after parsing.
     */
    private Object nextKey_ = "";
  

    @Override
    public final boolean hasNextKey()
    {
      return (this.bitField0 & 0x2) == 2;
    }
  
    @Override
    public final String getNextKey() {
      Object ref = this.nextKey_;
      if (!(ref instanceof String)) {
        String s = ((ByteString)ref).toStringUtf8();
        this.nextKey_ = s;
        return s;
      }
      return (String)ref;
    }
  
    public final WChatMessage$FolderSyncResp.Builder setNextKey(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x2;
      this.nextKey_ = value;
      onChanged();
      return this;
    }
  
    public final WChatMessage$FolderSyncResp.Builder clearNextKey() {
      this.bitField0 &= 0xFFFFFFFD;
      this.nextKey_ = WChatMessage$FolderSyncResp.getDefaultInstance().getNextKey();
      onChanged();
      return this;
    }
  

    /**
     * Meaningful only when bit 4 is set.
     */
    private boolean isFullSync_;
  
    @Override
    public final boolean hasIsFullSync()
    {
      return (this.bitField0 & 0x4) == 4;
    }
  
    @Override
    public final boolean getIsFullSync() {
      return this.isFullSync_;
    }
  
    public final WChatMessage$FolderSyncResp.Builder setIsFullSync(boolean value) {
      this.bitField0 |= 0x4;
      this.isFullSync_ = value;
      onChanged();
      return this;
    }
  
    public final WChatMessage$FolderSyncResp.Builder clearIsFullSync() {
      this.bitField0 &= 0xFFFFFFFB;
      this.isFullSync_ = false;
      onChanged();
      return this;
    }
  


    /**
     * Starts as the shared empty list; bit 8 clear marks it as not this builder's to change.
     */
    private LazyStringList childId_ = LazyStringArrayList.EMPTY;
  
    // Copies the shared list before the first local change
    private void ensureChildIdIsMutable() {
      // Copy-on-write: the first change after construction, after adopting a list in mergeFrom, or
      // after buildPartial copies the list into a new LazyStringArrayList and sets bit 8, so lists
      // held by built messages are never changed.
      if ((this.bitField0 & 0x8) != 8) {
        this.childId_ = new LazyStringArrayList(this.childId_);
        this.bitField0 |= 0x8;
      }
    }
  



    @Override
    public final List<String> getChildIdList()
    {
      // Read-only view of the live list, so later builder edits show through it.
      return Collections.unmodifiableList(this.childId_);
    }
    @Override
    public final int getChildIdCount() { return this.childId_.size(); }
    @Override
    public final String getChildId(int index) {
      return this.childId_.get(index);
    }
  




    public final WChatMessage$FolderSyncResp.Builder setChildId(int index, String value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildIdIsMutable();
      // The index must lie within the current list; set replaces an entry and does not grow the
      // list.
      this.childId_.set(index, value);
      onChanged();
      return this;
    }
  

    public final WChatMessage$FolderSyncResp.Builder addChildId(String value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildIdIsMutable();
      this.childId_.add(value);
      onChanged();
      return this;
    }
  

    public final WChatMessage$FolderSyncResp.Builder addAllChildId(Iterable<String> values)
    {
      ensureChildIdIsMutable();
      // Appends every value after the current entries.
      GeneratedMessage.Builder.addAll(values, this.childId_);
      onChanged();
      return this;
    }
  

    public final WChatMessage$FolderSyncResp.Builder clearChildId()
    {
      // Drops back to the shared empty list instead of emptying the current one, which a built
      // message may still hold.
      this.childId_ = LazyStringArrayList.EMPTY;
      this.bitField0 &= 0xFFFFFFF7;
      onChanged();
      return this;
    }
  }
}
