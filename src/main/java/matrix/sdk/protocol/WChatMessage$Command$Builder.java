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
 * Builder for Command. Bits in builderPresenceBits mirror the message's presenceBits: bit 0 code,
 * bit 1 id, bit 2 data; buildPartial copies them across unchanged.
 */
public final class WChatMessage$Command$Builder extends GeneratedMessage.Builder implements matrix.sdk.protocol.WChatMessage$CommandOrBuilder
{

  private int builderPresenceBits;

  private ByteString code;

  private int id;

  private ByteString data;

  /**
   * Byte fields start as ByteString.EMPTY, so the getters never return null, even before any field
   * is set.
   */
  WChatMessage$Command$Builder()
  {
    this.code = ByteString.EMPTY;
    this.data = ByteString.EMPTY;

    boolean bool = WChatMessage$Command.alwaysUseFieldBuilders;
  }

  private WChatMessage$Command$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    this.code = ByteString.EMPTY;
    this.data = ByteString.EMPTY;

    boolean bool = WChatMessage$Command.alwaysUseFieldBuilders;
  }

  WChatMessage$Command$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte b)
  {
    this(paramBuilderParent);
  }

  static WChatMessage$Command$Builder create()
  {
    return new WChatMessage$Command$Builder();
  }

  /**
   * Used by the parse entry points: a parsed message that lacks the required code field is
   * reported as InvalidProtocolBufferException rather than the unchecked exception that build
   * throws.
   */
  static WChatMessage$Command buildParsed(WChatMessage$Command$Builder builder)
    throws InvalidProtocolBufferException
  {
    WChatMessage$Command localcommand = builder.buildPartial();
    if (!localcommand.isInitialized())
      throw newUninitializedMessageException(localcommand).asInvalidProtocolBufferException();
    return localcommand;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.commandDescriptor;
  }

  @Override
  public final WChatMessage$Command build()
  {
    WChatMessage$Command localcommand = buildPartial();
    if (!localcommand.isInitialized())
      throw newUninitializedMessageException(localcommand);
    return localcommand;
  }

  @Override
  public final WChatMessage$Command buildPartial()
  {
    // Values are copied even when their bit is clear; only presenceBits decides what hasX reports
    // and what writeTo emits.
    WChatMessage$Command localcommand = new WChatMessage$Command(this, (byte)0);
    int i = this.builderPresenceBits;
    int j = 0;
    if ((i & 0x1) == 1)
      j = 0x0 | 0x1;
    localcommand.code = this.code;
    if ((i & 0x2) == 2)
      j |= 2;
    localcommand.id = this.id;
    if ((i & 0x4) == 4)
      j |= 4;
    localcommand.data = this.data;
    localcommand.presenceBits = j;
    onBuilt();
    return localcommand;
  }

  @Override
  public final WChatMessage$Command$Builder clear()
  {
    super.clear();
    this.code = ByteString.EMPTY;
    // Masks -2, -3 and -5 clear bits 0, 1 and 2 respectively, for example -2 is ...11111110.
    this.builderPresenceBits &= -2;
    this.id = 0;
    this.builderPresenceBits &= -3;
    this.data = ByteString.EMPTY;
    this.builderPresenceBits &= -5;
    return this;
  }

  public final WChatMessage$Command$Builder clearCode()
  {
    this.builderPresenceBits &= -2;
    this.code = WChatMessage$Command.getDefaultInstance().getCode();
    onChanged();
    return this;
  }

  public final WChatMessage$Command$Builder clearData()
  {
    this.builderPresenceBits &= -5;
    this.data = WChatMessage$Command.getDefaultInstance().getData();
    onChanged();
    return this;
  }

  public final WChatMessage$Command$Builder clearId()
  {
    this.builderPresenceBits &= -3;
    this.id = 0;
    onChanged();
    return this;
  }

  @Override
  public final WChatMessage$Command$Builder clone()
  {
    // Copies through buildPartial, so a clone succeeds even while the required code is missing.
    return new WChatMessage$Command$Builder().mergeFrom(buildPartial());
  }

  @Override
  public final ByteString getCode()
  {
    return this.code;
  }

  @Override
  public final ByteString getData()
  {
    return this.data;
  }

  @Override
  public final WChatMessage$Command getDefaultInstanceForType()
  {
    return WChatMessage$Command.getDefaultInstance();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return WChatMessage$Command.getDescriptor();
  }

  @Override
  public final int getId()
  {
    return this.id;
  }

  @Override
  public final boolean hasCode()
  {
    return (this.builderPresenceBits & 0x1) == 1;
  }

  @Override
  public final boolean hasData()
  {
    return (this.builderPresenceBits & 0x4) == 4;
  }

  @Override
  public final boolean hasId()
  {
    return (this.builderPresenceBits & 0x2) == 2;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.commandFieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    // Only code is required; id and data are optional.
    return hasCode();
  }

  @Override
  public final WChatMessage$Command$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      // Tag is field number shifted left 3 plus wire type: 10 is field 1 length-delimited, 16 is
      // field 2 varint, 26 is field 3 length-delimited. Tag 0 means end of input.
      int i = paramCodedInputStream.readTag();
      switch (i)
      {
      default:
        // parseUnknownField returns false on an end-group tag, which also ends this message; other
        // unknown fields are kept and written back out.
        if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i))
        {
          setUnknownFields(localBuilder.build());
          onChanged();
          return this;
        }
        break;
      case 0:
        setUnknownFields(localBuilder.build());
        onChanged();
        return this;
      case 10:
        this.builderPresenceBits = (0x1 | this.builderPresenceBits);
        this.code = paramCodedInputStream.readBytes();
        break;
      case 16:
        this.builderPresenceBits = (0x2 | this.builderPresenceBits);
        this.id = paramCodedInputStream.readInt32();
        break;
      case 26:
        this.builderPresenceBits = (0x4 | this.builderPresenceBits);
        // A repeated field number overwrites the earlier value, so the last occurrence wins.
        this.data = paramCodedInputStream.readBytes();
      }
    }
  }

  @Override
  public final WChatMessage$Command$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$Command))
      return mergeFrom((WChatMessage$Command)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public final WChatMessage$Command$Builder mergeFrom(WChatMessage$Command paramcommand)
  {
    // Merging the shared default instance is skipped, since it carries no set fields.
    if (paramcommand != WChatMessage$Command.getDefaultInstance())
    {
      if (paramcommand.hasCode())
        setCode(paramcommand.getCode());
      if (paramcommand.hasId())
        setId(paramcommand.getId());
      if (paramcommand.hasData())
        setData(paramcommand.getData());
      mergeUnknownFields(paramcommand.getUnknownFields());
    }
    return this;
  }

  public final WChatMessage$Command$Builder setCode(ByteString paramByteString)
  {
    // Null is rejected here so that presence never marks a null value.
    if (paramByteString == null)
      throw new NullPointerException();
    this.builderPresenceBits = (0x1 | this.builderPresenceBits);
    this.code = paramByteString;
    onChanged();
    return this;
  }

  public final WChatMessage$Command$Builder setData(ByteString paramByteString)
  {
    if (paramByteString == null)
      throw new NullPointerException();
    this.builderPresenceBits = (0x4 | this.builderPresenceBits);
    this.data = paramByteString;
    onChanged();
    return this;
  }

  /**
   * Any int counts as set, including 0, so hasId stays true after setId(0).
   */
  public final WChatMessage$Command$Builder setId(int paramInt)
  {
    this.builderPresenceBits = (0x2 | this.builderPresenceBits);
    this.id = paramInt;
    onChanged();
    return this;
  }
}
