package im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Immutable protobuf-lite message with three proto3 scalar fields. Instances are changed only
 * through Builder, which copies on write, so a built message is never mutated.
 */
public final class IMUser$UserDetachNtfData extends GeneratedMessageLite<IMUser$UserDetachNtfData, IMUser$UserDetachNtfData.Builder> implements IMUser$UserDetachNtfDataOrBuilder {
    private static final IMUser$UserDetachNtfData DEFAULT_INSTANCE = new IMUser$UserDetachNtfData();
    public static final int RECEIVER_FIELD_NUMBER = 2;
    public static final int RECEPTION_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 3;
    private static volatile Parser<IMUser$UserDetachNtfData> PARSER;
    private String receiver_ = "";
    private int reception_;
    private long version_;

    static {
        // The shared default instance is frozen before any builder or parser can use it as a
        // prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private IMUser$UserDetachNtfData() {
    }

    private void clearReceiver() {
        // Resets to the default instance's value, the empty string, which writeTo then omits from
        // the wire.
        this.receiver_ = getDefaultInstance().getReceiver();
    }

    private void clearReception() {
        this.reception_ = 0;
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    public static IMUser$UserDetachNtfData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IMUser$UserDetachNtfData.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static IMUser$UserDetachNtfData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IMUser$UserDetachNtfData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<IMUser$UserDetachNtfData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setReceiver(String str) {
        if (str != null) {
            this.receiver_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setReceiverBytes(ByteString byteString) {
        if (byteString != null) {
            // Rejects bytes that are not valid UTF-8 before decoding, so getReceiverBytes always
            // re-encodes to the same bytes.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.receiver_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setReception(IMPacket$RECEPTION reception) {
        if (reception != null) {
            this.reception_ = reception.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Stores the raw number without checking it against IMPacket$RECEPTION, so unknown values
     * survive and read back as UNRECOGNIZED.
     */
    private void setReceptionValue(int i) {
        this.reception_ = i;
    }

    private void setVersion(long j) {
        this.version_ = j;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IMUser$UserDetachNtfData();
            case GET_MEMOIZED_IS_INITIALIZED:
              return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
              return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new IMUser$UserDetachNtfData.Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                IMUser$UserDetachNtfData other = (IMUser$UserDetachNtfData) obj2;
                // A field counts as set only when it is non-zero or non-empty, so merging cannot
                // overwrite a value with a default.
                this.reception_ = visitor.visitInt(this.reception_ != 0, this.reception_, other.reception_ != 0, other.reception_);
                this.receiver_ = visitor.visitString(!this.receiver_.isEmpty(), this.receiver_, !other.receiver_.isEmpty(), other.receiver_);
                this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                // Reads tags until the end of input or an end-group tag; a later occurrence of the
                // same field overwrites the earlier one.
                while (true) {
                    if (z) {
                        break;
                    }
                    try {
                        // Tags: 8 = reception, 18 = receiver, 24 = version; 0 ends the message
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.reception_ = codedInputStream.readEnum();
                                continue;
                            } else if (readTag == 18) {
                                // Parsing fails on invalid UTF-8 instead of substituting
                                // characters.
                                this.receiver_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            } else if (readTag == 24) {
                                this.version_ = codedInputStream.readInt64();
                                continue;
                            } else if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 or when skipField returns false; either ends the loop.
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error carries this partly filled message and is wrapped
                        // unchecked because dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser once; without
                // volatile another thread could see a half-built parser.
                if (PARSER == null) {
                    synchronized (IMUser$UserDetachNtfData.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getReceiver() {
        return this.receiver_;
    }

    @Override
    public ByteString getReceiverBytes() {
        return ByteString.copyFromUtf8(this.receiver_);
    }

    @Override
    public IMPacket$RECEPTION getReception() {
        // Values with no matching constant map to UNRECOGNIZED instead of null.
        IMPacket$RECEPTION forNumber = IMPacket$RECEPTION.forNumber(this.reception_);
        return forNumber == null ? IMPacket$RECEPTION.UNRECOGNIZED : forNumber;
    }

    @Override
    public int getReceptionValue() {
        return this.reception_;
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call (-1 means not yet computed), which holds only
        // because built messages are immutable.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each field costs its tag plus varint. For example, a receiver of 5 ASCII chars takes 1 +
        // 1 + 5 = 7 bytes, and a version of 1 takes 2 bytes.
        int computeEnumSize = this.reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber() ? 0 + CodedOutputStream.computeEnumSize(1, this.reception_) : 0;
        if (!this.receiver_.isEmpty()) {
            computeEnumSize += CodedOutputStream.computeStringSize(2, getReceiver());
        }
        long j = this.version_;
        if (j != 0) {
            computeEnumSize += CodedOutputStream.computeInt64Size(3, j);
        }
        this.memoizedSerializedSize = computeEnumSize;
        return computeEnumSize;
    }

    @Override
    public long getVersion() {
        return this.version_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Default values are not written, so an all-default message serializes to zero bytes.
        // These checks must match getSerializedSize exactly.
        if (this.reception_ != IMPacket$RECEPTION.RECEPTION_NULL.getNumber()) {
            codedOutputStream.writeEnum(1, this.reception_);
        }
        if (!this.receiver_.isEmpty()) {
            codedOutputStream.writeString(2, getReceiver());
        }
        long j = this.version_;
        if (j != 0) {
            codedOutputStream.writeInt64(3, j);
        }
    }

    /**
     * Starts from the default instance and copies in the set fields of data; data itself is left
     * unchanged.
     */
    public static IMUser$UserDetachNtfData.Builder newBuilder(IMUser$UserDetachNtfData data) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(data);
    }

    public static IMUser$UserDetachNtfData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IMUser$UserDetachNtfData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IMUser$UserDetachNtfData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IMUser$UserDetachNtfData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static IMUser$UserDetachNtfData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IMUser$UserDetachNtfData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IMUser$UserDetachNtfData parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IMUser$UserDetachNtfData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IMUser$UserDetachNtfData, IMUser$UserDetachNtfData.Builder> implements IMUser$UserDetachNtfDataOrBuilder {
        private Builder() {
            super(IMUser$UserDetachNtfData.DEFAULT_INSTANCE);
        }

        public IMUser$UserDetachNtfData.Builder clearReceiver() {
            // Copies the shared instance before the first change, so messages built earlier keep
            // their values.
            copyOnWrite();
            instance.clearReceiver();
            return this;
        }

        public IMUser$UserDetachNtfData.Builder clearReception() {
            copyOnWrite();
            instance.clearReception();
            return this;
        }

        public IMUser$UserDetachNtfData.Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        @Override
        public String getReceiver() {
            return instance.getReceiver();
        }

        @Override
        public ByteString getReceiverBytes() {
            return instance.getReceiverBytes();
        }

        @Override
        public IMPacket$RECEPTION getReception() {
            return instance.getReception();
        }

        @Override
        public int getReceptionValue() {
            return instance.getReceptionValue();
        }

        @Override
        public long getVersion() {
            return instance.getVersion();
        }

        public IMUser$UserDetachNtfData.Builder setReceiver(String str) {
            copyOnWrite();
            instance.setReceiver(str);
            return this;
        }

        public IMUser$UserDetachNtfData.Builder setReceiverBytes(ByteString byteString) {
            copyOnWrite();
            instance.setReceiverBytes(byteString);
            return this;
        }

        public IMUser$UserDetachNtfData.Builder setReception(IMPacket$RECEPTION reception) {
            copyOnWrite();
            instance.setReception(reception);
            return this;
        }

        public IMUser$UserDetachNtfData.Builder setReceptionValue(int i) {
            copyOnWrite();
            instance.setReceptionValue(i);
            return this;
        }

        public IMUser$UserDetachNtfData.Builder setVersion(long j) {
            copyOnWrite();
            instance.setVersion(j);
            return this;
        }
    }
}
