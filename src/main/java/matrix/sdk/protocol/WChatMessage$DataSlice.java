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
 * Immutable DataSlice message. Field numbers: index 1, limit 2, data 3, md5 4. Sizes and the
 * initialized check are cached after first use, which is valid only because the fields never
 * change after build.
 */
public final class WChatMessage$DataSlice extends GeneratedMessage implements WChatMessage$DataSliceOrBuilder {
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int INDEX_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 2;
    public static final int MD5_FIELD_NUMBER = 4;
    private static final WChatMessage$DataSlice defaultInstance = new WChatMessage$DataSlice();
    int bitField0;
    ByteString data;
    int index;
    int limit;
    Object md5;
    /**
     * -1 means not yet computed, 0 means missing a required field, 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * -1 means not yet computed; every other value is the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    private WChatMessage$DataSlice() {
    }

    private WChatMessage$DataSlice(WChatMessage$DataSlice$Builder builder) {
        super(builder);
    }

    static {
        defaultInstance.index = 0;
        defaultInstance.limit = 0;
        defaultInstance.data = ByteString.EMPTY;
        defaultInstance.md5 = "";
    }

    public static WChatMessage$DataSlice getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.dataSliceDescriptor;
    }

    public static WChatMessage$DataSlice$Builder newBuilder() {
        return WChatMessage$DataSlice$Builder.create();
    }

    public static WChatMessage$DataSlice$Builder newBuilder(WChatMessage$DataSlice prototype) {
        return WChatMessage$DataSlice.newBuilder().mergeFrom(prototype);
    }

    public final WChatMessage$DataSlice$Builder toBuilder() {
        return WChatMessage$DataSlice.newBuilder(this);
    }

    public final ByteString getData() {
        return this.data;
    }

    public final WChatMessage$DataSlice getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * Decodes stored bytes on every call until they prove valid UTF-8; only then is the String
     * cached, so invalid bytes survive a re-serialize unchanged.
     */
    public final String getMd5() {
        Object ref = this.md5;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.md5 = s;
        }
        return s;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // The field sizes are summed in i and the md5 size in size, and the two are added at the
        // end. For example, index 5 alone takes 2 bytes: one tag and one varint.
        int i;
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            i = 0 + CodedOutputStream.computeInt32Size(1, this.index);
        } else {
            i = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeInt32Size(2, this.limit);
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, this.data);
        }
        if ((this.bitField0 & 8) == 8) {
            // Converts md5 to bytes once and caches them so that writeTo reuses the same encoding.
            size = CodedOutputStream.computeBytesSize(4, getMd5Bytes());
        }
        size = (i + size) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasData() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasIndex() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasLimit() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasMd5() {
        return (this.bitField0 & 8) == 8;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.dataSliceFieldAccessorTable;
    }

    /**
     * Returns the cached result when there is one; otherwise it checks that index and limit are
     * both set and caches the answer.
     */
    public final boolean isInitialized() {
        boolean z = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized != (byte) 1) {
                z = false;
            }
            return z;
        }
        if (!hasIndex()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (hasLimit()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    public final WChatMessage$DataSlice$Builder newBuilderForType() {
        return WChatMessage$DataSlice.newBuilder();
    }

    protected final WChatMessage$DataSlice$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new WChatMessage$DataSlice$Builder(parent, (byte) 0);
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the sizes are computed and cached before any field is written.
        getSerializedSize();
        // Fields are written in number order, and only those whose has-bit is set.
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.index);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.limit);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeBytes(3, this.data);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(4, getMd5Bytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Swaps a String md5 for its UTF-8 bytes and keeps them, so md5 holds a String or a ByteString
     * depending on which getter ran last.
     */
    private ByteString getMd5Bytes() {
        Object ref = this.md5;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.md5 = b;
        return b;
    }

    /**
     * Every parseFrom throws InvalidProtocolBufferException when index or limit is missing, even
     * if the bytes themselves parse.
     */
    public static WChatMessage$DataSlice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice$Builder.buildParsed((WChatMessage$DataSlice$Builder) WChatMessage$DataSlice.newBuilder().mergeFrom(data));
    }

    public static WChatMessage$DataSlice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice$Builder.buildParsed((WChatMessage$DataSlice$Builder) WChatMessage$DataSlice.newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$DataSlice parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice$Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data));
    }

    public static WChatMessage$DataSlice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$DataSlice$Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$DataSlice parseFrom(InputStream input) throws IOException {
        return WChatMessage$DataSlice$Builder.buildParsed((WChatMessage$DataSlice$Builder) WChatMessage$DataSlice.newBuilder().mergeFrom(input));
    }

    public static WChatMessage$DataSlice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$DataSlice$Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$DataSlice parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$DataSlice$Builder builder = WChatMessage$DataSlice.newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$DataSlice$Builder.buildParsed(builder);
        }
        // Null means the stream was already at its end before any length prefix was read.
        return null;
    }

    public static WChatMessage$DataSlice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$DataSlice$Builder builder = WChatMessage$DataSlice.newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$DataSlice$Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$DataSlice parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$DataSlice$Builder.buildParsed((WChatMessage$DataSlice$Builder) WChatMessage$DataSlice.newBuilder().mergeFrom(input));
    }

    public static WChatMessage$DataSlice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$DataSlice$Builder.buildParsed(WChatMessage$DataSlice.newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Java serialization goes through the superclass's replacement object, not these fields.
     */
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    WChatMessage$DataSlice(WChatMessage$DataSlice$Builder builder, byte b) {
        this(builder);
    }
}
