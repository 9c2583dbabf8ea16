/*
 * Holds an ordered list of Meta entries in field 1 and converts it to and from protobuf wire
 * bytes. Parsing runs through a fresh Builder: parseFrom calls Builder.mergeFrom, which reads each
 * tag-10 entry into addMeta, then buildParsed checks every entry with isInitialized. The Builder
 * keeps the entries either in a copy-on-write list tracked by bit 0x1 or in a
 * RepeatedFieldBuilder, and buildPartial hands the list to the message without copying it. A built
 * message is never changed afterwards, so its validity check and serialized size are each computed
 * once and cached.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.ArrayList;

/**
 * Immutable list of Meta entries (repeated field 1).
 */
public final class WChatMessage$MetaSet extends GeneratedMessage implements WChatMessage$MetaSetOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    // writeTo and getSerializedSize both read this set, so fields with unknown numbers that were
    // parsed in are written back out unchanged.
    return this.unknownFields;
  }

    /**
     * Matches the tag 10 handled in Builder.mergeFrom, since 1 << 3 | 2 gives 10 for a
     * length-delimited field.
     */
    public static final int META_FIELD_NUMBER = 1;
    /**
     * The shared empty message; Builder.mergeFrom checks for it by identity and returns at once
     * without merging anything.
     */
    private static final WChatMessage$MetaSet defaultInstance = new WChatMessage$MetaSet();
    /**
     * Package-private so Builder.mergeFrom can read another message's list directly; the getters
     * return this list itself without wrapping it.
     */
    List<WChatMessage$Meta> meta_;
    /**
     * -1 means not computed yet, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet; any other value is the byte count cached by getSerializedSize.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Needed because the private constructor leaves the list null, and every getter
        // dereferences it.
        defaultInstance.meta_ = Collections.emptyList();
    }

    /**
     * Used only to make the default instance; the static block then fills in its empty list.
     */
    private WChatMessage$MetaSet() {
    }

    private WChatMessage$MetaSet(WChatMessage$MetaSet.Builder builder) {
        super(builder);
    }

    /**
     * Called by Builder.buildPartial; the byte argument is unused.
     */
    WChatMessage$MetaSet(WChatMessage$MetaSet.Builder builder, byte unused) {
        this(builder);
    }

    public static WChatMessage$MetaSet getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final WChatMessage$MetaSet getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.metaSetDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.metaSetFieldAccessorTable;
    }

    @Override
    public final List<WChatMessage$Meta> getMetaList() {
        return this.meta_;
    }

    @Override
    public final List<? extends WChatMessage$MetaOrBuilder> getMetaOrBuilderList() {
        return this.meta_;
    }

    @Override
    public final int getMetaCount() {
        return this.meta_.size();
    }

    @Override
    public final WChatMessage$Meta getMeta(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getMetaCount() - 1, by the
        // List contract.
        return this.meta_.get(index);
    }

    @Override
    public final WChatMessage$MetaOrBuilder getMetaOrBuilder(int index) {
        // Returns the same element as getMeta, seen through its read interface.
        return this.meta_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Stops at the first entry that fails. With three entries where the second fails, the
        // third is never checked, and 0 is cached. An empty list skips the loop and caches 1.
        for (int i = 0; i < getMetaCount(); i++) {
            if (!getMeta(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills the size caches of this message and of each entry, which
        // writeMessage reads when it writes each entry's length prefix.
        getSerializedSize();
        for (int i = 0; i < this.meta_.size(); i++) {
            // Each entry is written as tag byte 10, a varint length, then its bytes, in list
            // order. Parsing appends entries in the same order, so the order survives a round
            // trip.
            output.writeMessage(1, (MessageLite) this.meta_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.meta_.size(); i++) {
            // Counts the tag, the length varint and the body. For example, an entry with a 5-byte
            // body adds 1 + 1 + 5 = 7. An empty list with no unknown fields gives a size of 0.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.meta_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload follows the same path: a fresh builder merges the input, then
     * buildParsed rejects a result with any uninitialized entry.
     */
    public static WChatMessage$MetaSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static WChatMessage$MetaSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$MetaSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static WChatMessage$MetaSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$MetaSet parseFrom(InputStream input) throws IOException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static WChatMessage$MetaSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$MetaSet parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static WChatMessage$MetaSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$MetaSet.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Returns null when the stream is already at its end before a length prefix.
     */
    public static WChatMessage$MetaSet parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix, then exactly that many bytes. Several messages can
        // therefore be read one after another from the same stream.
        WChatMessage$MetaSet.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$MetaSet.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$MetaSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$MetaSet.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$MetaSet.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$MetaSet.Builder newBuilder() {
        return WChatMessage$MetaSet.Builder.create();
    }

    public static WChatMessage$MetaSet.Builder newBuilder(WChatMessage$MetaSet prototype) {
        // A fresh builder has an empty list, so the merge adopts the prototype's list without
        // copying it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final WChatMessage$MetaSet.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final WChatMessage$MetaSet.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The returned builder is tied to a parent builder, which the library notifies through
        // onChanged.
        return new WChatMessage$MetaSet.Builder(parent, (byte) 0);
    }

    @Override
    public final WChatMessage$MetaSet.Builder toBuilder() {
        // Edits to the returned builder never reach this message, because the first write copies
        // the shared list.
        return newBuilder(this);
    }

  /**
   * Keeps the repeated meta field either as a plain list or in metaFieldBuilder, never both; once
   * the field builder is created, meta is null and every accessor branches on which form is active.
   */
  public static final class Builder extends GeneratedMessage.Builder<WChatMessage$MetaSet.Builder> implements WChatMessage$MetaSetOrBuilder {
    /**
     * Starts as a shared immutable empty list; ensureMetaIsMutable copies it before any write.
     */
    private List<WChatMessage$Meta> meta = Collections.emptyList();
  
    Builder() {
      // Ensures that a builder made with the library's alwaysUseFieldBuilders flag set starts in
      // field-builder mode.
      forceFieldBuildersIfNeeded();
    }
  
    private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      forceFieldBuildersIfNeeded();
    }
  
    // Package-level entry for the message class; the byte argument is unused.
    Builder(GeneratedMessage.BuilderParent parent, byte b) {
      this(parent);
    }
  
    private void forceFieldBuildersIfNeeded() {
      // Otherwise the builder stays in list mode until a method that needs per-element builders
      // calls getMetaFieldBuilder.
      if (WChatMessage$MetaSet.alwaysUseFieldBuilders)
        getMetaFieldBuilder(); 
    }
  
    /**
     * Used by parsing: an uninitialized result is reported as InvalidProtocolBufferException rather
     * than the unchecked exception thrown by build.
     */
    static WChatMessage$MetaSet buildParsed(WChatMessage$MetaSet.Builder builder) throws InvalidProtocolBufferException {
      // buildPartial keeps incomplete entries in the result; the check that follows is what
      // rejects them.
      WChatMessage$MetaSet result = builder.buildPartial();
      if (!result.isInitialized())
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException(); 
      return result;
    }
  
    static WChatMessage$MetaSet.Builder create() {
      return new WChatMessage$MetaSet.Builder();
    }
  
    public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.metaSetDescriptor;
    }
  
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.metaSetFieldAccessorTable;
    }
  
    public WChatMessage$MetaSet.Builder clear() {
      super.clear();
      if (this.metaFieldBuilder == null) {
        this.meta = Collections.emptyList();
        // Clearing bit 0x1 marks the list as no longer owned, so the next write makes a fresh copy.
        this.presenceBits &= 0xFFFFFFFE;
      } else {
        // In field-builder mode, clear empties the field builder but keeps it, so the builder
        // never goes back to list mode.
        this.metaFieldBuilder.clear();
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder clone() {
      // Copies through a built message, so the clone shares no mutable list with this builder.
      return (new WChatMessage$MetaSet.Builder()).mergeFrom(buildPartial());
    }
  
    public Descriptors.Descriptor getDescriptorForType() {
      return WChatMessage$MetaSet.getDescriptor();
    }
  
    public WChatMessage$MetaSet getDefaultInstanceForType() {
      return WChatMessage$MetaSet.getDefaultInstance();
    }
  
    public WChatMessage$MetaSet build() {
      WChatMessage$MetaSet result = buildPartial();
      // Unlike buildParsed, this throws the unchecked UninitializedMessageException.
      if (!result.isInitialized())
        throw new UninitializedMessageException(result); 
      return result;
    }
  
    public WChatMessage$MetaSet buildPartial() {
      WChatMessage$MetaSet result = new WChatMessage$MetaSet(this, (byte) 0);
      // Snapshot of the presence bits; not read after this point.
      int from_bitField0_ = this.presenceBits;
      if (this.metaFieldBuilder == null) {
        // Freezes the owned list and gives up ownership, so the built message can share it and later
        // edits here copy first.
        if ((this.presenceBits & 0x1) == 1) {
          this.meta = Collections.unmodifiableList(this.meta);
          this.presenceBits &= 0xFFFFFFFE;
        } 
        // The built message shares this list. That is safe for the builder only because it no
        // longer owns the list, so its next edit copies first.
        result.meta_ = this.meta;
      } else {
        // In field-builder mode, the field builder builds each pending element builder and returns
        // the resulting list of messages.
        result.meta_ = this.metaFieldBuilder.build();
      } 
      // Library hook called once the result is ready.
      onBuilt();
      return result;
    }
  
    /**
     * Passes only when every element has id and type; an empty list passes.
     */
    public boolean isInitialized() {
      // Goes through getMetaCount and getMeta, so it works in both modes. Unlike the message's
      // check, the answer is not cached, since the builder can still change.
      for (int i = 0; i < getMetaCount(); i++) {
        if (!getMeta(i).isInitialized())
          return false; 
      } 
      return true;
    }
  
    public WChatMessage$MetaSet.Builder mergeFrom(Message other) {
      if (other instanceof WChatMessage$MetaSet)
        return mergeFrom((WChatMessage$MetaSet)other); 
      // Messages of other types fall back to the library's descriptor-based merge.
      super.mergeFrom(other);
      return this;
    }
  
    public WChatMessage$MetaSet.Builder mergeFrom(WChatMessage$MetaSet other) {
      if (other == WChatMessage$MetaSet.getDefaultInstance())
        return this; 
      if (this.metaFieldBuilder == null) {
        if (!other.meta_.isEmpty()) {
          // Adopts the other message's immutable list without copying; ownership bit cleared so a
          // later write copies it.
          if (this.meta.isEmpty()) {
            this.meta = other.meta_;
            this.presenceBits &= 0xFFFFFFFE;
          } else {
            ensureMetaIsMutable();
            // Appends after the current entries and keeps duplicates. For example, own [a, b]
            // merged with other [c] gives [a, b, c].
            this.meta.addAll(other.meta_);
          } 
          onChanged();
        } 
      } else if (!other.meta_.isEmpty()) {
        // When the field builder is empty, it is dropped and the other list is taken directly,
        // avoiding per-element builders.
        if (this.metaFieldBuilder.isEmpty()) {
          this.metaFieldBuilder.dispose();
          this.metaFieldBuilder = null;
          this.meta = other.meta_;
          this.presenceBits &= 0xFFFFFFFE;
          // Builds a new field builder only when the flag demands one. Because bit 0x1 was just
          // cleared, that builder is told the adopted list is not its own.
          this.metaFieldBuilder = WChatMessage$MetaSet.alwaysUseFieldBuilders ? getMetaFieldBuilder() : null;
        } else {
          // Appends copies of the other message's entries after the existing ones.
          this.metaFieldBuilder.addAllMessages(other.meta_);
        } 
      } 
      // Unknown fields from the other message are merged into this builder's unknown fields in
      // both modes.
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }
  
    /**
     * Loops until tag 0 (end of input) or a tag that ends the group; unknown tags are kept in
     * unknown fields.
     */
    public WChatMessage$MetaSet.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // Starts from the fields already held, so repeated merges add unknown fields instead of
      // replacing them.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          default:
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            } 
            // Restarts the loop and skips the entry read below, which only tag 10 reaches.
            continue;
          // Tag 10 is field 1 with length-delimited wire type, i.e. one meta entry.
          case 10:
            // Leaves the switch, so control falls to the entry read that follows.
            break;
        } 
        WChatMessage$Meta.Builder subBuilder = WChatMessage$Meta.newBuilder();
        // Reads the length prefix, then merges exactly that many bytes into the new entry builder.
        input.readMessage(subBuilder, extensionRegistry);
        // buildPartial lets incomplete entries through here; buildParsed checks them afterwards.
        addMeta(subBuilder.buildPartial());
      } 
    }
  
    /**
     * Only bit 0x1 is used. It marks the list as this builder's own mutable copy, not as the
     * presence of a field.
     */
    private int presenceBits;
  
    /**
     * Null while the builder is in list mode; once set, it holds every entry and the list is null.
     */
    private RepeatedFieldBuilder<WChatMessage$Meta, WChatMessage$Meta.Builder, WChatMessage$MetaOrBuilder> metaFieldBuilder;
  
    /**
     * Copy-on-write: copies the list once and sets bit 0x1 so later edits reuse the owned copy.
     */
    private void ensureMetaIsMutable() {
      if ((this.presenceBits & 0x1) != 1) {
        // Copying also turns Collections.emptyList or a list shared with a built message into a
        // modifiable ArrayList.
        this.meta = new ArrayList<>(this.meta);
        this.presenceBits |= 0x1;
      } 
    }
  
    public List<WChatMessage$Meta> getMetaList() {
      if (this.metaFieldBuilder == null)
        return Collections.unmodifiableList(this.meta); 
      return this.metaFieldBuilder.getMessageList();
    }
  
    public int getMetaCount() {
      if (this.metaFieldBuilder == null)
        return this.meta.size(); 
      return this.metaFieldBuilder.getCount();
    }
  
    public WChatMessage$Meta getMeta(int index) {
      if (this.metaFieldBuilder == null)
        return this.meta.get(index); 
      return this.metaFieldBuilder.getMessage(index);
    }
  
    public WChatMessage$MetaSet.Builder setMeta(int index, WChatMessage$Meta value) {
      if (this.metaFieldBuilder == null) {
        // Null check only on the list path; on the field-builder path, null handling is left to
        // RepeatedFieldBuilder.
        if (value == null)
          throw new NullPointerException(); 
        ensureMetaIsMutable();
        // The index must lie in 0 to getMetaCount() - 1, or the list throws
        // IndexOutOfBoundsException.
        this.meta.set(index, value);
        onChanged();
      } else {
        this.metaFieldBuilder.setMessage(index, value);
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder setMeta(int index, WChatMessage$Meta.Builder builderForValue) {
      if (this.metaFieldBuilder == null) {
        // The list is made mutable before builderForValue.build() runs, so a failed build still
        // leaves a privately owned copy.
        ensureMetaIsMutable();
        // build() throws if the nested builder lacks id or type.
        this.meta.set(index, builderForValue.build());
        onChanged();
      } else {
        this.metaFieldBuilder.setMessage(index, builderForValue.build());
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder addMeta(WChatMessage$Meta value) {
      if (this.metaFieldBuilder == null) {
        if (value == null)
          throw new NullPointerException(); 
        ensureMetaIsMutable();
        this.meta.add(value);
        onChanged();
      } else {
        this.metaFieldBuilder.addMessage(value);
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder addMeta(int index, WChatMessage$Meta value) {
      if (this.metaFieldBuilder == null) {
        if (value == null)
          throw new NullPointerException(); 
        ensureMetaIsMutable();
        // Inserts before the entry at index and shifts later entries up. An index equal to
        // getMetaCount() appends.
        this.meta.add(index, value);
        onChanged();
      } else {
        this.metaFieldBuilder.addMessage(index, value);
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder addMeta(WChatMessage$Meta.Builder builderForValue) {
      if (this.metaFieldBuilder == null) {
        ensureMetaIsMutable();
        this.meta.add(builderForValue.build());
        onChanged();
      } else {
        this.metaFieldBuilder.addMessage(builderForValue.build());
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder addMeta(int index, WChatMessage$Meta.Builder builderForValue) {
      if (this.metaFieldBuilder == null) {
        ensureMetaIsMutable();
        this.meta.add(index, builderForValue.build());
        onChanged();
      } else {
        this.metaFieldBuilder.addMessage(index, builderForValue.build());
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder addAllMeta(Iterable<? extends WChatMessage$Meta> values) {
      if (this.metaFieldBuilder == null) {
        ensureMetaIsMutable();
        // Library helper that adds each element of values to the owned list.
        GeneratedMessage.Builder.addAll(values, this.meta);
        onChanged();
      } else {
        this.metaFieldBuilder.addAllMessages(values);
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder clearMeta() {
      if (this.metaFieldBuilder == null) {
        // Goes back to the shared empty list without mutating it.
        this.meta = Collections.emptyList();
        this.presenceBits &= 0xFFFFFFFE;
        onChanged();
      } else {
        this.metaFieldBuilder.clear();
      } 
      return this;
    }
  
    public WChatMessage$MetaSet.Builder removeMeta(int index) {
      if (this.metaFieldBuilder == null) {
        ensureMetaIsMutable();
        // Later entries shift down by one position.
        this.meta.remove(index);
        onChanged();
      } else {
        this.metaFieldBuilder.remove(index);
      } 
      return this;
    }
  
    /**
     * Switches this builder to field-builder mode permanently; throws IndexOutOfBoundsException for
     * an invalid index.
     */
    public WChatMessage$Meta.Builder getMetaBuilder(int index) {
      return getMetaFieldBuilder().getBuilder(index);
    }
  
    public WChatMessage$MetaOrBuilder getMetaOrBuilder(int index) {
      if (this.metaFieldBuilder == null)
        return this.meta.get(index); 
      // In field-builder mode, the result may be a live element builder rather than a built
      // message.
      return this.metaFieldBuilder.getMessageOrBuilder(index);
    }
  
    public List<? extends WChatMessage$MetaOrBuilder> getMetaOrBuilderList() {
      if (this.metaFieldBuilder != null)
        return this.metaFieldBuilder.getMessageOrBuilderList(); 
      return Collections.unmodifiableList(this.meta);
    }
  
    public WChatMessage$Meta.Builder addMetaBuilder() {
      // Switches to field-builder mode, then appends an entry that starts from Meta's default
      // instance. Edits made through the returned builder show up in this set.
      return getMetaFieldBuilder().addBuilder(WChatMessage$Meta.getDefaultInstance());
    }
  
    public WChatMessage$Meta.Builder addMetaBuilder(int index) {
      return getMetaFieldBuilder().addBuilder(index, WChatMessage$Meta.getDefaultInstance());
    }
  
    public List<WChatMessage$Meta.Builder> getMetaBuilderList() {
      // Switches to field-builder mode and returns the builders of all entries, in order.
      return getMetaFieldBuilder().getBuilderList();
    }
  
    private RepeatedFieldBuilder<WChatMessage$Meta, WChatMessage$Meta.Builder, WChatMessage$MetaOrBuilder> getMetaFieldBuilder() {
      if (this.metaFieldBuilder == null) {
        // Checks whether the list is already this builder's own mutable copy.
        boolean meta_read = ((this.presenceBits & 0x1) == 1);
        // Passes ownership of the current list to the field builder; meta_read tells it whether the
        // list is already a private mutable copy.
        this.metaFieldBuilder = new RepeatedFieldBuilder(this.meta, meta_read, getParentForChildren(), isClean());
        // From here on, every accessor takes its field-builder branch, so the list must not be
        // read again.
        this.meta = null;
      } 
      return this.metaFieldBuilder;
    }
  }
}
