package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable protobuf message for a sync request. Fields 1 to 5 are optional scalars tracked by
 * presence bits, and field 6 is a repeated list of Meta entries. A message counts as initialized
 * only when key and folderId are set and every clientChanges entry is itself initialized.
 */
public final class WChatMessage$SyncReq extends GeneratedMessage implements WChatMessage$SyncReqOrBuilder {
    public static final int CLIENTCHANGES_FIELD_NUMBER = 6;
    public static final int FOLDERID_FIELD_NUMBER = 2;
    public static final int HINTCHILDID_FIELD_NUMBER = 5;
    public static final int ISFORWARD_FIELD_NUMBER = 4;
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Shared empty instance. The static block gives it empty strings, false flags and an empty
     * list, so its getters never return null even though no presence bit is set.
     */
    private static final WChatMessage$SyncReq defaultInstance = new WChatMessage$SyncReq();
    // Presence bits: 1 key, 2 folderId, 4 isFullSync, 8 isForward, 16 hintChildId
    int bitField;
    /**
     * Serialized as field 6 once per element, in list order. The getters hand out this list
     * itself, so callers must not modify it.
     */
    List<WChatMessage$Meta> clientChanges_;
    /**
     * Holds either a String or a UTF-8 ByteString. The accessors swap between the two forms
     * lazily, so every reader must handle both types.
     */
    Object folderId_;
    Object hintChildId_;
    boolean isForward_;
    boolean isFullSync_;
    Object key_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. This is
     * sound only because the message is not changed after it is built.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for the encoded byte count, with -1 meaning not yet computed. It is filled by
     * getSerializedSize and reused by writeTo.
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

    private WChatMessage$SyncReq(WChatMessage$SyncReq$Builder builder) {
        super(builder);
    }

    WChatMessage$SyncReq(WChatMessage$SyncReq$Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Converts the String form to UTF-8 bytes once and stores the bytes back, so repeated size and
     * write passes encode only a single time.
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

    public static WChatMessage$SyncReq$Builder newBuilder() {
        // The access$ calls are synthetic accessors into the builder. access$5400 builds the
        // message and is used by every parse method below.
        return WChatMessage$SyncReq$Builder.access$5500();
    }

    public static WChatMessage$SyncReq$Builder newBuilder(WChatMessage$SyncReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when the stream is already at its end before a length prefix is read. It does
     * not throw in that case, so callers must check for null.
     */
    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$SyncReq$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$SyncReq$Builder.access$5400(builder);
        }
        return null;
    }

    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$SyncReq$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$SyncReq$Builder.access$5400(builder);
        }
        return null;
    }

    public static WChatMessage$SyncReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Uses the same build path as newBuilder(), so a parse of input missing key or folderId
        // fails just as build() would.
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq$Builder.access$5400(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input) throws IOException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.access$5400((WChatMessage$SyncReq$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    @Override
    public final WChatMessage$Meta getClientChanges(int index) {
        return (WChatMessage$Meta) this.clientChanges_.get(index);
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
     * Decodes the bytes on every call until they prove to be valid UTF-8. Only then is the decoded
     * String cached, so invalid bytes are never replaced by a lossy String and can still be
     * written out unchanged.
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

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each field counts only if its presence bit is set, even when its value equals the
        // default. For example, an isFullSync of false with bit 4 set still adds 2 bytes: 1 for
        // the tag and 1 for the value.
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
        // Each element adds its tag, a length prefix and its own serialized size.
        for (int i = 0; i < this.clientChanges_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, (MessageLite) this.clientChanges_.get(i));
        }
        // Unknown fields kept from parsing are counted so they survive a round trip.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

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

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // Checks the required fields key and folderId first, then each nested Meta. The first
            // failure is cached as 0.
            if (hasKey()) {
                if (hasFolderId()) {
                    for (int i = 0; i < getClientChangesCount(); i++) {
                        if (!getClientChanges(i).isInitialized()) {
                            this.memoizedIsInitialized = (byte) 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final WChatMessage$SyncReq$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final WChatMessage$SyncReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new WChatMessage$SyncReq$Builder(parent, (byte) 0);
    }

    @Override
    public final WChatMessage$SyncReq$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect. It fills the memoized sizes of this message and its nested
        // messages, which writeMessage needs to emit length prefixes.
        getSerializedSize();
        // Fields are written in ascending field-number order, with unknown fields written last.
        // Each one is written only when it is present, mirroring getSerializedSize, so the actual
        // byte count matches the computed size.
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
}
