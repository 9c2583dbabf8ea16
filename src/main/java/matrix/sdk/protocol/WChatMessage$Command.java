/*
 * Holds an immutable protobuf message and its mutable Builder. The message has a required bytes
 * field code (field 1), an optional int32 id (field 2) and an optional bytes data (field 3).
 * Values are set on the Builder, and buildPartial copies the Builder's own presence bitmask into
 * the message. build, and every static parse method that returns a message, then reject a result
 * that lacks code. Parsing runs through Builder.mergeFrom, which reads wire tags into builder
 * fields before building. writeTo and getSerializedSize cover only fields whose presence bit is
 * set, then unknown fields.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

public final class WChatMessage$Command extends GeneratedMessage
  implements WChatMessage$CommandOrBuilder
{
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final int CODE_FIELD_NUMBER = 1;
  public static final int DATA_FIELD_NUMBER = 3;
  public static final int ID_FIELD_NUMBER = 2;
  /**
   * Shared instance with no presence bits set, so every has method returns false and isInitialized
   * is false; the static block at the end fills its field values.
   */
  private static final WChatMessage$Command defaultInstance = new WChatMessage$Command();
  // bit 0: code, bit 1: id, bit 2: data
  int presenceBits;
  ByteString code;
  int id;
  ByteString data;
  /**
   * Cache for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, where -1 means not computed yet; the size is stored on the first
   * call, so fields must not change after that.
   */
  private int memoizedSerializedSize = -1;

  private WChatMessage$Command()
  {
  }

  private WChatMessage$Command(WChatMessage$Command.Builder builder)
  {
    super(builder);
  }

  /**
   * The byte parameter only selects this package-visible overload so Builder.buildPartial can
   * reach the private constructor; its value is ignored.
   */
  WChatMessage$Command(WChatMessage$Command.Builder builder, byte b)
  {
    this(builder);
  }

  public static WChatMessage$Command getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.commandDescriptor;
  }

  public static WChatMessage$Command.Builder newBuilder()
  {
    return WChatMessage$Command.Builder.create();
  }

  public static WChatMessage$Command.Builder newBuilder(WChatMessage$Command paramcommand)
  {
    return newBuilder().mergeFrom(paramcommand);
  }

  public static WChatMessage$Command parseDelimitedFrom(InputStream input)
    throws IOException
  {
    WChatMessage$Command.Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream ends before a length prefix, so an
    // exhausted stream yields null instead of an exception; a message missing code still throws
    // from buildParsed.
    if (builder.mergeDelimitedFrom(input))
      return WChatMessage$Command.Builder.buildParsed(builder);
    return null;
  }

  public static WChatMessage$Command parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    WChatMessage$Command.Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return WChatMessage$Command.Builder.buildParsed(builder);
    return null;
  }

  /**
   * Each parseFrom overload merges into a fresh builder and finishes through buildParsed, so a
   * missing code surfaces as InvalidProtocolBufferException rather than
   * UninitializedMessageException.
   */
  public static WChatMessage$Command parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(data));
  }

  public static WChatMessage$Command parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static WChatMessage$Command parseFrom(CodedInputStream input)
    throws IOException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(input));
  }

  public static WChatMessage$Command parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$Command.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$Command parseFrom(InputStream input)
    throws IOException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(input));
  }

  public static WChatMessage$Command parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static WChatMessage$Command parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(data));
  }

  public static WChatMessage$Command parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command.Builder.buildParsed((WChatMessage$Command.Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  @Override
  public final ByteString getCode()
  {
    // Returns ByteString.EMPTY rather than null when code was never set, because builders start
    // with EMPTY and buildPartial copies the value unconditionally; use hasCode to tell unset from
    // empty.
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
    return defaultInstance;
  }

  @Override
  public final int getId()
  {
    return this.id;
  }

  @Override
  public final int getSerializedSize()
  {
    // Example: a 3-byte code and id 5 give computeBytesSize 1 tag + 1 length + 3 = 5, plus
    // computeInt32Size 1 tag + 1 varint = 2, so 7 bytes before unknown fields.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.presenceBits) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, this.code);
    if ((0x2 & this.presenceBits) == 2)
      j += CodedOutputStream.computeInt32Size(2, this.id);
    if ((0x4 & this.presenceBits) == 4)
      j += CodedOutputStream.computeBytesSize(3, this.data);
    // Unknown fields read during parsing are counted, so they survive a parse-and-write round
    // trip.
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public final boolean hasCode()
  {
    return (0x1 & this.presenceBits) == 1;
  }

  @Override
  public final boolean hasData()
  {
    return (0x4 & this.presenceBits) == 4;
  }

  @Override
  public final boolean hasId()
  {
    return (0x2 & this.presenceBits) == 2;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.commandFieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    // Only code is required; id and data never affect the result.
    if (!hasCode())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final WChatMessage$Command.Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final WChatMessage$Command.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // A builder made with a parent reports its changes through onChanged to that parent, which is
    // used when this message sits inside another builder.
    return new WChatMessage$Command.Builder(parent, (byte)0);
  }

  @Override
  public final WChatMessage$Command.Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing; the bytes written do not depend on it.
    getSerializedSize();
    // Fields are written in field-number order, the same order getSerializedSize counts them in.
    if ((0x1 & this.presenceBits) == 1)
      output.writeBytes(1, this.code);
    if ((0x2 & this.presenceBits) == 2)
      output.writeInt32(2, this.id);
    if ((0x4 & this.presenceBits) == 4)
      output.writeBytes(3, this.data);
    getUnknownFields().writeTo(output);
  }

  static
  {
    // Set here because the private no-argument constructor leaves code and data null.
    defaultInstance.code = ByteString.EMPTY;
    defaultInstance.id = 0;
    defaultInstance.data = ByteString.EMPTY;
  }

  /**
   * Keeps its own presence bits apart from the message's, so clearing or setting a field here does
   * not touch messages already built.
   */
  public static final class Builder extends GeneratedMessage.Builder implements matrix.sdk.protocol.WChatMessage$CommandOrBuilder
  {

    private int builderPresenceBits;

    private ByteString code;

    private int id;

    private ByteString data;

    Builder()
    {
      // Starting from EMPTY keeps the getters non-null and gives buildPartial a default to copy.
      this.code = ByteString.EMPTY;
      this.data = ByteString.EMPTY;

      boolean bool = WChatMessage$Command.alwaysUseFieldBuilders;
    }

    private Builder(GeneratedMessage.BuilderParent parent)
    {
      super(parent);
      this.code = ByteString.EMPTY;
      this.data = ByteString.EMPTY;

      boolean bool = WChatMessage$Command.alwaysUseFieldBuilders;
    }

    Builder(GeneratedMessage.BuilderParent parent, byte b)
    {
      this(parent);
    }

    static WChatMessage$Command.Builder create()
    {
      return new WChatMessage$Command.Builder();
    }

    static WChatMessage$Command buildParsed(WChatMessage$Command.Builder builder)
      throws InvalidProtocolBufferException
    {
      // Same check as build, converted to InvalidProtocolBufferException because the parse methods
      // declare that type.
      WChatMessage$Command localcommand = builder.buildPartial();
      if (!localcommand.isInitialized())
        throw new UninitializedMessageException(localcommand).asInvalidProtocolBufferException();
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
        throw new UninitializedMessageException(localcommand);
      return localcommand;
    }

    @Override
    public final WChatMessage$Command buildPartial()
    {
      // Each value is copied even when its bit is clear, and the bits are translated one by one:
      // builder bits 0b101 (code and data) give message presenceBits 0b101, with id copied as the
      // builder holds it.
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
    public final WChatMessage$Command.Builder clear()
    {
      super.clear();
      this.code = ByteString.EMPTY;
      // -2 is ~1, so only bit 0 is cleared (0b111 & -2 = 0b110); -3 and -5 below clear bits 1 and
      // 2 the same way.
      this.builderPresenceBits &= -2;
      this.id = 0;
      this.builderPresenceBits &= -3;
      this.data = ByteString.EMPTY;
      this.builderPresenceBits &= -5;
      return this;
    }

    public final WChatMessage$Command.Builder clearCode()
    {
      this.builderPresenceBits &= -2;
      // Resets to the default instance's value, ByteString.EMPTY, so getCode stays non-null.
      this.code = WChatMessage$Command.getDefaultInstance().getCode();
      onChanged();
      return this;
    }

    public final WChatMessage$Command.Builder clearData()
    {
      this.builderPresenceBits &= -5;
      this.data = WChatMessage$Command.getDefaultInstance().getData();
      onChanged();
      return this;
    }

    public final WChatMessage$Command.Builder clearId()
    {
      this.builderPresenceBits &= -3;
      this.id = 0;
      onChanged();
      return this;
    }

    @Override
    public final WChatMessage$Command.Builder clone()
    {
      // Copies through a built snapshot: mergeFrom sets only fields whose has method is true, so
      // presence and unknown fields carry over, but the clone has no parent.
      return new WChatMessage$Command.Builder().mergeFrom(buildPartial());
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
      // Not cached like the message's check, since builder fields keep changing.
      return hasCode();
    }

    @Override
    public final WChatMessage$Command.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      // Starts from the unknown fields already held, so repeated merges add to them.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
      while (true)
      {
        // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited, 16 is field 2
        // varint, 26 is field 3 length-delimited.
        int tag = input.readTag();
        switch (tag)
        {
        default:
          // parseUnknownField returns false at an end-group tag, which ends this message as tag 0
          // does; any other tag, including a known number with an unexpected wire type, is kept as
          // an unknown field.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
          {
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        // readTag returns 0 at the end of input; unknown fields are stored only when the loop
        // exits.
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // A field that appears again overwrites the earlier value, so the last occurrence wins.
        case 10:
          this.builderPresenceBits = (0x1 | this.builderPresenceBits);
          this.code = input.readBytes();
          break;
        case 16:
          this.builderPresenceBits = (0x2 | this.builderPresenceBits);
          this.id = input.readInt32();
          break;
        case 26:
          this.builderPresenceBits = (0x4 | this.builderPresenceBits);
          this.data = input.readBytes();
        }
      }
    }

    @Override
    public final WChatMessage$Command.Builder mergeFrom(Message other)
    {
      // A message of the same type is merged field by field; any other Message is left to the base
      // class.
      if ((other instanceof WChatMessage$Command))
        return mergeFrom((WChatMessage$Command)other);
      super.mergeFrom(other);
      return this;
    }

    public final WChatMessage$Command.Builder mergeFrom(WChatMessage$Command paramcommand)
    {
      // The identity check skips the default instance, which has nothing set; only fields present
      // in the argument are overwritten, so merging a message with just id 7 keeps the builder's
      // code and data and sets id to 7.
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

    public final WChatMessage$Command.Builder setCode(ByteString value)
    {
      // Null is rejected before the presence bit is set, so a failed call leaves the builder
      // unchanged.
      if (value == null)
        throw new NullPointerException();
      this.builderPresenceBits = (0x1 | this.builderPresenceBits);
      this.code = value;
      onChanged();
      return this;
    }

    public final WChatMessage$Command.Builder setData(ByteString value)
    {
      if (value == null)
        throw new NullPointerException();
      this.builderPresenceBits = (0x4 | this.builderPresenceBits);
      this.data = value;
      onChanged();
      return this;
    }

    /**
     * Any int, including 0, marks id present, so hasId is not the same as getId() != 0.
     */
    public final WChatMessage$Command.Builder setId(int value)
    {
      this.builderPresenceBits = (0x2 | this.builderPresenceBits);
      this.id = value;
      onChanged();
      return this;
    }
  }
}
