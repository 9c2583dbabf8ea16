/*
 * Holds a sync request with two required strings (key and folder id), two optional flags, an
 * optional hint child id and a repeated list of Meta entries, and converts it to and from the
 * protobuf wire format. A nested Builder produces the immutable message: the parse methods feed
 * input through Builder.mergeFrom, then buildParsed turns a missing required field into
 * InvalidProtocolBufferException. buildPartial copies the builder's presence bits into the
 * message. writeTo and getSerializedSize then emit only the present fields, in field-number order,
 * followed by unknown fields. String fields are stored as either String or ByteString and
 * converted lazily when read.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.ArrayList;

public final class WChatMessage$SyncReq extends GeneratedMessage implements WChatMessage$SyncReqOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

    /**
     * Wire field numbers. The tags matched in Builder.mergeFrom are the field number shifted left
     * by three plus the wire type: key is 1<<3|2 = 10, isFullSync is 3<<3|0 = 24 and clientChanges
     * is 6<<3|2 = 50.
     */
    public static final int CLIENTCHANGES_FIELD_NUMBER = 6;
    public static final int FOLDERID_FIELD_NUMBER = 2;
    public static final int HINTCHILDID_FIELD_NUMBER = 5;
    public static final int ISFORWARD_FIELD_NUMBER = 4;
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Shared empty instance returned by getDefaultInstance. Its bitField is never set, so every
     * has-method on it reports false, and Builder.mergeFrom recognises it by identity and skips
     * it.
     */
    private static final WChatMessage$SyncReq defaultInstance = new WChatMessage$SyncReq();
    // Presence bits: 1 key, 2 folderId, 4 isFullSync, 8 isForward, 16 hintChildId
    int bitField;
    /**
     * Entries of repeated field 6, assigned by Builder.buildPartial from either the builder's list
     * or its field builder.
     */
    List<WChatMessage$Meta> clientChanges_;
    /**
     * folderId_, hintChildId_ and key_ each hold either a String or a ByteString. The getters and
     * the private *Bytes helpers each replace the stored object with the form they produce, so
     * whichever form was requested last stays cached.
     */
    Object folderId_;
    Object hintChildId_;
    boolean isForward_;
    boolean isFullSync_;
    Object key_;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; only isInitialized writes it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first computes the size; later calls return the cached
     * value.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.key_ = "";
        defaultInstance.folderId_ = "";
        defaultInstance.isFullSync_ = false;
        defaultInstance.isForward_ = false;
        defaultInstance.hintChildId_ = "";
        defaultInstance.clientChanges_ = Collections.emptyList();
    }

    private WChatMessage$SyncReq() {
    }

    /**
     * GeneratedMessage takes the builder's unknown fields here; buildPartial assigns the remaining
     * fields after construction.
     */
    private WChatMessage$SyncReq(WChatMessage$SyncReq.Builder builder) {
        super(builder);
    }

    /**
     * Entry point used by Builder.buildPartial; the byte parameter only makes this signature
     * differ from the private constructor.
     */
    WChatMessage$SyncReq(WChatMessage$SyncReq.Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Encodes the String form to UTF-8 and stores the ByteString back, so getSerializedSize and
     * the following writeTo reuse the same bytes without encoding them again.
     */
    private ByteString getHintChildIdBytes() {
        ByteString b;
        Object ref = this.hintChildId_;
        if (ref instanceof String) {
            b = ByteString.copyFromUtf8((String) ref);
            this.hintChildId_ = b;
        } else {
            b = (ByteString) ref;
        }
        return b;
    }

    /**
     * Same caching as getHintChildIdBytes, applied to field 2.
     */
    private ByteString getFolderIdBytes() {
        ByteString b;
        Object ref = this.folderId_;
        if (ref instanceof String) {
            b = ByteString.copyFromUtf8((String) ref);
            this.folderId_ = b;
        } else {
            b = (ByteString) ref;
        }
        return b;
    }

    /**
     * Same caching as getHintChildIdBytes, applied to field 1.
     */
    private ByteString getKeyBytes() {
        ByteString b;
        Object ref = this.key_;
        if (ref instanceof String) {
            b = ByteString.copyFromUtf8((String) ref);
            this.key_ = b;
        } else {
            b = (ByteString) ref;
        }
        return b;
    }

    public static WChatMessage$SyncReq getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.syncReqDescriptor;
    }

    public static WChatMessage$SyncReq.Builder newBuilder() {
        // Every parse method below starts from this builder and builds through Builder.buildParsed.
        return WChatMessage$SyncReq.Builder.create();
    }

    public static WChatMessage$SyncReq.Builder newBuilder(WChatMessage$SyncReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes. It returns null rather than an empty
     * message when mergeDelimitedFrom reports that the stream was already at its end.
     */
    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$SyncReq.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$SyncReq.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$SyncReq.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$SyncReq.Builder.buildParsed(builder);
        }
        return null;
    }

    /**
     * Each parseFrom overload merges the whole input into a fresh builder and throws
     * InvalidProtocolBufferException through buildParsed when key or folder id is absent.
     */
    public static WChatMessage$SyncReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input) throws IOException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    @Override
    public final WChatMessage$Meta getClientChanges(int index) {
        return this.clientChanges_.get(index);
    }

    @Override
    public final int getClientChangesCount() {
        return this.clientChanges_.size();
    }

    @Override
    public final List<WChatMessage$Meta> getClientChangesList() {
        return this.clientChanges_;
    }

    @Override
    public final WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int index) {
        return (WChatMessage$MetaOrBuilder) this.clientChanges_.get(index);
    }

    @Override
    public final List<? extends WChatMessage$MetaOrBuilder> getClientChangesOrBuilderList() {
        return this.clientChanges_;
    }

    @Override
    public final WChatMessage$SyncReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * After parsing, the field holds raw bytes, which are decoded here. The String is cached only
     * when the bytes are valid UTF-8. Otherwise the decode, which uses replacement characters,
     * repeats on each call, and the original bytes are kept for re-serialization.
     */
    @Override
    public final String getFolderId() {
        Object ref = this.folderId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.folderId_ = s;
        }
        return s;
    }

    /**
     * Same decode-and-cache rule as getFolderId.
     */
    @Override
    public final String getHintChildId() {
        Object ref = this.hintChildId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.hintChildId_ = s;
        }
        return s;
    }

    @Override
    public final boolean getIsForward() {
        return this.isForward_;
    }

    @Override
    public final boolean getIsFullSync() {
        return this.isFullSync_;
    }

    /**
     * Same decode-and-cache rule as getFolderId.
     */
    @Override
    public final String getKey() {
        Object ref = this.key_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.key_ = s;
        }
        return s;
    }

    /**
     * Adds tag and value sizes for each present field. For example, a message with only key set to
     * a 2-byte string gives 1 tag byte + 1 length byte + 2 data bytes = 4 bytes.
     */
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getKeyBytes());
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getFolderIdBytes());
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.isFullSync_);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, this.isForward_);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getHintChildIdBytes());
        }
        // Each entry is counted with its own tag, length prefix and nested message size, so a list
        // of n entries adds n tags.
        for (int i = 0; i < this.clientChanges_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, (MessageLite) this.clientChanges_.get(i));
        }
        // Unknown fields kept from parsing are counted here because writeTo writes them back out.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each has-method tests one presence bit. A field set explicitly to its default value, such as
     * isForward false, still counts as present and is still serialized.
     */
    @Override
    public final boolean hasFolderId() {
        return (this.bitField & 2) == 2;
    }

    @Override
    public final boolean hasHintChildId() {
        return (this.bitField & 16) == 16;
    }

    @Override
    public final boolean hasIsForward() {
        return (this.bitField & 8) == 8;
    }

    @Override
    public final boolean hasIsFullSync() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public final boolean hasKey() {
        return (this.bitField & 1) == 1;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.syncReqFieldAccessorTable;
    }

    /**
     * Key and folder id are required; every clientChanges entry must also report itself
     * initialized. For example, with key and folder id set and an empty list, the result is true.
     * The answer is memoized, so the entries are checked only on the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            if (hasKey()) {
                if (hasFolderId()) {
                    for (int i = 0; i < getClientChangesCount(); i++) {
                        if (!getClientChanges(i).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 0;
            return false;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final WChatMessage$SyncReq.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when this message is nested inside another builder; the parent is notified of changes
     * made through the returned builder.
     */
    @Override
    protected final WChatMessage$SyncReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new WChatMessage$SyncReq.Builder(parent, (byte) 0);
    }

    @Override
    public final WChatMessage$SyncReq.Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates to GeneratedMessage's replacement for Java serialization, so the object is
     * serialized through its protobuf form.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * getSerializedSize runs first so that this message's size and each nested entry's size are
     * cached; writeMessage needs those sizes for the length prefixes. Fields are written in
     * ascending field number, followed by unknown fields, matching the order used to compute the
     * size.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeBytes(1, getKeyBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(2, getFolderIdBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.writeBool(3, this.isFullSync_);
        }
        if ((this.bitField & 8) == 8) {
            output.writeBool(4, this.isForward_);
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(5, getHintChildIdBytes());
        }
        for (int i = 0; i < this.clientChanges_.size(); i++) {
            output.writeMessage(6, (MessageLite) this.clientChanges_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

  /**
   * Mutable counterpart of the message. bitField0_ uses bits 0x01 to 0x10 for presence, like the
   * message, plus 0x20 to mark that clientChanges_ is a private ArrayList this builder may change.
   * The repeated field is held either in clientChanges_ or, once getClientChangesFieldBuilder has
   * run, in clientChangesBuilder_; every list method checks which of the two is active.
   */
  public static final class Builder extends
      GeneratedMessage.Builder<WChatMessage$SyncReq.Builder> implements
      WChatMessage$SyncReqOrBuilder {
    Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    Builder(GeneratedMessage.BuilderParent parent, byte unused) {
      this(parent);
    }

    /**
     * When alwaysUseFieldBuilders is set, the clientChanges field builder is created at once, so
     * the list methods always take the field-builder path.
     */
    private void maybeForceBuilderInitialization() {
      if (WChatMessage$SyncReq.alwaysUseFieldBuilders) {
        getClientChangesFieldBuilder();
      }
    }

    // Builds a parsed message, reporting missing required fields as a parse error.
    static WChatMessage$SyncReq buildParsed(WChatMessage$SyncReq.Builder builder)
        throws InvalidProtocolBufferException {
      // buildPartial skips the required-field check, so the check that follows decides which
      // exception a parse caller sees.
      WChatMessage$SyncReq result = builder.buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return result;
    }

    static WChatMessage$SyncReq.Builder create() {
      return new WChatMessage$SyncReq.Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.syncReqDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.syncReqFieldAccessorTable;
    }

    /**
     * Resets each field to its default and clears its presence bit. An existing clientChanges
     * field builder is emptied in place rather than dropped, so it stays the active store.
     */
    @Override
    public final WChatMessage$SyncReq.Builder clear() {
      super.clear();
      key_ = "";
      bitField0_ = (bitField0_ & ~0x00000001);
      folderId_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      isFullSync_ = false;
      bitField0_ = (bitField0_ & ~0x00000004);
      isForward_ = false;
      bitField0_ = (bitField0_ & ~0x00000008);
      hintChildId_ = "";
      bitField0_ = (bitField0_ & ~0x00000010);
      if (clientChangesBuilder_ == null) {
        clientChanges_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        clientChangesBuilder_.clear();
      }
      return this;
    }

    /**
     * Goes through buildPartial and mergeFrom, so a builder can be cloned even while key or folder
     * id is still missing.
     */
    @Override
    public final WChatMessage$SyncReq.Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor
        getDescriptorForType() {
      return WChatMessage$SyncReq.getDescriptor();
    }

    @Override
    public final WChatMessage$SyncReq getDefaultInstanceForType() {
      return WChatMessage$SyncReq.getDefaultInstance();
    }

    /**
     * Unlike buildParsed, a missing key or folder id here throws the unchecked
     * UninitializedMessageException.
     */
    @Override
    public final WChatMessage$SyncReq build() {
      WChatMessage$SyncReq result = buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each scalar field and translates builder presence bits into the message's bitField.
     * Bit 0x20 is never copied because the message has no list-ownership bit.
     */
    @Override
    public final WChatMessage$SyncReq buildPartial() {
      WChatMessage$SyncReq result = new WChatMessage$SyncReq(this, (byte) 0);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      // String fields pass over in whichever form they currently hold, String or ByteString; the
      // message getters handle both.
      result.key_ = key_;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      result.folderId_ = folderId_;
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      result.isFullSync_ = isFullSync_;
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      result.isForward_ = isForward_;
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      result.hintChildId_ = hintChildId_;
      // On the plain-list path, the list is wrapped unmodifiable and bit 0x20 is cleared, so the
      // builder and the new message share one read-only list. The builder's next edit copies it in
      // ensureClientChangesIsMutable.
      if (clientChangesBuilder_ == null) {
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          clientChanges_ = Collections.unmodifiableList(clientChanges_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.clientChanges_ = clientChanges_;
      } else {
        result.clientChanges_ = clientChangesBuilder_.build();
      }
      result.bitField = to_bitField0_;
      onBuilt();
      return result;
    }

    @Override
    public final WChatMessage$SyncReq.Builder mergeFrom(Message other) {
      if (other instanceof WChatMessage$SyncReq) {
        return mergeFrom((WChatMessage$SyncReq)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Present scalars in other overwrite this builder's values and absent ones are left alone.
     * clientChanges entries are appended, not replaced: merging a request with two entries into a
     * builder holding one leaves three.
     */
    public final WChatMessage$SyncReq.Builder mergeFrom(WChatMessage$SyncReq other) {
      // Merging the default instance would change nothing, so the method returns early by
      // identity.
      if (other == WChatMessage$SyncReq.getDefaultInstance()) return this;
      if (other.hasKey()) {
        setKey(other.getKey());
      }
      if (other.hasFolderId()) {
        setFolderId(other.getFolderId());
      }
      if (other.hasIsFullSync()) {
        setIsFullSync(other.getIsFullSync());
      }
      if (other.hasIsForward()) {
        setIsForward(other.getIsForward());
      }
      if (other.hasHintChildId()) {
        setHintChildId(other.getHintChildId());
      }
      if (clientChangesBuilder_ == null) {
        if (!other.clientChanges_.isEmpty()) {
          // An empty list here adopts other's list without copying. Clearing bit 0x20 makes the
          // next edit copy it first, so other's list is never changed through this builder.
          if (clientChanges_.isEmpty()) {
            clientChanges_ = other.clientChanges_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureClientChangesIsMutable();
            clientChanges_.addAll(other.clientChanges_);
          }
          onChanged();
        }
      } else {
        if (!other.clientChanges_.isEmpty()) {
          // An empty field builder is disposed and other's list is adopted the same way. A new
          // field builder is created only if alwaysUseFieldBuilders requires one.
          if (clientChangesBuilder_.isEmpty()) {
            clientChangesBuilder_.dispose();
            clientChangesBuilder_ = null;
            clientChanges_ = other.clientChanges_;
            bitField0_ = (bitField0_ & ~0x00000020);
            clientChangesBuilder_ = 
              WChatMessage$SyncReq.alwaysUseFieldBuilders ?
                 getClientChangesFieldBuilder() : null;
          } else {
            clientChangesBuilder_.addAllMessages(other.clientChanges_);
          }
        }
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    /**
     * Same rule as the message's isInitialized, but not memoized, because the builder can still
     * change.
     */
    @Override
    public final boolean isInitialized() {
      if (!hasKey()) {
      
        return false;
      }
      if (!hasFolderId()) {
      
        return false;
      }
      for (int i = 0; i < getClientChangesCount(); i++) {
        if (!getClientChanges(i).isInitialized()) {
        
          return false;
        }
      }
      return true;
    }

    /**
     * Reads tags until the end of input (tag 0) or until parseUnknownField returns false, which
     * ends a group. Each known tag sets its presence bit and stores the value; any other tag goes
     * into the unknown field set. A scalar field seen twice keeps the last value, while each
     * clientChanges entry is appended.
     */
    @Override
    public final WChatMessage$SyncReq.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Starts from the unknown fields already held, so a merge keeps earlier unknown fields and
      // adds new ones to them.
      UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder(
          this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // Raw bytes are stored as-is; UTF-8 decoding waits until getKey is called.
            key_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            folderId_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            isFullSync_ = input.readBool();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            isForward_ = input.readBool();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            hintChildId_ = input.readBytes();
            break;
          }
          case 50: {
            // Each nested entry is parsed into its own builder and added with buildPartial, so its
            // required fields are checked later by isInitialized rather than during parsing.
            WChatMessage$Meta.Builder subBuilder = WChatMessage$Meta.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            addClientChanges(subBuilder.buildPartial());
            break;
          }
        }
      }
    }

    private int bitField0_;

    // required string key = 1;
    private Object key_ = "";
    @Override
    public final boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes and caches the String regardless of UTF-8 validity, unlike the message
     * getter, which caches only valid text.
     */
    @Override
    public final String getKey() {
      Object ref = key_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref).toStringUtf8();
        key_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * Throws NullPointerException for null; any other value, including the default empty value,
     * sets the presence bit.
     */
    public final WChatMessage$SyncReq.Builder setKey(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      key_ = value;
      onChanged();
      return this;
    }
    /**
     * Clears the presence bit and restores the default instance's value, so the builder fails
     * isInitialized until a key is set again.
     */
    public final WChatMessage$SyncReq.Builder clearKey() {
      bitField0_ = (bitField0_ & ~0x00000001);
      key_ = WChatMessage$SyncReq.getDefaultInstance().getKey();
      onChanged();
      return this;
    }

    // required string folder_id = 2;
    private Object folderId_ = "";
    @Override
    public final boolean hasFolderId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public final String getFolderId() {
      Object ref = folderId_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref).toStringUtf8();
        folderId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public final WChatMessage$SyncReq.Builder setFolderId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      folderId_ = value;
      onChanged();
      return this;
    }
    /**
     * Clearing folder id likewise makes the builder fail isInitialized until the field is set
     * again.
     */
    public final WChatMessage$SyncReq.Builder clearFolderId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      folderId_ = WChatMessage$SyncReq.getDefaultInstance().getFolderId();
      onChanged();
      return this;
    }

    // optional bool is_full_sync = 3;
    private boolean isFullSync_ ;
    @Override
    public final boolean hasIsFullSync() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public final boolean getIsFullSync() {
      return isFullSync_;
    }
    public final WChatMessage$SyncReq.Builder setIsFullSync(boolean value) {
      bitField0_ |= 0x00000004;
      isFullSync_ = value;
      onChanged();
      return this;
    }
    public final WChatMessage$SyncReq.Builder clearIsFullSync() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isFullSync_ = false;
      onChanged();
      return this;
    }

    // optional bool is_forward = 4;
    private boolean isForward_ ;
    @Override
    public final boolean hasIsForward() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public final boolean getIsForward() {
      return isForward_;
    }
    public final WChatMessage$SyncReq.Builder setIsForward(boolean value) {
      bitField0_ |= 0x00000008;
      isForward_ = value;
      onChanged();
      return this;
    }
    public final WChatMessage$SyncReq.Builder clearIsForward() {
      bitField0_ = (bitField0_ & ~0x00000008);
      isForward_ = false;
      onChanged();
      return this;
    }

    // optional string hint_child_id = 5;
    private Object hintChildId_ = "";
    @Override
    public final boolean hasHintChildId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public final String getHintChildId() {
      Object ref = hintChildId_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref).toStringUtf8();
        hintChildId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public final WChatMessage$SyncReq.Builder setHintChildId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      hintChildId_ = value;
      onChanged();
      return this;
    }
    public final WChatMessage$SyncReq.Builder clearHintChildId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      hintChildId_ = WChatMessage$SyncReq.getDefaultInstance().getHintChildId();
      onChanged();
      return this;
    }

    // repeated .Meta client_changes = 6;
    private List<WChatMessage$Meta> clientChanges_ =
      Collections.emptyList();
    /**
     * Copy on write: while bit 0x20 is clear, the list may be the immutable empty list or a list
     * shared with a built or merged message. It is therefore copied into a new ArrayList before
     * the first edit, and the bit marks the copy as owned.
     */
    private void ensureClientChangesIsMutable() {
      if (!((bitField0_ & 0x00000020) == 0x00000020)) {
        clientChanges_ = new ArrayList<WChatMessage$Meta>(clientChanges_);
        bitField0_ |= 0x00000020;
      }
    }

    /**
     * Null until getClientChangesFieldBuilder runs; after that clientChanges_ is null and all
     * repeated-field calls go through this field builder.
     */
    private RepeatedFieldBuilder<
        WChatMessage$Meta, WChatMessage$Meta.Builder, WChatMessage$MetaOrBuilder> clientChangesBuilder_;

    /**
     * Returns a read-only view, so entries change only through the add, set and remove methods.
     */
    @Override
    public final List<WChatMessage$Meta> getClientChangesList() {
      if (clientChangesBuilder_ == null) {
        return Collections.unmodifiableList(clientChanges_);
      } else {
        return clientChangesBuilder_.getMessageList();
      }
    }
    @Override
    public final int getClientChangesCount() {
      if (clientChangesBuilder_ == null) {
        return clientChanges_.size();
      } else {
        return clientChangesBuilder_.getCount();
      }
    }
    @Override
    public final WChatMessage$Meta getClientChanges(int index) {
      if (clientChangesBuilder_ == null) {
        return clientChanges_.get(index);
      } else {
        return clientChangesBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the entry at index; an index outside 0 to count-1 fails in the underlying list or
     * field builder.
     */
    public final WChatMessage$SyncReq.Builder setClientChanges(
        int index, WChatMessage$Meta value) {
      if (clientChangesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClientChangesIsMutable();
        clientChanges_.set(index, value);
        onChanged();
      } else {
        clientChangesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * The given builder is built at once, so later changes to builderForValue do not reach the
     * stored entry.
     */
    public final WChatMessage$SyncReq.Builder setClientChanges(
        int index, WChatMessage$Meta.Builder builderForValue) {
      if (clientChangesBuilder_ == null) {
        ensureClientChangesIsMutable();
        clientChanges_.set(index, builderForValue.build());
        onChanged();
      } else {
        clientChangesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public final WChatMessage$SyncReq.Builder addClientChanges(WChatMessage$Meta value) {
      if (clientChangesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClientChangesIsMutable();
        clientChanges_.add(value);
        onChanged();
      } else {
        clientChangesBuilder_.addMessage(value);
      }
      return this;
    }
    public final WChatMessage$SyncReq.Builder addClientChanges(
        int index, WChatMessage$Meta value) {
      if (clientChangesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureClientChangesIsMutable();
        clientChanges_.add(index, value);
        onChanged();
      } else {
        clientChangesBuilder_.addMessage(index, value);
      }
      return this;
    }
    public final WChatMessage$SyncReq.Builder addClientChanges(
        WChatMessage$Meta.Builder builderForValue) {
      if (clientChangesBuilder_ == null) {
        ensureClientChangesIsMutable();
        clientChanges_.add(builderForValue.build());
        onChanged();
      } else {
        clientChangesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public final WChatMessage$SyncReq.Builder addClientChanges(
        int index, WChatMessage$Meta.Builder builderForValue) {
      if (clientChangesBuilder_ == null) {
        ensureClientChangesIsMutable();
        clientChanges_.add(index, builderForValue.build());
        onChanged();
      } else {
        clientChangesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Makes the list mutable first, then super.addAll appends every element of values to it in
     * iteration order.
     */
    public final WChatMessage$SyncReq.Builder addAllClientChanges(
        Iterable<? extends WChatMessage$Meta> values) {
      if (clientChangesBuilder_ == null) {
        ensureClientChangesIsMutable();
        super.addAll(values, clientChanges_);
        onChanged();
      } else {
        clientChangesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Returns to the shared empty list and clears bit 0x20, so the next add copies into a new
     * ArrayList.
     */
    public final WChatMessage$SyncReq.Builder clearClientChanges() {
      if (clientChangesBuilder_ == null) {
        clientChanges_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        clientChangesBuilder_.clear();
      }
      return this;
    }
    public final WChatMessage$SyncReq.Builder removeClientChanges(int index) {
      if (clientChangesBuilder_ == null) {
        ensureClientChangesIsMutable();
        clientChanges_.remove(index);
        onChanged();
      } else {
        clientChangesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Switches the builder to field-builder mode. The returned nested builder edits the entry in
     * place, and buildPartial collects that entry's current state.
     */
    public final WChatMessage$Meta.Builder getClientChangesBuilder(
        int index) {
      return getClientChangesFieldBuilder().getBuilder(index);
    }
    @Override
    public final WChatMessage$MetaOrBuilder getClientChangesOrBuilder(
        int index) {
      if (clientChangesBuilder_ == null) {
        return clientChanges_.get(index);  } else {
        return clientChangesBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public final List<? extends WChatMessage$MetaOrBuilder> 
         getClientChangesOrBuilderList() {
      if (clientChangesBuilder_ != null) {
        return clientChangesBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(clientChanges_);
      }
    }
    /**
     * Appends an entry that starts as Meta's default instance and returns its builder for editing;
     * this also switches to field-builder mode.
     */
    public final WChatMessage$Meta.Builder addClientChangesBuilder() {
      return getClientChangesFieldBuilder().addBuilder(
          WChatMessage$Meta.getDefaultInstance());
    }
    public final WChatMessage$Meta.Builder addClientChangesBuilder(
        int index) {
      return getClientChangesFieldBuilder().addBuilder(
          index, WChatMessage$Meta.getDefaultInstance());
    }
    public final List<WChatMessage$Meta.Builder> 
         getClientChangesBuilderList() {
      return getClientChangesFieldBuilder().getBuilderList();
    }
    /**
     * On the first call, builds the field builder from the current list. It passes bit 0x20 so a
     * shared list is copied before any change, and passes this builder's parent so that edits
     * propagate upward. clientChanges_ is then nulled so that only one store stays active.
     */
    private RepeatedFieldBuilder<
        WChatMessage$Meta, WChatMessage$Meta.Builder, WChatMessage$MetaOrBuilder> 
        getClientChangesFieldBuilder() {
      if (clientChangesBuilder_ == null) {
        clientChangesBuilder_ = new RepeatedFieldBuilder<
            WChatMessage$Meta, WChatMessage$Meta.Builder, WChatMessage$MetaOrBuilder>(
                clientChanges_,
                ((bitField0_ & 0x00000020) == 0x00000020),
                getParentForChildren(),
                isClean());
        clientChanges_ = null;
      }
      return clientChangesBuilder_;
    }
  }
}
