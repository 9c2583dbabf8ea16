package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable Command message: code is required bytes (field 1), id an optional int32 (field 2),
 * data optional bytes (field 3).
 */
public final class WChatMessage$Command extends GeneratedMessage
  implements WChatMessage$CommandOrBuilder
{
  public static final int CODE_FIELD_NUMBER = 1;
  public static final int DATA_FIELD_NUMBER = 3;
  public static final int ID_FIELD_NUMBER = 2;
  /**
   * Shared empty instance. Its fields are filled in by the static block at the end of the class,
   * and mergeFrom checks for it by identity.
   */
  private static final WChatMessage$Command defaultInstance = new WChatMessage$Command();
  // bit 0: code, bit 1: id, bit 2: data
  int presenceBits;
  ByteString code;
  int id;
  ByteString data;
  /**
   * Cache flag: -1 means not yet computed, 0 means false, 1 means true. Computing it once is sound
   * because the message does not change after it is built.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. writeTo calls getSerializedSize first, so nested writers can use
   * the cached size.
   */
  private int memoizedSerializedSize = -1;

  private WChatMessage$Command()
  {
  }

  private WChatMessage$Command(WChatMessage$Command$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  WChatMessage$Command(WChatMessage$Command$Builder paramBuilder, byte b)
  {
    this(paramBuilder);
  }

  public static WChatMessage$Command getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.commandDescriptor;
  }

  public static WChatMessage$Command$Builder newBuilder()
  {
    return WChatMessage$Command$Builder.create();
  }

  public static WChatMessage$Command$Builder newBuilder(WChatMessage$Command paramcommand)
  {
    return newBuilder().mergeFrom(paramcommand);
  }

  /**
   * Returns null when the stream is already at its end before any length prefix; otherwise a
   * message missing code throws.
   */
  public static WChatMessage$Command parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    WChatMessage$Command$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream))
      return WChatMessage$Command$Builder.buildParsed(localBuilder);
    return null;
  }

  public static WChatMessage$Command parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    WChatMessage$Command$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return WChatMessage$Command$Builder.buildParsed(localBuilder);
    return null;
  }

  public static WChatMessage$Command parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramByteString));
  }

  public static WChatMessage$Command parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }

  public static WChatMessage$Command parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }

  public static WChatMessage$Command parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$Command$Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }

  public static WChatMessage$Command parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramInputStream));
  }

  public static WChatMessage$Command parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }

  public static WChatMessage$Command parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }

  public static WChatMessage$Command parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$Command$Builder.buildParsed((WChatMessage$Command$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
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
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // Only fields whose bit is set add to the size. For example, a 2-byte code alone costs 1 tag
    // byte, 1 length byte and 2 data bytes, 4 in total.
    if ((0x1 & this.presenceBits) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, this.code);
    if ((0x2 & this.presenceBits) == 2)
      j += CodedOutputStream.computeInt32Size(2, this.id);
    if ((0x4 & this.presenceBits) == 4)
      j += CodedOutputStream.computeBytesSize(3, this.data);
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
    // A missing code makes the result false; id and data never affect it.
    if (!hasCode())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final WChatMessage$Command$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final WChatMessage$Command$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new WChatMessage$Command$Builder(paramBuilderParent, (byte)0);
  }

  @Override
  public final WChatMessage$Command$Builder toBuilder()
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
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and caches the size before writing, so that the cached value is ready when it is
    // needed.
    getSerializedSize();
    if ((0x1 & this.presenceBits) == 1)
      paramCodedOutputStream.writeBytes(1, this.code);
    if ((0x2 & this.presenceBits) == 2)
      paramCodedOutputStream.writeInt32(2, this.id);
    if ((0x4 & this.presenceBits) == 4)
      paramCodedOutputStream.writeBytes(3, this.data);
    // Unknown fields kept from parsing are written after the known ones, so they survive being
    // re-encoded.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  static
  {
    defaultInstance.code = ByteString.EMPTY;
    defaultInstance.id = 0;
    defaultInstance.data = ByteString.EMPTY;
  }
}
