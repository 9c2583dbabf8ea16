package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Dalmelia$DalmeliaPacket$Builder
extends GeneratedMessage.Builder<Dalmelia$DalmeliaPacket$Builder>
implements Dalmelia$DalmeliaPacketOrBuilder {

    /**<code>required int32 sort = 1;</code>
     */
    private int sort ;

    /**<code>optional string callbackId = 2;</code>
     */
    private Object callbackId = "";

    /**<code>optional int32 code = 3;</code>
     */
    private int code ;

    /**<code>optional string text = 4;</code>
     */
    private Object text = "";

    /**<code>optional string uid = 28;</code>
     */
    private Object uid = "";

    /**<code>optional bytes uri = 29;</code>
     */
    private ByteString uri = ByteString.EMPTY;

    /**
     * <code>optional bytes content = 30;</code>
     */
    private ByteString content = ByteString.EMPTY;

    /**
     * <code>optional bytes attache = 31;</code>
     */
    private ByteString attache = ByteString.EMPTY;

    /**
     * <code>optional .HttpReq httpReq = 60;</code>
     */
    private Dalmelia$HttpReq httpReq = Dalmelia$HttpReq.getDefaultInstance();

    /**
     * <code>optional .HttpReq httpReq = 60;</code>
     */
    private SingleFieldBuilder<Dalmelia$HttpReq, Dalmelia$HttpReq$Builder, Dalmelia$HttpReqOrBuilder> httpReqFieldBuilder;

    /**
     * <code>optional .HttpResp httpResp = 61;</code>
     */
    private Dalmelia$HttpResp httpResp = Dalmelia$HttpResp.getDefaultInstance();

    /**
     * <code>optional .HttpResp httpResp = 61;</code>
     */
    private SingleFieldBuilder<Dalmelia$HttpResp, Dalmelia$HttpResp$Builder, Dalmelia$HttpRespOrBuilder> httpRespFieldBuilder;

    /**
     * One bit per field, set when the field has a value.
     */
    private int presenceBits;

    /**
     * Resets every field to its default and drops its presence bit; a nested field keeps its field
     * builder if one exists and clears it in place.
     */
    public Dalmelia$DalmeliaPacket$Builder clear() {
        super.clear();
        sort = 0;

        presenceBits = (presenceBits & ~1);
        callbackId = "";
        presenceBits = (presenceBits & ~2);
        code = 0;

        presenceBits = (presenceBits & ~4);
        text = "";
        presenceBits = (presenceBits & ~8);
        uid = "";
        presenceBits = (presenceBits & ~16);
        uri = ByteString.EMPTY;
        presenceBits = (presenceBits & ~32);
        content = ByteString.EMPTY;
        presenceBits = (presenceBits & ~64);
        attache = ByteString.EMPTY;
        presenceBits = (presenceBits & ~128);
        // When a field builder already exists, httpReq is null and only the builder can be reset.
        if (httpReqFieldBuilder == null) {
            httpReq = Dalmelia$HttpReq.getDefaultInstance();
        } else {
            httpReqFieldBuilder.clear();
        }
        presenceBits = (presenceBits & ~256);
        if (httpRespFieldBuilder == null) {
            httpResp = Dalmelia$HttpResp.getDefaultInstance();
        } else {
            httpRespFieldBuilder.clear();
        }
        presenceBits = (presenceBits & ~512);
        return this;
    }

    Dalmelia$DalmeliaPacket$Builder() {
        maybeForceBuilders();
    }

    private Dalmelia$DalmeliaPacket$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilders();
    }

    /**
     * The byte argument only tells this constructor apart from the private one; its value is
     * ignored.
     */
    Dalmelia$DalmeliaPacket$Builder(GeneratedMessage.BuilderParent parent, byte b) {
        this(parent);
    }

    /**
     * When alwaysUseFieldBuilders is on, both nested field builders are created up front, so
     * httpReq and httpResp start as null.
     */
    private void maybeForceBuilders() {
        if (Dalmelia$DalmeliaPacket.alwaysUseFieldBuilders) {
            getHttpReqFieldBuilder();
            getHttpRespFieldBuilder();
        }
    }

    /**
     * Used after parsing: a packet missing the required sort is reported as
     * InvalidProtocolBufferException instead of the unchecked exception build() throws.
     */
    static Dalmelia$DalmeliaPacket buildParsed(Dalmelia$DalmeliaPacket$Builder builder) throws InvalidProtocolBufferException {
        Dalmelia$DalmeliaPacket packet = builder.buildPartial();
        if (!packet.isInitialized()) {
            throw newUninitializedMessageException(packet).asInvalidProtocolBufferException();
        }
        return packet;
    }

    static Dalmelia$DalmeliaPacket$Builder create() {
        return new Dalmelia$DalmeliaPacket$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Dalmelia.dalmeliaPacketDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Dalmelia.dalmeliaPacketFieldAccessorTable;
    }

    /**
     * Copies via a built snapshot, so the clone shares no mutable state with this builder.
     */
    public Dalmelia$DalmeliaPacket$Builder clone() {
        return new Dalmelia$DalmeliaPacket$Builder().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Dalmelia$DalmeliaPacket.getDescriptor();
    }


    public Dalmelia$DalmeliaPacket getDefaultInstanceForType() {
        return Dalmelia$DalmeliaPacket.getDefaultInstance();
    }

    /**
     * Throws when sort was never set, since sort is the one required field; buildPartial skips
     * that check.
     */
    public Dalmelia$DalmeliaPacket build() {
        Dalmelia$DalmeliaPacket result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Dalmelia$DalmeliaPacket buildPartial() {
        Dalmelia$DalmeliaPacket packet = new Dalmelia$DalmeliaPacket(this, (byte) 0);
        // Copies the builder's presence bits into the message bit for bit, so hasX on the built
        // message matches hasX here; bit 0x001 is sort and 0x200 is httpResp.
        int variable_bits = presenceBits;
        int bits = 0;
        if ((variable_bits & 0x00000001) == 0x00000001) {
            bits |= 0x00000001;
        }
        // Values are copied whether or not the bit is set; an unset field carries its default, so
        // only the bits tell set from unset.
        packet.sort = sort;
        if ((variable_bits & 0x00000002) == 0x00000002) {
            bits |= 0x00000002;
        }
        packet.callbackId = callbackId;
        if ((variable_bits & 0x00000004) == 0x00000004) {
            bits |= 0x00000004;
        }
        packet.code = code;
        if ((variable_bits & 0x00000008) == 0x00000008) {
            bits |= 0x00000008;
        }
        packet.text = text;
        if ((variable_bits & 0x00000010) == 0x00000010) {
            bits |= 0x00000010;
        }
        packet.uid = uid;
        if ((variable_bits & 0x00000020) == 0x00000020) {
            bits |= 0x00000020;
        }
        packet.uri = uri;
        if ((variable_bits & 0x00000040) == 0x00000040) {
            bits |= 0x00000040;
        }
        packet.content = content;
        if ((variable_bits & 0x00000080) == 0x00000080) {
            bits |= 0x00000080;
        }
        packet.attache = attache;
        if ((variable_bits & 0x00000100) == 0x00000100) {
            bits |= 0x00000100;
        }
        if (httpReqFieldBuilder == null) {
            packet.httpReq = httpReq;
        } else {
            packet.httpReq = httpReqFieldBuilder.build();
        }
        if ((variable_bits & 0x00000200) == 0x00000200) {
            bits |= 0x00000200;
        }
        if (httpRespFieldBuilder == null) {
            packet.httpResp = httpResp;
        } else {
            packet.httpResp = httpRespFieldBuilder.build();
        }
        packet.hasBits = bits;
        onBuilt();
        return packet;
    }

    public Dalmelia$DalmeliaPacket$Builder mergeFrom(Message other) {
        if (other instanceof Dalmelia$DalmeliaPacket) {
            return mergeFrom((Dalmelia$DalmeliaPacket) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * The shared default instance has nothing set, so merging it is skipped outright.
     */
    public Dalmelia$DalmeliaPacket$Builder mergeFrom(Dalmelia$DalmeliaPacket pak) {
        if (pak == Dalmelia$DalmeliaPacket.getDefaultInstance()) {
            return this;
        }
        // Only fields the other packet has set overwrite ours; unset ones leave our values
        // untouched.
        if (pak.hasSort()) {
            setSort(pak.getSort());
        }
        if (pak.hasCallbackId()) {
            setCallbackId(pak.getCallbackId());
        }
        if (pak.hasCode()) {
            setCode(pak.getCode());
        }
        if (pak.hasText()) {
            setText(pak.getText());
        }
        if (pak.hasUid()) {
            setUid(pak.getUid());
        }
        if (pak.hasUri()) {
            setUri(pak.getUri());
        }
        if (pak.hasContent()) {
            setContent(pak.getContent());
        }
        if (pak.hasAttache()) {
            setAttache(pak.getAttache());
        }
        if (pak.hasHttpReq()) {
            mergeHttpReq(pak.getHttpReq());
        }
        if (pak.hasHttpResp()) {
            mergeHttpResp(pak.getHttpResp());
        }
        mergeUnknownFields(pak.getUnknownFields());
        return this;
    } 

    /**
     * Only sort is required; every other field may be absent and the packet still counts as
     * complete.
     */
    public final boolean isInitialized() {
        if (!hasSort()) {
            return false;
        }
        return true;
    } 

    public Dalmelia$DalmeliaPacket$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Starts from the unknown fields already held so parsing appends to them instead of
        // dropping them.
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means end of input, so the unknown fields gathered so far are stored
                // before returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default: {
                    // A false return means an end-group tag was read, which also ends this
                    // message.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0 ((1 << 3) | 0); tag 24 is field 3 the same
                // way, and 18 and 34 are fields 2 and 4 as length-delimited values.
                case 8: {
                    presenceBits |= 0x00000001;
                    sort = input.readInt32();
                    break;
                }
                case 18: {
                    presenceBits |= 0x00000002;
                    // The raw bytes are stored without decoding; getCallbackId turns them into a
                    // String on first read and caches it back into the field.
                    callbackId = input.readBytes();
                    break;
                }
                case 24: {
                    presenceBits |= 0x00000004;
                    code = input.readInt32();
                    break;
                }
                case 34: {
                    presenceBits |= 0x00000008;
                    text = input.readBytes();
                    break;
                }
                // Tag 226 is field 28 with wire type 2 ((28 << 3) | 2); the same rule gives 234,
                // 242 and 250 for fields 29 to 31, and 482 and 490 for fields 60 and 61.
                case 226: {
                    presenceBits |= 0x00000010;
                    uid = input.readBytes();
                    break;
                }
                case 234: {
                    presenceBits |= 0x00000020;
                    uri = input.readBytes();
                    break;
                }
                case 242: {
                    presenceBits |= 0x00000040;
                    content = input.readBytes();
                    break;
                }
                case 250: {
                    presenceBits |= 0x00000080;
                    attache = input.readBytes();
                    break;
                }
                // A repeated httpReq on the wire merges into the value already held rather than
                // replacing it, so later occurrences only overwrite the sub-fields they carry.
                case 482: {
                    Dalmelia$HttpReq$Builder subBuilder = Dalmelia$HttpReq.newBuilder();
                    if (hasHttpReq()) {
                        subBuilder.mergeFrom(getHttpReq());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setHttpReq(subBuilder.buildPartial());
                    break;
                }
                case 490: {
                    Dalmelia$HttpResp$Builder subBuilder = Dalmelia$HttpResp.newBuilder();
                    if (hasHttpResp()) {
                        subBuilder.mergeFrom(getHttpResp());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setHttpResp(subBuilder.buildPartial());
                    break;
                }
            }
        }
    } 


    public boolean hasSort() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    public int getSort() {
        return sort;
    }

    public Dalmelia$DalmeliaPacket$Builder setSort(int value) {
        presenceBits |= 0x00000001;
        sort = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearSort() {
        presenceBits = (presenceBits & ~0x00000001);
        sort = 0;
        onChanged();
        return this;
    }


    public boolean hasCallbackId() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    /**
     * The field holds either a String or the raw ByteString from parsing; the decoded String
     * replaces the bytes so later reads skip the decoding.
     */
    public String getCallbackId() {
        Object ref = callbackId;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            callbackId = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * Null is rejected because the field stores only a String or ByteString, and the getter would
     * otherwise fail on a null.
     */
    public Dalmelia$DalmeliaPacket$Builder setCallbackId(
            String value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000002;
        callbackId = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearCallbackId() {
        presenceBits = (presenceBits & ~0x00000002);
        // Resets to the default instance's value, the empty string, rather than null.
        callbackId = Dalmelia$DalmeliaPacket.getDefaultInstance().getCallbackId();
        onChanged();
        return this;
    }


    public boolean hasCode() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    public int getCode() {
        return code;
    }

    public Dalmelia$DalmeliaPacket$Builder setCode(int value) {
        presenceBits |= 0x00000004;
        code = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearCode() {
        presenceBits = (presenceBits & ~0x00000004);
        code = 0;
        onChanged();
        return this;
    }


    public boolean hasText() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    public String getText() {
        Object ref = text;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            text = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    public Dalmelia$DalmeliaPacket$Builder setText(
            String value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000008;
        text = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearText() {
        presenceBits = (presenceBits & ~0x00000008);
        text = Dalmelia$DalmeliaPacket.getDefaultInstance().getText();
        onChanged();
        return this;
    }


    public boolean hasUid() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    public String getUid() {
        Object ref = uid;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            uid = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    public Dalmelia$DalmeliaPacket$Builder setUid(
            String value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000010;
        uid = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearUid() {
        presenceBits = (presenceBits & ~0x00000010);
        uid = Dalmelia$DalmeliaPacket.getDefaultInstance().getUid();
        onChanged();
        return this;
    }


    public boolean hasUri() {
        return ((presenceBits & 0x00000020) == 0x00000020);
    }

    public ByteString getUri() {
        return uri;
    }

    public Dalmelia$DalmeliaPacket$Builder setUri(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000020;
        uri = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearUri() {
        presenceBits = (presenceBits & ~0x00000020);
        uri = Dalmelia$DalmeliaPacket.getDefaultInstance().getUri();
        onChanged();
        return this;
    }


    public boolean hasContent() {
        return ((presenceBits & 0x00000040) == 0x00000040);
    }

    public ByteString getContent() {
        return content;
    }

    public Dalmelia$DalmeliaPacket$Builder setContent(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000040;
        content = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearContent() {
        presenceBits = (presenceBits & ~0x00000040);
        content = Dalmelia$DalmeliaPacket.getDefaultInstance().getContent();
        onChanged();
        return this;
    }


    public boolean hasAttache() {
        return ((presenceBits & 0x00000080) == 0x00000080);
    }

    public ByteString getAttache() {
        return attache;
    }

    public Dalmelia$DalmeliaPacket$Builder setAttache(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
}
presenceBits |= 0x00000080;
        attache = value;
        onChanged();
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearAttache() {
        presenceBits = (presenceBits & ~0x00000080);
        attache = Dalmelia$DalmeliaPacket.getDefaultInstance().getAttache();
        onChanged();
        return this;
    }


    public boolean hasHttpReq() {
        return ((presenceBits & 0x00000100) == 0x00000100);
    }

    public Dalmelia$HttpReq getHttpReq() {
        if (httpReqFieldBuilder == null) {
            return httpReq;
        } else {
            return httpReqFieldBuilder.getMessage();
        }
    }

    /**
     * With a field builder present, the null check is left to setMessage instead of this method.
     */
    public Dalmelia$DalmeliaPacket$Builder setHttpReq(Dalmelia$HttpReq value) {
        if (httpReqFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            httpReq = value;
            onChanged();
        } else {
            httpReqFieldBuilder.setMessage(value);
        }
        presenceBits |= 0x00000100;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder setHttpReq(
        Dalmelia$HttpReq$Builder builderForValue) {
        // No null check here; a null builderForValue fails at build() with a NullPointerException.
        if (httpReqFieldBuilder == null) {
            httpReq = builderForValue.build();
            onChanged();
        } else {
            httpReqFieldBuilder.setMessage(builderForValue.build());
        }
        presenceBits |= 0x00000100;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder mergeHttpReq(Dalmelia$HttpReq value) {
        if (httpReqFieldBuilder == null) {
            // Merges field by field only when a non-default value is already set; otherwise the
            // incoming message is taken as is.
            if (((presenceBits & 0x00000100) == 0x00000100) &&
                    httpReq != Dalmelia$HttpReq.getDefaultInstance()) {
                httpReq =
                    Dalmelia$HttpReq.newBuilder(httpReq).mergeFrom(value).buildPartial();
            } else {
                httpReq = value;
            }
            onChanged();
        } else {
            httpReqFieldBuilder.mergeFrom(value);
        }
        presenceBits |= 0x00000100;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearHttpReq() {
        if (httpReqFieldBuilder == null) {
            httpReq = Dalmelia$HttpReq.getDefaultInstance();
            onChanged();
        } else {
            httpReqFieldBuilder.clear();
        }
        presenceBits = (presenceBits & ~0x00000100);
        return this;
    }

    /**
     * Asking for the nested builder marks httpReq as present even if nothing is then set on it.
     */
    public Dalmelia$HttpReq$Builder getHttpReqBuilder() {
        presenceBits |= 0x00000100;
        onChanged();
        return getHttpReqFieldBuilder().getBuilder();
    }

    public Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder() {
        if (httpReqFieldBuilder != null) {
            return httpReqFieldBuilder.getMessageOrBuilder();
        } else {
            return httpReq;
        }
    }

    private SingleFieldBuilder<Dalmelia$HttpReq, Dalmelia$HttpReq$Builder, Dalmelia$HttpReqOrBuilder>
        getHttpReqFieldBuilder() {
        if (httpReqFieldBuilder == null) {
            httpReqFieldBuilder = new SingleFieldBuilder<
                    Dalmelia$HttpReq, Dalmelia$HttpReq$Builder, Dalmelia$HttpReqOrBuilder>(
                    httpReq,
                    getParentForChildren(),
                    isClean());

            // Once the field builder exists it owns the value; httpReq is nulled so every read and
            // write must go through httpReqFieldBuilder from here on.
            httpReq = null;
        }
        return httpReqFieldBuilder;
    }


    public boolean hasHttpResp() {
        return ((presenceBits & 0x00000200) == 0x00000200);
    }

    public Dalmelia$HttpResp getHttpResp() {
        if (httpRespFieldBuilder == null) {
            return httpResp;
        } else {
            return httpRespFieldBuilder.getMessage();
        }
    }

    public Dalmelia$DalmeliaPacket$Builder setHttpResp(Dalmelia$HttpResp value) {
        if (httpRespFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            httpResp = value;
            onChanged();
        } else {
            httpRespFieldBuilder.setMessage(value);
        }
        presenceBits |= 0x00000200;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder setHttpResp(
        Dalmelia$HttpResp$Builder builderForValue) {
        if (httpRespFieldBuilder == null) {
            httpResp = builderForValue.build();
            onChanged();
        } else {
            httpRespFieldBuilder.setMessage(builderForValue.build());
        }
        presenceBits |= 0x00000200;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder mergeHttpResp(Dalmelia$HttpResp value) {
        if (httpRespFieldBuilder == null) {
            // Same rule as mergeHttpReq: an unset or default value is replaced outright, a set one
            // is merged field by field.
            if (((presenceBits & 0x00000200) == 0x00000200) &&
                    httpResp != Dalmelia$HttpResp.getDefaultInstance()) {
                httpResp =
                    Dalmelia$HttpResp.newBuilder(httpResp).mergeFrom(value).buildPartial();
            } else {
                httpResp = value;
            }
            onChanged();
        } else {
            httpRespFieldBuilder.mergeFrom(value);
        }
        presenceBits |= 0x00000200;
        return this;
    }

    public Dalmelia$DalmeliaPacket$Builder clearHttpResp() {
        if (httpRespFieldBuilder == null) {
            httpResp = Dalmelia$HttpResp.getDefaultInstance();
            onChanged();
        } else {
            httpRespFieldBuilder.clear();
        }
        presenceBits = (presenceBits & ~0x00000200);
        return this;
    }

    /**
     * Asking for the nested builder marks httpResp as present even if nothing is then set on it.
     */
    public Dalmelia$HttpResp$Builder getHttpRespBuilder() {
        presenceBits |= 0x00000200;
        onChanged();
        return getHttpRespFieldBuilder().getBuilder();
    }

    public Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder() {
        if (httpRespFieldBuilder != null) {
            return httpRespFieldBuilder.getMessageOrBuilder();
        } else {
            return httpResp;
        }
    }

    private SingleFieldBuilder<Dalmelia$HttpResp, Dalmelia$HttpResp$Builder, Dalmelia$HttpRespOrBuilder>
        getHttpRespFieldBuilder() {
        if (httpRespFieldBuilder == null) {
            httpRespFieldBuilder = new SingleFieldBuilder<
                    Dalmelia$HttpResp, Dalmelia$HttpResp$Builder, Dalmelia$HttpRespOrBuilder>(
                    httpResp,
                    getParentForChildren(),
                    isClean());

            // Same hand-over as for httpReq: httpResp is nulled and httpRespFieldBuilder becomes
            // the only holder of the value.
            httpResp = null;
        }
        return httpRespFieldBuilder;
    }

}
