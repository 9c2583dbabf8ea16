package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding a list of Attribute headers under field number 10.
 */
public final class Dalmelia$HttpReq extends GeneratedMessage implements Dalmelia$HttpReqOrBuilder {
    public static final int HEADERS_FIELD_NUMBER = 10;
    private static final Dalmelia$HttpReq defaultInstance = new Dalmelia$HttpReq();
    List<Dalmelia$Attribute> headers;
    /**
     * -1 means not yet computed; 1 is true and 0 false.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cached because the message is immutable; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance gets an empty list so getters never meet a null headers list.
        defaultInstance.headers = Collections.emptyList();
    }

    private Dalmelia$HttpReq() {
    }

    private Dalmelia$HttpReq(Dalmelia$HttpReq$Builder builder) {
        super(builder);
    }

    Dalmelia$HttpReq(Dalmelia$HttpReq$Builder builder, byte b) {
        this(builder);
    }

    public static Dalmelia$HttpReq getDefaultInstance() {
        return defaultInstance;
    }

    public final Dalmelia$HttpReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Dalmelia.httpReqDescriptor;
    }

    public final Dalmelia$Attribute getHeaders(int i) {
        return (Dalmelia$Attribute) this.headers.get(i);
    }

    public final int getHeadersCount() {
        return this.headers.size();
    }

    public final List<Dalmelia$Attribute> getHeadersList() {
        // Returns the shared list; it comes from the builder already unmodifiable or from
        // Collections.emptyList.
        return this.headers;
    }

    public final Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int i) {
        return (Dalmelia$AttributeOrBuilder) this.headers.get(i);
    }

    public final List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList() {
        return this.headers;
    }

    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.headers.size(); index++) {
            // Each header costs its tag, a length prefix and its own encoded size.
            size += CodedOutputStream.computeMessageSize(10, (MessageLite) this.headers.get(index));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Dalmelia.httpReqFieldAccessorTable;
    }

    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            // No required fields, so the answer is always true and is cached at once.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public final Dalmelia$HttpReq$Builder newBuilderForType() {
        return newBuilder();
    }

    protected final Dalmelia$HttpReq$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new Dalmelia$HttpReq$Builder(builderParent, (byte) 0);
    }

    public static Dalmelia$HttpReq$Builder newBuilder() {
        return Dalmelia$HttpReq$Builder.create();
    }

    public static Dalmelia$HttpReq$Builder newBuilder(Dalmelia$HttpReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final Dalmelia$HttpReq$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Run first so nested sizes are cached before writeMessage writes the length prefixes.
        getSerializedSize();
        for (int i = 0; i < this.headers.size(); i++) {
            codedOutputStream.writeMessage(10, (MessageLite) this.headers.get(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static Dalmelia$HttpReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(byteString));
    }

    public static Dalmelia$HttpReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(data));
    }

    public static Dalmelia$HttpReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(data, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(InputStream inputStream) throws IOException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(inputStream));
    }

    public static Dalmelia$HttpReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return Dalmelia$HttpReq$Builder.buildParsed((Dalmelia$HttpReq$Builder) newBuilder().mergeFrom(codedInputStream));
    }

    public static Dalmelia$HttpReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return Dalmelia$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(codedInputStream, extensionRegistryLite));
    }

    public static Dalmelia$HttpReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        Dalmelia$HttpReq$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return Dalmelia$HttpReq$Builder.buildParsed(builder);
        }
        // Null means the stream ended before any message began, unlike a truncated message, which
        // throws.
        return null;
    }

    public static Dalmelia$HttpReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Dalmelia$HttpReq$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return Dalmelia$HttpReq$Builder.buildParsed(builder);
        }
        return null;
    }
}
