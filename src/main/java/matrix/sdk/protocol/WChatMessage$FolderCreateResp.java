/*
 * Holds a protocol-buffer message with two required string fields (numbers 1 and 2) and one
 * repeated string field (number 3), together with the Builder that assembles it. Parsing runs
 * through Builder.mergeFrom(CodedInputStream, ...), which reads tags into the builder's fields.
 * buildPartial then hands those values and a presence bit mask to a new message. Every static
 * parse method rejects a result that lacks field 1 or field 2. Strings are kept either as String
 * or as the raw ByteString and converted on first access, with the converted form cached back into
 * the same field. The message memoizes both its initialization check and its serialized size.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import java.util.Collections;

public final class WChatMessage$FolderCreateResp extends GeneratedMessage
  implements WChatMessage$FolderCreateRespOrBuilder
{
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final int FOLDERID_FIELD_NUMBER = 1;
  /**
   * Presence bits: 0x1 means folderId was set and 0x2 means userChatWith was set. buildPartial
   * passes only these two bits on from the builder.
   */
  int bitField0;
  /**
   * Holds either a String or the ByteString read off the wire. getFolderId and getFolderIdBytes
   * each swap in the other form after converting, so the field's runtime type can change between
   * calls.
   */
  Object folderId;
  public static final int USERCHATWITH_FIELD_NUMBER = 2;
  Object userChatWith;
  public static final int ANOTHERUSER_FIELD_NUMBER = 3;
  /**
   * After buildPartial this is one of three lists: LazyStringArrayList.EMPTY, a list shared from
   * another message through mergeFrom, or the builder's own list wrapped as unmodifiable.
   */
  LazyStringList anotherUser;
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, where -1 means not yet computed; once set, it is returned without
   * recomputing.
   */
  private int memoizedSize = -1;
  /**
   * Shared empty instance built in the static block, with empty strings, no presence bits and an
   * empty list. mergeFrom(FolderCreateResp) compares against it by identity to skip the work.
   */
  private static final WChatMessage$FolderCreateResp DEFAULT_INSTANCE;

  public static WChatMessage$FolderCreateResp getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final WChatMessage$FolderCreateResp getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private WChatMessage$FolderCreateResp() {
  }

  private WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp.Builder builder) { super(builder); }

  // Package-level entry point used by the builder.
  WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp.Builder builder, byte b) {
    this(builder);
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderCreateRespDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WChatMessage.folderCreateRespFieldAccessorTable;
  }

  @Override
  public final boolean hasFolderId()
  {
    // True only if field 1 was present when the message was built; a present folderId may still be
    // the empty string.
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public final String getFolderId() {
    Object ref = this.folderId;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Not a String, so the field holds wire bytes, which are decoded as UTF-8.
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    // Only valid UTF-8 replaces the stored bytes with the String. Invalid input keeps the original
    // bytes, so a later write reproduces them exactly, while this call still returns the lossy
    // decoded text.
    if (Internal.isValidUtf8(bytes)) {
      this.folderId = str;
    }
    return str;
  }

  /**
   * Supplies the bytes for sizing and writing: a String is encoded once and the ByteString is
   * cached in folderId, so the size pass and the write pass reuse it.
   */
  private ByteString getFolderIdBytes() {
    Object ref = this.folderId;
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.folderId = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasUserChatWith()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public final String getUserChatWith() {
    Object ref = this.userChatWith;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.userChatWith = str;
    }
    return str;
  }

  private ByteString getUserChatWithBytes() {
    Object ref = this.userChatWith;
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.userChatWith = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final List getAnotherUserList()
  {
    // Returns the stored list itself, not a copy; see the field for which list that can be.
    return this.anotherUser;
  }

  @Override
  public final int getAnotherUserCount() { return this.anotherUser.size(); }

  @Override
  public final String getAnotherUser(int index) {
    return this.anotherUser.get(index);
  }

  @Override
  public final boolean isInitialized()
  {
    // Example: for a message parsed without field 2, the first call stores 0, and later calls
    // return false without checking again.
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    // Only fields 1 and 2 are required; field 3 may be empty and is not checked.
    if (!hasFolderId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserChatWith()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Computing the size first fills memoizedSize and converts each String field to its cached
    // ByteString, so the writes below reuse those bytes.
    getSerializedSize();
    // Fields are written in field-number order, each only when its presence bit is set.
    if ((this.bitField0 & 0x1) == 1)
      output.writeBytes(1, getFolderIdBytes());
    if ((this.bitField0 & 0x2) == 2)
      output.writeBytes(2, getUserChatWithBytes());
    // Field 3 is written as one length-delimited entry per element; an empty list writes nothing.
    for (int i = 0; i < this.anotherUser.size(); i++) {
      output.writeBytes(3, this.anotherUser.getByteString(i));
    }
    // Unknown fields kept from parsing are written after the known ones, so they survive a
    // parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSize;
    if (i != -1) return i;

    i = 0;
    // computeBytesSize counts the tag, the length varint and the payload; for example, folderId
    // "abc" gives 1 + 1 + 3 = 5.
    if ((this.bitField0 & 0x1) == 1)
      i += CodedOutputStream.computeBytesSize(1, getFolderIdBytes());
    if ((this.bitField0 & 0x2) == 2)
      i += CodedOutputStream.computeBytesSize(2, getUserChatWithBytes());
    // Field 3 payloads, meaning the length varint plus the bytes, are summed without tags; tags
    // are added afterwards.
    int j = 0;
    for (int k = 0; k < this.anotherUser.size(); k++) {
      j += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser.getByteString(k));
    }
    i += j;
    // Adds one tag byte per element, because field 3 with wire type 2 encodes as the single-byte
    // tag 26. For example, elements "a" and "bc" give j = 2 + 3 = 5, plus 2 tag bytes, for 7 in
    // total.
    i += getAnotherUserList().size() * 1;
    i += getUnknownFields().getSerializedSize();
    this.memoizedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Delegates to the superclass, so Java serialization writes the replacement object that the
    // superclass provides instead of this instance.
    return super.writeReplace();
  }

  public static WChatMessage$FolderCreateResp parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // Parses into a fresh builder and uses buildPartial, so a missing required field surfaces as
    // InvalidProtocolBufferException rather than the unchecked exception that build() throws.
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(data);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(data, extensionRegistry);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(data);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(data, extensionRegistry);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream input)
    throws IOException
  {
    // Consumes the stream up to its end as a single message.
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(input);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(input, extensionRegistry);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    WChatMessage$FolderCreateResp.Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, and that case yields
    // null instead of an exception. Otherwise it reads one length prefix and then that many bytes.
    if (!builder.mergeDelimitedFrom(input)) {
      return null;
    }
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$FolderCreateResp.Builder builder = newBuilder();
    if (!builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return null;
    }
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream input) throws IOException
  {
    WChatMessage$FolderCreateResp.Builder builder = (WChatMessage$FolderCreateResp.Builder)newBuilder().mergeFrom(input);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    WChatMessage$FolderCreateResp.Builder builder = newBuilder().mergeFrom(input, extensionRegistry);
    WChatMessage$FolderCreateResp result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public static WChatMessage$FolderCreateResp.Builder newBuilder() {
    return WChatMessage$FolderCreateResp.Builder.create();
  }

  @Override
  public final WChatMessage$FolderCreateResp.Builder newBuilderForType() {
    return newBuilder();
  }

  public static WChatMessage$FolderCreateResp.Builder newBuilder(WChatMessage$FolderCreateResp prototype) {
    // Copies the prototype's present fields into a fresh builder. Because the builder starts
    // empty, the prototype's list is shared until the builder first changes it.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public final WChatMessage$FolderCreateResp.Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final WChatMessage$FolderCreateResp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Attaches the builder to a parent, so that onChanged calls are reported to the enclosing
    // builder.
    return new WChatMessage$FolderCreateResp.Builder(parent, (byte) 0);
  }

  static
  {
    // The no-argument constructor leaves the fields null, so the defaults are assigned here, and
    // all presence bits stay 0.
    DEFAULT_INSTANCE = new WChatMessage$FolderCreateResp();
    DEFAULT_INSTANCE.folderId = "";
    DEFAULT_INSTANCE.userChatWith = "";
    DEFAULT_INSTANCE.anotherUser = LazyStringArrayList.EMPTY;
  }

  public static final class Builder extends GeneratedMessage.Builder
    implements WChatMessage$FolderCreateRespOrBuilder {
    /**
     * Bits 0x1 and 0x2 mirror the message's presence bits. Bit 0x4 means anotherUser is a list
     * this builder created and may mutate; that bit is never copied into a message.
     */
    private int bitField0;
    private Object folderId = "";

    private Object userChatWith = "";

    /**
     * Starts as the shared immutable EMPTY list and is copied before the first change.
     */
    private LazyStringList anotherUser = LazyStringArrayList.EMPTY;

    private void ensureAnotherUserIsMutable() {
      // Copy-on-write: without bit 0x4 the current list may be EMPTY or shared with a built
      // message, so it is copied into a new mutable list first. Later calls find the bit set and
      // reuse that copy.
      if ((this.bitField0 & 0x4) != 4) {
        this.anotherUser = new LazyStringArrayList(this.anotherUser);
        this.bitField0 |= 4;
      }
    }

    static WChatMessage$FolderCreateResp.Builder create() {
      return new WChatMessage$FolderCreateResp.Builder();
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.folderCreateRespDescriptor;
    }

    Builder() { boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders; }

    private Builder(GeneratedMessage.BuilderParent parent)
    {
      super(parent);
      boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders;
    }

    // Package-level entry point used by the message class.
    Builder(GeneratedMessage.BuilderParent parent, byte b)
    {
      this(parent);
    }

    /**
     * Copies the list before appending, so a list shared with a message is never altered; values
     * are appended in iteration order.
     */
    public final WChatMessage$FolderCreateResp.Builder addAllAnotherUser(Iterable values) {
      ensureAnotherUserIsMutable();
      GeneratedMessage.Builder.addAll(values, this.anotherUser);
      onChanged();
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder addAnotherUser(String value)
    {
      // A null element is rejected before the list is touched, so a failed call leaves the builder
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAnotherUserIsMutable();
      this.anotherUser.add(value);
      onChanged();
      return this;
    }

    @Override
    public final WChatMessage$FolderCreateResp build() {
      // Unlike the static parse methods, a missing field 1 or 2 here throws the unchecked
      // UninitializedMessageException.
      WChatMessage$FolderCreateResp result = buildPartial();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public final WChatMessage$FolderCreateResp buildPartial() {
      WChatMessage$FolderCreateResp result = new WChatMessage$FolderCreateResp(this, (byte) 0);
      // i collects only presence bits 0x1 and 0x2 for the message.
      int i = 0;
      int j = this.bitField0;
      if ((j & 0x1) == 1) {
        i |= 1;
      }
      // Strings are copied whether or not their bits are set; an unset field carries its default
      // or cleared value, and the has methods report it as absent.
      result.folderId = this.folderId;
      if ((j & 0x2) == 2) {
        i |= 2;
      }
      result.userChatWith = this.userChatWith;
      // The builder's mutable list is handed over wrapped as unmodifiable, and bit 0x4 is cleared,
      // so the next change in this builder copies the list instead of altering the built message.
      if ((this.bitField0 & 0x4) == 4) {
        this.anotherUser = new UnmodifiableLazyStringList(this.anotherUser);
        this.bitField0 &= -5;
      }
      result.anotherUser = this.anotherUser;
      result.bitField0 = i;
      onBuilt();
      return result;
    }

    @Override
    public final WChatMessage$FolderCreateResp.Builder clear() {
      // super.clear() also drops unknown fields. Each field then returns to its default, and -2,
      // -3 and -5 clear bits 0x1, 0x2 and 0x4.
      super.clear();
      this.folderId = "";
      this.bitField0 &= -2;

      this.userChatWith = "";
      this.bitField0 &= -3;

      this.anotherUser = LazyStringArrayList.EMPTY;
      this.bitField0 &= -5;

      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder clearAnotherUser() {
      this.anotherUser = LazyStringArrayList.EMPTY;
      // Clearing bit 0x4 together with the list makes the next add copy EMPTY instead of writing
      // into it.
      this.bitField0 &= -5;
      onChanged();
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder clearFolderId()
    {
      this.bitField0 &= -2;
      // Resets to the default instance's value, which is an empty string.
      this.folderId = WChatMessage$FolderCreateResp.getDefaultInstance().getFolderId();
      onChanged();
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder clearUserChatWith()
    {
      this.bitField0 &= -3;
      this.userChatWith = WChatMessage$FolderCreateResp.getDefaultInstance().getUserChatWith();
      onChanged();
      return this;
    }

    @Override
    public final WChatMessage$FolderCreateResp.Builder clone() {
      // Clones by building a snapshot and merging it into a new builder. buildPartial also freezes
      // this builder's list, so this builder's next change copies it.
      return new WChatMessage$FolderCreateResp.Builder().mergeFrom(buildPartial());
    }

    @Override
    public final String getAnotherUser(int index) { return this.anotherUser.get(index);
    }

    @Override
    public final int getAnotherUserCount() { return this.anotherUser.size(); }


    @Override
    public final List getAnotherUserList() {
      // Read-only view of the builder's list; callers cannot change it, but it reflects later
      // changes made through the builder.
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

    @Override
    public final String getFolderId() {
      Object ref = this.folderId;
      // Decodes stored wire bytes and caches the String in place without the UTF-8 check that the
      // message's getter makes.
      if (!(ref instanceof String)) {
        this.folderId = ((ByteString)ref).toStringUtf8();
        return (String)this.folderId;
      }
      return (String)ref;
    }

    @Override
    public final String getUserChatWith()
    {
      Object ref = this.userChatWith;
      if (!(ref instanceof String)) {
        this.userChatWith = ((ByteString)ref).toStringUtf8();
        return (String)this.userChatWith;
      }
      return (String)ref;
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

    @Override
    public final boolean isInitialized() {
      // Same rule as the message, that fields 1 and 2 must be present, but nothing is cached
      // because the builder keeps changing.
      return (hasFolderId()) && (hasUserChatWith());
    }

    @Override
    public final WChatMessage$FolderCreateResp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      // Starts from the unknown fields already held, so merging keeps them and adds any new ones.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
      while (true)
      {
        // Each tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
        // Tag 0 means the input ended, so the collected unknown fields are stored and parsing
        // stops.
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default:
          // Unrecognized tags are kept as unknown fields. parseUnknownField returns false on an
          // end-group tag, which also ends this message.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) continue;
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The raw bytes are stored and decoded
        // only when read, and a repeated occurrence overwrites the earlier value.
        case 10:
          this.bitField0 |= 1;
          this.folderId = input.readBytes();
          break;
        // Tag 18 is 2 << 3 | 2, which is field 2.
        case 18:
          this.bitField0 |= 2;
          this.userChatWith = input.readBytes();
          break;
        case 26:
          // Tag 26 is 3 << 3 | 2; each occurrence appends one element, so duplicates accumulate in
          // wire order.
          ensureAnotherUserIsMutable();
          this.anotherUser.add(input.readBytes());
        }
      }
    }

    @Override
    public final WChatMessage$FolderCreateResp.Builder mergeFrom(Message other)
    {
      // Takes the typed path for this message type; any other message goes through the
      // superclass's descriptor-based merge.
      if ((other instanceof WChatMessage$FolderCreateResp))
        return mergeFrom((WChatMessage$FolderCreateResp)other);
      super.mergeFrom(other);
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder mergeFrom(WChatMessage$FolderCreateResp other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == WChatMessage$FolderCreateResp.getDefaultInstance())
        return this;
      // Only fields present in other overwrite this builder's values; absent fields leave the
      // current values as they are.
      if (other.hasFolderId()) {
        setFolderId(other.getFolderId());
      }
      if (other.hasUserChatWith()) {
        setUserChatWith(other.getUserChatWith());
      }
      if (!other.anotherUser.isEmpty())
      {
        // With no local elements, other's list is shared rather than copied, and bit 0x4 is
        // cleared, so a later change here copies it first and other is never modified.
        if (this.anotherUser.isEmpty()) {
          this.anotherUser = other.anotherUser;
          this.bitField0 &= -5;
        }
        else {
          // Otherwise other's elements are appended after the existing ones; for example, [a]
          // merged with [b, c] gives [a, b, c].
          ensureAnotherUserIsMutable();
          this.anotherUser.addAll(other.anotherUser);
        }

        onChanged();
      }
      // Unknown fields from other are combined with those already held.
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder setAnotherUser(int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Copies the list before the change, so a built message sharing the list keeps its old
      // element.
      ensureAnotherUserIsMutable();
      this.anotherUser.set(index, value);
      onChanged();
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder setFolderId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Even an empty string marks the field present, so isInitialized can pass with empty values.
      this.bitField0 |= 1;
      this.folderId = value;
      onChanged();
      return this;
    }

    public final WChatMessage$FolderCreateResp.Builder setUserChatWith(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 2;
      this.userChatWith = value;
      onChanged();
      return this;
    }
  }
}
