package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Builder for the folder-create response; bitField0 bit 1 marks folderId set, bit 2 marks
 * userChatWith set, and bit 4 means anotherUser is a private mutable copy this builder owns.
 */
public final class WChatMessage$FolderCreateResp$Builder extends GeneratedMessage.Builder
  implements WChatMessage$FolderCreateRespOrBuilder {
  private int bitField0;
  private Object folderId = "";

  private Object userChatWith = "";

  private LazyStringList anotherUser = LazyStringArrayList.EMPTY;

  /**
   * Copy-on-write: the list may be the shared EMPTY list or one handed over from a built message,
   * so it is copied once before the first mutation and then flagged as owned.
   */
  private void ensureAnotherUserIsMutable() {
    if ((this.bitField0 & 0x4) != 4) {
      this.anotherUser = new LazyStringArrayList(this.anotherUser);
      this.bitField0 |= 4;
    }
  }

  static WChatMessage$FolderCreateResp$Builder create() {
    return new WChatMessage$FolderCreateResp$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderCreateRespDescriptor;
  }

  WChatMessage$FolderCreateResp$Builder() { boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders; }

  private WChatMessage$FolderCreateResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders;
  }

  // Package-level entry point used by the message class.
  WChatMessage$FolderCreateResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
  {
    this(paramBuilderParent);
  }

  /**
   * Fails through ensureAnotherUserIsMutable before adding, so the shared list is never changed in
   * place.
   */
  public final WChatMessage$FolderCreateResp$Builder addAllAnotherUser(Iterable paramIterable) {
    ensureAnotherUserIsMutable();
    GeneratedMessage.Builder.addAll(paramIterable, this.anotherUser);
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder addAnotherUser(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    ensureAnotherUserIsMutable();
    this.anotherUser.add(paramString);
    onChanged();
    return this;
  }

  @Override
  public final WChatMessage$FolderCreateResp build() {
    WChatMessage$FolderCreateResp localFolderCreateResp = buildPartial();
    if (!localFolderCreateResp.isInitialized()) {
      throw newUninitializedMessageException(localFolderCreateResp);
    }
    return localFolderCreateResp;
  }

  @Override
  public final WChatMessage$FolderCreateResp buildPartial() {
    // Presence bits are rebuilt from bitField0 into i; string fields are copied even when unset,
    // so an unset field carries its default "" through.
    WChatMessage$FolderCreateResp localFolderCreateResp = new WChatMessage$FolderCreateResp(this, (byte) 0);
    int i = 0;
    int j = this.bitField0;
    if ((j & 0x1) == 1) {
      i |= 1;
    }
    localFolderCreateResp.folderId = this.folderId;
    if ((j & 0x2) == 2) {
      i |= 2;
    }
    localFolderCreateResp.userChatWith = this.userChatWith;
    // Freezes the list and drops ownership, so the built message and this builder share one
    // read-only list; a later add on this builder copies it again instead of mutating the message.
    if ((this.bitField0 & 0x4) == 4) {
      this.anotherUser = new UnmodifiableLazyStringList(this.anotherUser);
      this.bitField0 &= -5;
    }
    localFolderCreateResp.anotherUser = this.anotherUser;
    localFolderCreateResp.bitField0 = i;
    onBuilt();
    return localFolderCreateResp;
  }

  @Override
  public final WChatMessage$FolderCreateResp$Builder clear() {
    super.clear();
    this.folderId = "";
    this.bitField0 &= -2;

    this.userChatWith = "";
    this.bitField0 &= -3;

    this.anotherUser = LazyStringArrayList.EMPTY;
    this.bitField0 &= -5;

    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearAnotherUser() {
    this.anotherUser = LazyStringArrayList.EMPTY;
    this.bitField0 &= -5;
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearFolderId()
  {
    this.bitField0 &= -2;
    this.folderId = WChatMessage$FolderCreateResp.getDefaultInstance().getFolderId();
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearUserChatWith()
  {
    this.bitField0 &= -3;
    this.userChatWith = WChatMessage$FolderCreateResp.getDefaultInstance().getUserChatWith();
    onChanged();
    return this;
  }

  /**
   * Goes through buildPartial, so clone works on an uninitialized builder, but it also freezes
   * this builder's list as a side effect.
   */
  @Override
  public final WChatMessage$FolderCreateResp$Builder clone() {
    return new WChatMessage$FolderCreateResp$Builder().mergeFrom(buildPartial());
  }

  @Override
  public final String getAnotherUser(int paramInt) { return (String)this.anotherUser.get(paramInt);
  }

  @Override
  public final int getAnotherUserCount() { return this.anotherUser.size(); }


  @Override
  public final List getAnotherUserList() {
    return Collections.unmodifiableList(this.anotherUser);
  }

  @Override
  public final WChatMessage$FolderCreateResp getDefaultInstanceForType() {
    return WChatMessage$FolderCreateResp.getDefaultInstance();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return WChatMessage$FolderCreateResp.getDescriptor();
  }

  /**
   * The field may hold wire bytes after parsing; they are decoded as UTF-8 and cached as a String
   * without checking validity, unlike the message getter.
   */
  @Override
  public final String getFolderId() {
    Object localObject = this.folderId;
    if (!(localObject instanceof String)) {
      this.folderId = ((ByteString)localObject).toStringUtf8();
      return (String)this.folderId;
    }
    return (String)localObject;
  }

  @Override
  public final String getUserChatWith()
  {
    Object localObject = this.userChatWith;
    if (!(localObject instanceof String)) {
      this.userChatWith = ((ByteString)localObject).toStringUtf8();
      return (String)this.userChatWith;
    }
    return (String)localObject;
  }

  @Override
  public final boolean hasFolderId()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public final boolean hasUserChatWith()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.folderCreateRespFieldAccessorTable;
  }

  /**
   * Both folderId and userChatWith are required; anotherUser may be empty.
   */
  @Override
  public final boolean isInitialized() {
    return (hasFolderId()) && (hasUserChatWith());
  }

  @Override
  public final WChatMessage$FolderCreateResp$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    // Starts from the existing unknown fields so that merging keeps fields seen earlier.
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int i = paramCodedInputStream.readTag();
      // Tags are (field number << 3) | wire type 2: 10 is field 1, 18 is field 2, 26 is field 3.
      // Tag 0 marks end of input.
      switch (i) {
      case 0:
        setUnknownFields(localBuilder.build());
        onChanged();
        return this;
      default:
        // parseUnknownField returns false on an end-group tag, which also stops this message.
        if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) continue;
        setUnknownFields(localBuilder.build());
        onChanged();
        return this;
      case 10:
        this.bitField0 |= 1;
        // Raw bytes are stored; decoding to String waits until the getter is called.
        this.folderId = paramCodedInputStream.readBytes();
        break;
      case 18:
        this.bitField0 |= 2;
        this.userChatWith = paramCodedInputStream.readBytes();
        break;
      case 26:
        ensureAnotherUserIsMutable();
        this.anotherUser.add(paramCodedInputStream.readBytes());
      }
    }
  }

  @Override
  public final WChatMessage$FolderCreateResp$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$FolderCreateResp))
      return mergeFrom((WChatMessage$FolderCreateResp)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  /**
   * Singular fields set on the source overwrite this builder's values; repeated entries are
   * appended after the existing ones.
   */
  public final WChatMessage$FolderCreateResp$Builder mergeFrom(WChatMessage$FolderCreateResp paramFolderCreateResp) {
    if (paramFolderCreateResp == WChatMessage$FolderCreateResp.getDefaultInstance())
      return this;
    if (paramFolderCreateResp.hasFolderId()) {
      setFolderId(paramFolderCreateResp.getFolderId());
    }
    if (paramFolderCreateResp.hasUserChatWith()) {
      setUserChatWith(paramFolderCreateResp.getUserChatWith());
    }
    if (!paramFolderCreateResp.anotherUser.isEmpty())
    {
      // An empty list takes the source's list by reference without ownership, so the next mutation
      // copies it and the source message is never altered.
      if (this.anotherUser.isEmpty()) {
        this.anotherUser = paramFolderCreateResp.anotherUser;
        this.bitField0 &= -5;
      }
      else {
        ensureAnotherUserIsMutable();
        this.anotherUser.addAll(paramFolderCreateResp.anotherUser);
      }

      onChanged();
    }
    mergeUnknownFields(paramFolderCreateResp.getUnknownFields());
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder setAnotherUser(int paramInt, String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    ensureAnotherUserIsMutable();
    this.anotherUser.set(paramInt, paramString);
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder setFolderId(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 |= 1;
    this.folderId = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder setUserChatWith(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 |= 2;
    this.userChatWith = paramString;
    onChanged();
    return this;
  }
}
