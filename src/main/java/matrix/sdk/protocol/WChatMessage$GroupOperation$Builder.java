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

public final class WChatMessage$GroupOperation$Builder extends GeneratedMessage.Builder<WChatMessage$GroupOperation$Builder>
  implements WChatMessage$GroupOperationOrBuilder
{
  /**
   * Presence bits for the four fields: 1 groupId, 2 type, 4 username, 8 extend. A field counts as
   * set only while its bit is on, whatever its value holds.
   */
  private int bitField0_;

  /**
   * Holds either a String or a ByteString; parsing stores raw bytes and getGroupId swaps in the
   * decoded String on first read.
   */
  private Object groupId_ = "";

  private ByteString type_ = ByteString.EMPTY;

  private Object username_ = "";

  private Object extend_ = "";

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.groupOperationDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.groupOperationFieldAccessorTable;
  }

  WChatMessage$GroupOperation$Builder()
  {
    // The value read here is discarded, so this constructor only creates the builder with all
    // fields at their defaults.
    boolean bool = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
  }

  private WChatMessage$GroupOperation$Builder(GeneratedMessage.BuilderParent paramBuilderParent) {
    super(paramBuilderParent);
    boolean bool = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
  }

  WChatMessage$GroupOperation$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
  {
    this(paramBuilderParent);
  }

  // Builds the message and reports missing required fields as a parse error.
  static WChatMessage$GroupOperation buildParsed(WChatMessage$GroupOperation$Builder paramBuilder)
    throws InvalidProtocolBufferException
  {
    // Used by every parseFrom path, so a stream lacking groupId or type surfaces as
    // InvalidProtocolBufferException rather than the unchecked exception build throws.
    WChatMessage$GroupOperation localGroupOperation = paramBuilder.buildPartial();
    if (!localGroupOperation.isInitialized()) {
      throw newUninitializedMessageException(localGroupOperation).asInvalidProtocolBufferException();
    }
    return localGroupOperation;
  }

  static WChatMessage$GroupOperation$Builder create()
  {
    return new WChatMessage$GroupOperation$Builder();
  }

  @Override
  public final WChatMessage$GroupOperation$Builder clear()
  {
    super.clear();
    this.groupId_ = "";
    // Each mask clears one presence bit: -2 clears 1, -3 clears 2, -5 clears 4, -9 clears 8.
    // Resetting the value without its bit would leave has* reporting true.
    this.bitField0_ &= -2;
    this.type_ = ByteString.EMPTY;
    this.bitField0_ &= -3;
    this.username_ = "";
    this.bitField0_ &= -5;
    this.extend_ = "";
    this.bitField0_ &= -9;
    return this;
  }

  @Override
  public final WChatMessage$GroupOperation$Builder clone()
  {
    // Copies through a built message, so the clone shares no mutable state with this builder and
    // keeps unknown fields.
    return new WChatMessage$GroupOperation$Builder().mergeFrom(buildPartial());
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return WChatMessage$GroupOperation.getDescriptor();
  }

  @Override
  public final WChatMessage$GroupOperation getDefaultInstanceForType() {
    return WChatMessage$GroupOperation.getDefaultInstance();
  }

  @Override
  public final WChatMessage$GroupOperation build() {
    WChatMessage$GroupOperation localGroupOperation = buildPartial();
    if (!localGroupOperation.isInitialized()) {
      throw newUninitializedMessageException(localGroupOperation);
    }
    return localGroupOperation;
  }

  @Override
  public final WChatMessage$GroupOperation buildPartial() {
    // The bit tests below only copy presence flags; the values are copied whether set or not, so
    // an unset field carries its default into the message.
    WChatMessage$GroupOperation localGroupOperation = new WChatMessage$GroupOperation(this, (byte) 0);
    int i = this.bitField0_;
    int j = 0;
    if ((i & 0x1) == 1) {
      j |= 1;
    }
    localGroupOperation.groupId_ = this.groupId_;
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    localGroupOperation.type_ = this.type_;
    if ((i & 0x4) == 4) {
      j |= 4;
    }
    localGroupOperation.username_ = this.username_;
    if ((i & 0x8) == 8) {
      j |= 8;
    }
    localGroupOperation.extend_ = this.extend_;
    // The message gets its own presence word, so later builder changes do not alter has* on an
    // already built message.
    localGroupOperation.bitField0_ = j;
    onBuilt();
    return localGroupOperation;
  }

  @Override
  public final WChatMessage$GroupOperation$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$GroupOperation)) {
      return mergeFrom((WChatMessage$GroupOperation)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }

  public final WChatMessage$GroupOperation$Builder mergeFrom(WChatMessage$GroupOperation paramGroupOperation)
  {
    // Merging the shared default instance is a no-op, because it has no fields set.
    if (paramGroupOperation == WChatMessage$GroupOperation.getDefaultInstance()) return this;
    // Only fields set on the source overwrite this builder; unset ones keep their current values.
    if (paramGroupOperation.hasGroupId()) {
      setGroupId(paramGroupOperation.getGroupId());
    }
    if (paramGroupOperation.hasType()) {
      setType(paramGroupOperation.getType());
    }
    if (paramGroupOperation.hasUsername()) {
      setUsername(paramGroupOperation.getUsername());
    }
    if (paramGroupOperation.hasExtend()) {
      setExtend(paramGroupOperation.getExtend());
    }
    mergeUnknownFields(paramGroupOperation.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // groupId and type are required; username and extend may be absent.
    if (!hasGroupId()) {
      return false;
    }
    return hasType();
  }

  @Override
  public final WChatMessage$GroupOperation$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      // Tag = field number * 8 + wire type 2 (length-delimited): 10 is field 1, 18 field 2, 26
      // field 3, 34 field 4. Tag 0 means end of input.
      int i = paramCodedInputStream.readTag();
      switch (i) {
      case 0:
        setUnknownFields(localBuilder.build());
        onChanged();
        return this;
      case 10:
        this.bitField0_ |= 1;
        // Stored as raw bytes without UTF-8 checking; decoding is deferred to getGroupId.
        this.groupId_ = paramCodedInputStream.readBytes();
        break;
      case 18:
        this.bitField0_ |= 2;
        this.type_ = paramCodedInputStream.readBytes();
        break;
      case 26:
        this.bitField0_ |= 4;
        this.username_ = paramCodedInputStream.readBytes();
        break;
      case 34:
        this.bitField0_ |= 8;
        this.extend_ = paramCodedInputStream.readBytes();
        break;
      default:
        // Unrecognised fields are kept for re-serialisation; a false return, such as an end-group
        // tag, ends this message.
        if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) break;
        setUnknownFields(localBuilder.build());
        onChanged();

        return this;
      }
    }
  }

  @Override
  public final boolean hasGroupId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final String getGroupId() {
    Object localObject = this.groupId_;
    if (!(localObject instanceof String)) {
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      // Caches the decoded String even if the bytes were not valid UTF-8, unlike the message
      // getter, which caches only valid text.
      this.groupId_ = str;
      return str;
    }
    return (String)localObject;
  }

  public final WChatMessage$GroupOperation$Builder setGroupId(String paramString) {
    // Null is rejected so the field never holds null; clearGroupId is the way to unset it.
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.groupId_ = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$GroupOperation$Builder clearGroupId() {
    this.bitField0_ &= -2;
    // Restores the default-instance value, which is the empty string.
    this.groupId_ = WChatMessage$GroupOperation.getDefaultInstance().getGroupId();
    onChanged();
    return this;
  }

  @Override
  public final boolean hasType() {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final ByteString getType() {
    return this.type_;
  }

  public final WChatMessage$GroupOperation$Builder setType(ByteString paramByteString) {
    if (paramByteString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 2;
    this.type_ = paramByteString;
    onChanged();
    return this;
  }

  public final WChatMessage$GroupOperation$Builder clearType() {
    this.bitField0_ &= -3;
    // The default type is ByteString.EMPTY.
    this.type_ = WChatMessage$GroupOperation.getDefaultInstance().getType();
    onChanged();
    return this;
  }

  @Override
  public final boolean hasUsername() {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final String getUsername() {
    Object localObject = this.username_;
    if (!(localObject instanceof String)) {
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      this.username_ = str;
      return str;
    }
    return (String)localObject;
  }

  public final WChatMessage$GroupOperation$Builder setUsername(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 4;
    this.username_ = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$GroupOperation$Builder clearUsername() {
    this.bitField0_ &= -5;
    this.username_ = WChatMessage$GroupOperation.getDefaultInstance().getUsername();
    onChanged();
    return this;
  }

  @Override
  public final boolean hasExtend() {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final String getExtend() {
    Object localObject = this.extend_;
    if (!(localObject instanceof String)) {
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      this.extend_ = str;
      return str;
    }
    return (String)localObject;
  }

  public final WChatMessage$GroupOperation$Builder setExtend(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 8;
    this.extend_ = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$GroupOperation$Builder clearExtend() {
    this.bitField0_ &= -9;
    this.extend_ = WChatMessage$GroupOperation.getDefaultInstance().getExtend();
    onChanged();
    return this;
  }
}
