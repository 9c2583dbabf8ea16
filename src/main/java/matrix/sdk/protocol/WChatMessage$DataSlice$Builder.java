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
 * Mutable builder for a DataSlice. Bit 1 marks index set, bit 2 limit, bit 4 data, bit 8 md5; a
 * message counts as initialized only when index and limit are both set.
 */
public final class WChatMessage$DataSlice$Builder extends GeneratedMessage.Builder<WChatMessage$DataSlice$Builder> implements WChatMessage$DataSliceOrBuilder {
    private int bitField0;
    private ByteString data = ByteString.EMPTY;
    private int index;
    private int limit;
    /**
     * Holds either a String or the raw ByteString read off the wire; getMd5 turns the bytes into a
     * String on first read.
     */
    private Object md5 = "";

    WChatMessage$DataSlice$Builder() {
    }

    private WChatMessage$DataSlice$Builder(GeneratedMessage.BuilderParent p) {
        super(p);
    }

    /**
     * The byte argument only tells this constructor apart from the private one so the message
     * class can reach it.
     */
    WChatMessage$DataSlice$Builder(GeneratedMessage.BuilderParent parent, byte b) {
        this(parent);
    }

    static WChatMessage$DataSlice$Builder create() {
        return new WChatMessage$DataSlice$Builder();
    }

    // Like build(), but reports a missing required field as a parse error.
    static WChatMessage$DataSlice buildParsed(WChatMessage$DataSlice$Builder builder) throws InvalidProtocolBufferException {
        WChatMessage$DataSlice result = builder.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.dataSliceDescriptor;
    }

    public final WChatMessage$DataSlice build() {
        WChatMessage$DataSlice result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw WChatMessage$DataSlice$Builder.newUninitializedMessageException(result);
    }

    public final WChatMessage$DataSlice buildPartial() {
        // Values are copied across even when their has-bit is clear, so an unset field carries its
        // default (0 or empty) while has-reports false.
        WChatMessage$DataSlice result = new WChatMessage$DataSlice(this, (byte) 0);
        int from_bitField0_ = this.bitField0;
        int to_bitField0_ = 0;
        // Each has-bit is copied on its own, so an unset optional stays unset in the built
        // message.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 1;
        }
        result.index = this.index;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.limit = this.limit;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.data = this.data;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.md5 = this.md5;
        result.bitField0 = to_bitField0_;
        // Reports to a parent builder, if there is one, that a message was built.
        onBuilt();
        return result;
    }

    public final WChatMessage$DataSlice$Builder clear() {
        super.clear();
        this.index = 0;
        // Masks -2, -3, -5 and -9 clear bits 1, 2, 4 and 8; each clear step resets the value and
        // then drops its has-bit.
        this.bitField0 &= -2;
        this.limit = 0;
        this.bitField0 &= -3;
        this.data = ByteString.EMPTY;
        this.bitField0 &= -5;
        this.md5 = "";
        this.bitField0 &= -9;
        return this;
    }

    public final WChatMessage$DataSlice$Builder clearData() {
        this.bitField0 &= -5;
        // Resets to the default instance's value, which is ByteString.EMPTY.
        this.data = WChatMessage$DataSlice.getDefaultInstance().getData();
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder clearIndex() {
        this.bitField0 &= -2;
        this.index = 0;
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder clearLimit() {
        this.bitField0 &= -3;
        this.limit = 0;
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder clearMd5() {
        this.bitField0 &= -9;
        this.md5 = WChatMessage$DataSlice.getDefaultInstance().getMd5();
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder clone() {
        // Copies through a built snapshot, so only set fields and unknown fields reach the new
        // builder.
        return new WChatMessage$DataSlice$Builder().mergeFrom(buildPartial());
    }

    public final ByteString getData() {
        return this.data;
    }

    public final WChatMessage$DataSlice getDefaultInstanceForType() {
        return WChatMessage$DataSlice.getDefaultInstance();
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return WChatMessage$DataSlice.getDescriptor();
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getMd5() {
        Object ref = this.md5;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Caches the decoded String here with no UTF-8 check, unlike the message's getMd5, which
        // keeps the bytes when they are not valid UTF-8.
        String b = ((ByteString) ref).toStringUtf8();
        this.md5 = b;
        return b;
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
     * Required fields are index and limit; data and md5 may be absent.
     */
    public final boolean isInitialized() {
        if (!hasIndex()) {
            return false;
        }
        if (hasLimit()) {
            return true;
        }
        return false;
    }

    public final WChatMessage$DataSlice$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Starts from the unknown fields already held so that repeated merges keep them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // A tag is field number shifted left 3 bits, OR wire type: 8 = field 1 varint, 16 =
            // field 2 varint, 26 = field 3 length-delimited (3<<3|2), 34 = field 4
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 8:
                    this.bitField0 |= 1;
                    // A later occurrence of the same field overwrites the earlier one.
                    this.index = input.readInt32();
                    break;
                case 16:
                    this.bitField0 |= 2;
                    this.limit = input.readInt32();
                    break;
                case 26:
                    this.bitField0 |= 4;
                    this.data = input.readBytes();
                    break;
                case 34:
                    this.bitField0 |= 8;
                    // Stored as raw bytes; UTF-8 decoding waits until getMd5 is called.
                    this.md5 = input.readBytes();
                    break;
                default:
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        break;
                    }
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
            }
        }
    }

    public final WChatMessage$DataSlice$Builder mergeFrom(Message other) {
        if (other instanceof WChatMessage$DataSlice) {
            return mergeFrom((WChatMessage$DataSlice) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final WChatMessage$DataSlice$Builder mergeFrom(WChatMessage$DataSlice other) {
        // Merging the default instance changes nothing, so it returns early by identity.
        if (other == WChatMessage$DataSlice.getDefaultInstance()) {
            return this;
        }
        // Only fields set in other overwrite this builder; unset ones leave current values alone.
        if (other.hasIndex()) {
            setIndex(other.getIndex());
        }
        if (other.hasLimit()) {
            setLimit(other.getLimit());
        }
        if (other.hasData()) {
            setData(other.getData());
        }
        if (other.hasMd5()) {
            setMd5(other.getMd5());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final WChatMessage$DataSlice$Builder setData(ByteString value) {
        // Null is rejected; to unset the field, use clearData.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 4;
        this.data = value;
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder setIndex(int value) {
        this.bitField0 |= 1;
        this.index = value;
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder setLimit(int value) {
        this.bitField0 |= 2;
        this.limit = value;
        onChanged();
        return this;
    }

    public final WChatMessage$DataSlice$Builder setMd5(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 8;
        this.md5 = value;
        onChanged();
        return this;
    }
}
