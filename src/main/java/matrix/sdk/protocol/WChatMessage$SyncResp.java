/*
 * Holds the protobuf message that a sync request returns, together with its builder. The builder
 * parses tags into presence bits and fields, and buildPartial copies them into an immutable
 * message. buildParsed then rejects that message unless the next key and folder id are set and
 * every nested Meta in both change lists is itself initialized. In the builder, each change list
 * is held either as a plain list, copied before the first write, or inside a RepeatedFieldBuilder
 * once nested builders are needed; only one of the two is in use at any moment. Strings switch
 * between String and ByteString on demand, and the message memoizes its size and initialization
 * result.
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
 * Immutable answer to a sync request: the next sync key and folder id (required), whether the sync was full,
 * and the changes the server accepted from the client and those it sends down (repeated Meta, fields 4 and 5).
 */
public final class WChatMessage$SyncResp extends GeneratedMessage implements WChatMessage$SyncRespOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Returns the unknown fields kept from parsing, so writeTo and getSerializedSize include them
    // and the builder's mergeFrom can carry them over.
    return this.unknownFields;
  }

    /**
     * Tags combine these numbers with wire type 2 for the strings and messages and 0 for the bool,
     * giving tags 10, 18, 24, 34 and 42.
     */
    public static final int NEXTKEY_FIELD_NUMBER = 1;
    public static final int FOLDERID_FIELD_NUMBER = 2;
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    public static final int CLIENTCHANGES_FIELD_NUMBER = 4;
    public static final int SERVERCHANGES_FIELD_NUMBER = 5;
    /**
     * Shared empty message. The static block fills its fields because the constructor leaves them
     * unset, and its presence flags stay 0.
     */
    private static final WChatMessage$SyncResp defaultInstance = new WChatMessage$SyncResp();
    // Presence bits: 1 nextKey, 2 folderId, 4 isFullSync
    int presenceFlags;
    /**
     * Holds a String or the ByteString read off the wire, swapped on demand.
     */
    Object nextKey;
    Object folderId;
    boolean isFullSync;
    /**
     * Read-only once the message exists: an unmodifiable wrapper, a list built by
     * RepeatedFieldBuilder, a list adopted from another message, or the empty list.
     */
    List<WChatMessage$Meta> clientChanges;
    List<WChatMessage$Meta> serverChanges;
    /**
     * -1 means unknown, 0 incomplete and 1 complete; the value is reused because the message
     * cannot change.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.nextKey = "";
        defaultInstance.folderId = "";
        defaultInstance.isFullSync = false;
        defaultInstance.clientChanges = Collections.emptyList();
        defaultInstance.serverChanges = Collections.emptyList();
    }

    private WChatMessage$SyncResp() {
    }

    private WChatMessage$SyncResp(WChatMessage$SyncResp.Builder builder) {
        super(builder);
    }

    /**
     * Package-level constructor that Builder.buildPartial calls; the byte only gives it its own
     * signature.
     */
    WChatMessage$SyncResp(WChatMessage$SyncResp.Builder builder, byte unused) {
        this(builder);
    }

    public static WChatMessage$SyncResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final WChatMessage$SyncResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.syncRespDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.syncRespFieldAccessorTable;
    }

    @Override
    public final boolean hasNextKey() {
        // Presence does not depend on the value: a key present as "" still passes isInitialized,
        // even though SyncKey treats such a key as empty.
        return (this.presenceFlags & 1) == 1;
    }

    @Override
    public final String getNextKey() {
        Object ref = this.nextKey;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes the bytes to text and keeps the String only if the bytes are valid UTF-8;
        // malformed input is decoded again on every call and written back unchanged.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.nextKey = s;
        }
        return s;
    }

    /**
     * Caches the UTF-8 encoding in place of the String, so the size and write steps share one
     * ByteString.
     */
    private ByteString getNextKeyBytes() {
        Object ref = this.nextKey;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nextKey = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasFolderId() {
        return (this.presenceFlags & 2) == 2;
    }

    @Override
    public final String getFolderId() {
        Object ref = this.folderId;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The folder id follows the same rule: valid UTF-8 replaces the bytes with a String, and
        // anything else stays raw.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.folderId = s;
        }
        return s;
    }

    /**
     * writeTo calls this after getSerializedSize already has, so the second call finds the bytes
     * cached.
     */
    private ByteString getFolderIdBytes() {
        Object ref = this.folderId;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.folderId = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasIsFullSync() {
        // Bit 4. Without it getIsFullSync still returns false, so a caller that must tell an
        // absent flag from false checks this first.
        return (this.presenceFlags & 4) == 4;
    }

    @Override
    public final boolean getIsFullSync() {
        return this.isFullSync;
    }

    @Override
    public final List<WChatMessage$Meta> getClientChangesList() {
        // Returns the stored read-only list without copying it.
        return this.clientChanges;
    }

    @Override
    public final List<? extends WChatMessage$MetaOrBuilder> getClientChangesOrBuilderList() {
        // The same list serves as the OrBuilder view, because Meta is assignable to MetaOrBuilder.
        return this.clientChanges;
    }

    @Override
    public final int getClientChangesCount() {
        return this.clientChanges.size();
    }

    @Override
    public final WChatMessage$Meta getClientChanges(int index) {
        return this.clientChanges.get(index);
    }

    @Override
    public final WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int index) {
        return this.clientChanges.get(index);
    }

    @Override
    public final List<WChatMessage$Meta> getServerChangesList() {
        return this.serverChanges;
    }

    @Override
    public final List<? extends WChatMessage$MetaOrBuilder> getServerChangesOrBuilderList() {
        return this.serverChanges;
    }

    @Override
    public final int getServerChangesCount() {
        return this.serverChanges.size();
    }

    @Override
    public final WChatMessage$Meta getServerChanges(int index) {
        return this.serverChanges.get(index);
    }

    @Override
    public final WChatMessage$MetaOrBuilder getServerChangesOrBuilder(int index) {
        return this.serverChanges.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // Returns the memoized result when one exists.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasNextKey()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasFolderId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Every nested change must also be initialized, so a single change whose Meta lacks a
        // required field makes the whole response fail buildParsed.
        for (int i = 0; i < getClientChangesCount(); i++) {
            if (!getClientChanges(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        // Server changes are checked after client changes; the first failure stops the scan and is
        // cached as 0.
        for (int i = 0; i < getServerChangesCount(); i++) {
            if (!getServerChanges(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed first, so it is memoized and both strings are cached as bytes
        // before writing; writeMessage below prefixes each Meta with its own length.
        getSerializedSize();
        if ((this.presenceFlags & 1) == 1) {
            output.writeBytes(1, getNextKeyBytes());
        }
        if ((this.presenceFlags & 2) == 2) {
            output.writeBytes(2, getFolderIdBytes());
        }
        if ((this.presenceFlags & 4) == 4) {
            output.writeBool(3, this.isFullSync);
        }
        // Client changes are written as field 4 before server changes as field 5, each list in
        // order, so the parser appends them back in the same order.
        for (int i = 0; i < this.clientChanges.size(); i++) {
            output.writeMessage(4, (MessageLite) this.clientChanges.get(i));
        }
        for (int i = 0; i < this.serverChanges.size(); i++) {
            output.writeMessage(5, (MessageLite) this.serverChanges.get(i));
        }
        // Unknown fields follow all known ones.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceFlags & 1) == 1) {
            // A string field costs the tag, the length varint and the bytes, so a next key "12"
            // takes 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(1, getNextKeyBytes());
        }
        if ((this.presenceFlags & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getFolderIdBytes());
        }
        if ((this.presenceFlags & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.isFullSync);
        }
        for (int i = 0; i < this.clientChanges.size(); i++) {
            // computeMessageSize adds the tag byte and a varint length to the nested size, so a
            // Meta of 10 bytes costs 1 + 1 + 10 = 12.
            size += CodedOutputStream.computeMessageSize(4, (MessageLite) this.clientChanges.get(i));
        }
        for (int i = 0; i < this.serverChanges.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, (MessageLite) this.serverChanges.get(i));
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
     * Every parse overload builds through buildParsed, so a missing required field, here or in any
     * nested Meta, becomes InvalidProtocolBufferException.
     */
    public static WChatMessage$SyncResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$SyncResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(data));
    }

    public static WChatMessage$SyncResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WChatMessage$SyncResp parseFrom(InputStream input) throws IOException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncResp parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$SyncResp.Builder.buildParsed((WChatMessage$SyncResp.Builder) newBuilder().mergeFrom(input));
    }

    public static WChatMessage$SyncResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncResp.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Returns null when mergeDelimitedFrom reports the stream already at its end; otherwise it
     * reads a varint length and then that many bytes.
     */
    public static WChatMessage$SyncResp parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$SyncResp.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return WChatMessage$SyncResp.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$SyncResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$SyncResp.Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return WChatMessage$SyncResp.Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$SyncResp.Builder newBuilder() {
        return WChatMessage$SyncResp.Builder.create();
    }

    public static WChatMessage$SyncResp.Builder newBuilder(WChatMessage$SyncResp prototype) {
        // Copies the prototype's set fields and both change lists into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final WChatMessage$SyncResp.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final WChatMessage$SyncResp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder for nesting inside a parent builder, which is notified through onChanged.
        return new WChatMessage$SyncResp.Builder(parent, (byte) 0);
    }

    @Override
    public final WChatMessage$SyncResp.Builder toBuilder() {
        return newBuilder(this);
    }

  /**
   * Mutable builder; each change list lives either in clientChanges_ or serverChanges_, or, once
   * nested builders are needed, in the matching RepeatedFieldBuilder with the list field set to
   * null.
   */
  public static final class Builder extends GeneratedMessage.Builder implements WChatMessage$SyncRespOrBuilder {
      // Bits: 1 = nextKey, 2 = folderId, 4 = isFullSync, 8 = clientChanges mutable, 16 = serverChanges mutable
      private int bitField0_;
      private Object nextKey_ = "";
      private Object folderId_ = "";
      private boolean isFullSync_;
      /**
       * Starts as the shared empty list, which must not be written to; bit 8 records when it has
       * been replaced by a private ArrayList.
       */
      private List clientChanges_ = Collections.emptyList();
      /**
       * Null until nested Meta builders are requested or alwaysUseFieldBuilders is on. Once set,
       * clientChanges_ is null and all access goes through it.
       */
      private RepeatedFieldBuilder clientChangesBuilder_;
      private List serverChanges_ = Collections.emptyList();
      private RepeatedFieldBuilder serverChangesBuilder_;

      static WChatMessage$SyncResp.Builder create() {
          return new WChatMessage$SyncResp.Builder();
      }

      Builder() {
          this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
          super(parent);
          this.maybeForceBuilderInitialization();
      }

      Builder(GeneratedMessage.BuilderParent parent, byte unused) {
          this(parent);
      }

      private void maybeForceBuilderInitialization() {
          // When the library asks for field builders up front, both lists move into
          // RepeatedFieldBuilders at construction.
          if(WChatMessage$SyncResp.alwaysUseFieldBuilders) {
              this.getClientChangesFieldBuilder();
              this.getServerChangesFieldBuilder();
          }

      }

      private void ensureClientChangesIsMutable() {
          // Copy-on-write: the list may be the empty list or one shared with a built message, so
          // it is copied into a new ArrayList before the first write, and bit 8 marks the copy as
          // owned.
          if((this.bitField0_ & 8) != 8) {
              this.clientChanges_ = new ArrayList(this.clientChanges_);
              this.bitField0_ |= 8;
          }

      }

      private RepeatedFieldBuilder getClientChangesFieldBuilder() {
          if(this.clientChangesBuilder_ == null) {
              // Hands over the current list, whether this builder owns it (bit 8), the parent to
              // notify and the clean state; setting clientChanges_ to null afterwards leaves the
              // field builder as the only holder.
              this.clientChangesBuilder_ = new RepeatedFieldBuilder(this.clientChanges_, (this.bitField0_ & 8) == 8, this.getParentForChildren(), this.isClean());
              this.clientChanges_ = null;
          }

          return this.clientChangesBuilder_;
      }

      private void ensureServerChangesIsMutable() {
          // Server changes follow the same copy-on-write rule, tracked by bit 16.
          if((this.bitField0_ & 16) != 16) {
              this.serverChanges_ = new ArrayList(this.serverChanges_);
              this.bitField0_ |= 16;
          }

      }

      private RepeatedFieldBuilder getServerChangesFieldBuilder() {
          if(this.serverChangesBuilder_ == null) {
              // Moves server changes into a RepeatedFieldBuilder, passing ownership from bit 16,
              // and then drops the plain list.
              this.serverChangesBuilder_ = new RepeatedFieldBuilder(this.serverChanges_, (this.bitField0_ & 16) == 16, this.getParentForChildren(), this.isClean());
              this.serverChanges_ = null;
          }

          return this.serverChangesBuilder_;
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.syncRespDescriptor;
      }

      @Override
      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.syncRespFieldAccessorTable;
      }

      @Override
      public final WChatMessage$SyncResp.Builder clear() {
          super.clear();
          this.nextKey_ = "";
          // The masks -2, -3 and -5 clear bits 1, 2 and 4; -9 and -17 clear the ownership bits 8
          // and 16, so the shared empty list is copied before any add.
          this.bitField0_ &= -2;
          this.folderId_ = "";
          this.bitField0_ &= -3;
          this.isFullSync_ = false;
          this.bitField0_ &= -5;
          // In list mode the list is replaced by the empty list; in field-builder mode the
          // RepeatedFieldBuilder is emptied and kept.
          if(this.clientChangesBuilder_ == null) {
              this.clientChanges_ = Collections.emptyList();
              this.bitField0_ &= -9;
          } else {
              this.clientChangesBuilder_.clear();
          }

          if(this.serverChangesBuilder_ == null) {
              this.serverChanges_ = Collections.emptyList();
              this.bitField0_ &= -17;
          } else {
              this.serverChangesBuilder_.clear();
          }

          return this;
      }

      @Override
      public final WChatMessage$SyncResp.Builder clone() {
          // Goes through buildPartial, so a builder still missing required fields can be cloned.
          // buildPartial also seals this builder's plain lists, so its next edit copies them.
          return (new WChatMessage$SyncResp.Builder()).mergeFrom(this.buildPartial());
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
          return WChatMessage$SyncResp.getDescriptor();
      }

      @Override
      public final WChatMessage$SyncResp getDefaultInstanceForType() {
          return WChatMessage$SyncResp.getDefaultInstance();
      }

      @Override
      public final WChatMessage$SyncResp.Builder mergeFrom(Message message) {
          if(message instanceof WChatMessage$SyncResp) {
              return this.mergeFrom((WChatMessage$SyncResp)message);
          }
          super.mergeFrom(message);
          return this;
      }

      public final WChatMessage$SyncResp.Builder mergeFrom(WChatMessage$SyncResp syncResp) {
          // The identity check with the default instance skips a merge that would change nothing.
          if(syncResp == WChatMessage$SyncResp.getDefaultInstance()) {
              return this;
          } else {
              // Scalars set in the source overwrite this builder's values; unset ones leave them
              // as they were.
              if(syncResp.hasNextKey()) {
                  this.setNextKey(syncResp.getNextKey());
              }

              if(syncResp.hasFolderId()) {
                  this.setFolderId(syncResp.getFolderId());
              }

              if(syncResp.hasIsFullSync()) {
                  this.setIsFullSync(syncResp.getIsFullSync());
              }

              if(this.clientChangesBuilder_ == null) {
                  if(!syncResp.clientChanges.isEmpty()) {
                      // With nothing held locally, the source's read-only list is adopted without
                      // copying and bit 8 cleared, so a later add copies it. Otherwise the
                      // source's changes are appended after the local ones.
                      if(this.clientChanges_.isEmpty()) {
                          this.clientChanges_ = syncResp.clientChanges;
                          this.bitField0_ &= -9;
                      } else {
                          this.ensureClientChangesIsMutable();
                          this.clientChanges_.addAll(syncResp.clientChanges);
                      }

                      this.onChanged();
                  }
              } else if(!syncResp.clientChanges.isEmpty()) {
                  // An empty field builder is discarded so the source list can be adopted as in
                  // list mode. It is rebuilt at once only when alwaysUseFieldBuilders is set,
                  // which moves the adopted list into the new field builder.
                  if(this.clientChangesBuilder_.isEmpty()) {
                      this.clientChangesBuilder_.dispose();
                      this.clientChangesBuilder_ = null;
                      this.clientChanges_ = syncResp.clientChanges;
                      this.bitField0_ &= -9;
                      this.clientChangesBuilder_ = WChatMessage$SyncResp.alwaysUseFieldBuilders?this.getClientChangesFieldBuilder():null;
                  } else {
                      // A non-empty field builder appends the source messages after its own.
                      this.clientChangesBuilder_.addAllMessages(syncResp.clientChanges);
                  }
              }

              // Server changes go through the same two modes, with bit 16 as the ownership bit.
              if(this.serverChangesBuilder_ == null) {
                  if(!syncResp.serverChanges.isEmpty()) {
                      if(this.serverChanges_.isEmpty()) {
                          this.serverChanges_ = syncResp.serverChanges;
                          this.bitField0_ &= -17;
                      } else {
                          this.ensureServerChangesIsMutable();
                          this.serverChanges_.addAll(syncResp.serverChanges);
                      }

                      this.onChanged();
                  }
              } else if(!syncResp.serverChanges.isEmpty()) {
                  if(this.serverChangesBuilder_.isEmpty()) {
                      this.serverChangesBuilder_.dispose();
                      this.serverChangesBuilder_ = null;
                      this.serverChanges_ = syncResp.serverChanges;
                      this.bitField0_ &= -17;
                      this.serverChangesBuilder_ = WChatMessage$SyncResp.alwaysUseFieldBuilders?this.getServerChangesFieldBuilder():null;
                  } else {
                      this.serverChangesBuilder_.addAllMessages(syncResp.serverChanges);
                  }
              }

              // The source's unknown fields are merged in as well.
              this.mergeUnknownFields(syncResp.getUnknownFields());
              return this;
          }
      }

      @Override
      public final boolean isInitialized() {
          // Checks the builder's current state on every call with no memo, since the builder can
          // change between calls.
          if(!this.hasNextKey()) {
              return false;
          } else if(!this.hasFolderId()) {
              return false;
          } else {
              // getClientChanges(i) reads from whichever store is active, so the nested check
              // works in both list and field-builder mode.
              for(int i = 0; i < this.getClientChangesCount(); ++i) {
                  if(!this.getClientChanges(i).isInitialized()) {
                      return false;
                  }
              }

              for(int i = 0; i < this.getServerChangesCount(); ++i) {
                  if(!this.getServerChanges(i).isInitialized()) {
                      return false;
                  }
              }

              return true;
          }
      }

      @Override
      public final WChatMessage$SyncResp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          // Seeds the set with the unknown fields already held, so successive merges accumulate
          // them.
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

          while(true) {
              int tag = input.readTag();
              switch(tag) {
                  // Tag 0 is the end of input; setUnknownFields stores what was collected before
                  // returning.
                  case 0:
                      this.setUnknownFields(unknownFields.build());
                      this.onChanged();
                      return this;
                  // Tag 10 is field 1 with wire type 2. For the scalar fields the last occurrence
                  // on the wire wins.
                  case 10:
                      this.bitField0_ |= 1;
                      this.nextKey_ = input.readBytes();
                      break;
                  case 18:
                      this.bitField0_ |= 2;
                      this.folderId_ = input.readBytes();
                      break;
                  // Tag 24 is field 3 with varint wire type 0.
                  case 24:
                      this.bitField0_ |= 4;
                      this.isFullSync_ = input.readBool();
                      break;
                  case 34:
                      // Each field-4 entry is parsed into its own Meta builder and built
                      // partially, so a nested Meta missing required fields is kept here and
                      // rejected only later by the isInitialized walk in buildParsed.
                      WChatMessage$Meta.Builder subBuilder = WChatMessage$Meta.newBuilder();
                      input.readMessage(subBuilder, extensionRegistry);
                      // Appending through addClientChanges follows the current mode, so parsing
                      // works whether the plain list or a field builder holds the changes.
                      this.addClientChanges(subBuilder.buildPartial());
                      break;
                  case 42:
                      // Tag 42 is field 5, the server changes, parsed the same partial way.
                      WChatMessage$Meta.Builder subBuilder1 = WChatMessage$Meta.newBuilder();
                      input.readMessage(subBuilder1, extensionRegistry);
                      this.addServerChanges(subBuilder1.buildPartial());
                      break;
                  default:
                      // parseUnknownField keeps unrecognised fields and returns false on an
                      // end-group tag, which ends this message.
                      if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                          this.setUnknownFields(unknownFields.build());
                          this.onChanged();
                          return this;
                      }
                      break;
              }
          }
      }

      @Override
      public final boolean hasNextKey() {
          return (this.bitField0_ & 1) == 1;
      }

      @Override
      public final String getNextKey() {
          Object ref = this.nextKey_;
          // The builder keeps the decoded text in place of the bytes without checking their UTF-8
          // validity.
          if(!(ref instanceof String)) {
              ByteString bs = (ByteString)ref;
              String s = bs.toStringUtf8();
              this.nextKey_ = s;
              return s;
          } else {
              return (String)ref;
          }
      }

      public final WChatMessage$SyncResp.Builder setNextKey(String value) {
          // Null is rejected; an empty string is accepted and marks the key as present.
          if(value == null) {
              throw new NullPointerException();
          } else {
              this.bitField0_ |= 1;
              this.nextKey_ = value;
              this.onChanged();
              return this;
          }
      }

      public final WChatMessage$SyncResp.Builder clearNextKey() {
          this.bitField0_ &= -2;
          // Resets the key to the default instance's empty value.
          this.nextKey_ = WChatMessage$SyncResp.getDefaultInstance().getNextKey();
          this.onChanged();
          return this;
      }

      @Override
      public final boolean hasFolderId() {
          return (this.bitField0_ & 2) == 2;
      }

      @Override
      public final String getFolderId() {
          Object ref = this.folderId_;
          if(!(ref instanceof String)) {
              ByteString bs = (ByteString)ref;
              String s = bs.toStringUtf8();
              // As with getNextKey, the decoded text replaces the bytes regardless of their
              // validity.
              this.folderId_ = s;
              return s;
          } else {
              return (String)ref;
          }
      }

      public final WChatMessage$SyncResp.Builder setFolderId(String value) {
          if(value == null) {
              throw new NullPointerException();
          } else {
              this.bitField0_ |= 2;
              this.folderId_ = value;
              this.onChanged();
              return this;
          }
      }

      public final WChatMessage$SyncResp.Builder clearFolderId() {
          this.bitField0_ &= -3;
          this.folderId_ = WChatMessage$SyncResp.getDefaultInstance().getFolderId();
          this.onChanged();
          return this;
      }

      @Override
      public final boolean hasIsFullSync() {
          return (this.bitField0_ & 4) == 4;
      }

      @Override
      public final boolean getIsFullSync() {
          // Reads false whenever no value was parsed or set.
          return this.isFullSync_;
      }

      public final WChatMessage$SyncResp.Builder setIsFullSync(boolean value) {
          this.bitField0_ |= 4;
          this.isFullSync_ = value;
          this.onChanged();
          return this;
      }

      public final WChatMessage$SyncResp.Builder clearIsFullSync() {
          this.bitField0_ &= -5;
          this.isFullSync_ = false;
          this.onChanged();
          return this;
      }

      @Override
      public final List getClientChangesList() {
          // In plain mode this is a read-only view over the live list, so later edits show
          // through; in field-builder mode it is the RepeatedFieldBuilder's list of messages.
          return this.clientChangesBuilder_ == null?Collections.unmodifiableList(this.clientChanges_):this.clientChangesBuilder_.getMessageList();
      }

      @Override
      public final int getClientChangesCount() {
          return this.clientChangesBuilder_ == null?this.clientChanges_.size():this.clientChangesBuilder_.getCount();
      }

      @Override
      public final WChatMessage$Meta getClientChanges(int index) {
          // The index must be in range for whichever store is active.
          return this.clientChangesBuilder_ == null?(WChatMessage$Meta)this.clientChanges_.get(index):(WChatMessage$Meta)this.clientChangesBuilder_.getMessage(index);
      }

      public final WChatMessage$SyncResp.Builder setClientChanges(int index, WChatMessage$Meta value) {
          if(this.clientChangesBuilder_ == null) {
              // In plain mode null is rejected here; in field-builder mode the check is left to
              // RepeatedFieldBuilder.
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureClientChangesIsMutable();
              this.clientChanges_.set(index, value);
              this.onChanged();
          } else {
              this.clientChangesBuilder_.setMessage(index, value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder setClientChanges(int index, WChatMessage$Meta.Builder builderForValue) {
          if(this.clientChangesBuilder_ == null) {
              this.ensureClientChangesIsMutable();
              // The argument is built with build(), so an incomplete Meta builder throws
              // UninitializedMessageException here, unlike parsing, which keeps partial entries.
              this.clientChanges_.set(index, builderForValue.build());
              this.onChanged();
          } else {
              this.clientChangesBuilder_.setMessage(index, builderForValue.build());
          }

          return this;
      }

      /**
       * Appends at the end; the indexed form below inserts and shifts later entries, so inserting
       * at 0 into [a, b] gives [new, a, b].
       */
      public final WChatMessage$SyncResp.Builder addClientChanges(WChatMessage$Meta value) {
          if(this.clientChangesBuilder_ == null) {
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureClientChangesIsMutable();
              this.clientChanges_.add(value);
              this.onChanged();
          } else {
              this.clientChangesBuilder_.addMessage(value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addClientChanges(int index, WChatMessage$Meta value) {
          if(this.clientChangesBuilder_ == null) {
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureClientChangesIsMutable();
              this.clientChanges_.add(index, value);
              this.onChanged();
          } else {
              this.clientChangesBuilder_.addMessage(index, value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addClientChanges(WChatMessage$Meta.Builder builderForValue) {
          if(this.clientChangesBuilder_ == null) {
              this.ensureClientChangesIsMutable();
              this.clientChanges_.add(builderForValue.build());
              this.onChanged();
          } else {
              this.clientChangesBuilder_.addMessage(builderForValue.build());
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addClientChanges(int index, WChatMessage$Meta.Builder builderForValue) {
          if(this.clientChangesBuilder_ == null) {
              this.ensureClientChangesIsMutable();
              this.clientChanges_.add(index, builderForValue.build());
              this.onChanged();
          } else {
              this.clientChangesBuilder_.addMessage(index, builderForValue.build());
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addAllClientChanges(Iterable values) {
          if(this.clientChangesBuilder_ == null) {
              this.ensureClientChangesIsMutable();
              // Appends every element after the current entries.
              GeneratedMessage.Builder.addAll(values, this.clientChanges_);
              this.onChanged();
          } else {
              this.clientChangesBuilder_.addAllMessages(values);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder clearClientChanges() {
          if(this.clientChangesBuilder_ == null) {
              // Plain mode falls back to the shared empty list rather than emptying a list that a
              // built message may share.
              this.clientChanges_ = Collections.emptyList();
              this.bitField0_ &= -9;
              this.onChanged();
          } else {
              this.clientChangesBuilder_.clear();
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder removeClientChanges(int index) {
          if(this.clientChangesBuilder_ == null) {
              this.ensureClientChangesIsMutable();
              // Removal shifts later entries down; an index out of range throws from the list.
              this.clientChanges_.remove(index);
              this.onChanged();
          } else {
              this.clientChangesBuilder_.remove(index);
          }

          return this;
      }

      public final WChatMessage$Meta.Builder getClientChangesBuilder(int index) {
          // Forces field-builder mode, so the returned nested builder edits that entry in place
          // and this builder sees the change.
          return (WChatMessage$Meta.Builder)this.getClientChangesFieldBuilder().getBuilder(index);
      }

      @Override
      public final WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int index) {
          // Plain mode returns the stored Meta itself; field-builder mode may return a live nested
          // builder.
          return this.clientChangesBuilder_ == null?(WChatMessage$MetaOrBuilder)this.clientChanges_.get(index):(WChatMessage$MetaOrBuilder)this.clientChangesBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public final List getClientChangesOrBuilderList() {
          return this.clientChangesBuilder_ != null?this.clientChangesBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.clientChanges_);
      }

      public final WChatMessage$Meta.Builder addClientChangesBuilder() {
          // Appends a default Meta entry and returns its builder; the entry counts as incomplete
          // in isInitialized until its required fields are filled.
          return (WChatMessage$Meta.Builder)this.getClientChangesFieldBuilder().addBuilder(WChatMessage$Meta.getDefaultInstance());
      }

      public final WChatMessage$Meta.Builder addClientChangesBuilder(int index) {
          return (WChatMessage$Meta.Builder)this.getClientChangesFieldBuilder().addBuilder(index, WChatMessage$Meta.getDefaultInstance());
      }

      public final List getClientChangesBuilderList() {
          // Switches to field-builder mode and returns the live list of nested builders.
          return this.getClientChangesFieldBuilder().getBuilderList();
      }

      @Override
      public final List getServerChangesList() {
          // Server changes are read through whichever store is active, just like client changes.
          return this.serverChangesBuilder_ == null?Collections.unmodifiableList(this.serverChanges_):this.serverChangesBuilder_.getMessageList();
      }

      @Override
      public final int getServerChangesCount() {
          return this.serverChangesBuilder_ == null?this.serverChanges_.size():this.serverChangesBuilder_.getCount();
      }

      @Override
      public final WChatMessage$Meta getServerChanges(int index) {
          // The index must be in range for the active store.
          return this.serverChangesBuilder_ == null?(WChatMessage$Meta)this.serverChanges_.get(index):(WChatMessage$Meta)this.serverChangesBuilder_.getMessage(index);
      }

      public final WChatMessage$SyncResp.Builder setServerChanges(int index, WChatMessage$Meta value) {
          if(this.serverChangesBuilder_ == null) {
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureServerChangesIsMutable();
              this.serverChanges_.set(index, value);
              this.onChanged();
          } else {
              this.serverChangesBuilder_.setMessage(index, value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder setServerChanges(int index, WChatMessage$Meta.Builder builderForValue) {
          if(this.serverChangesBuilder_ == null) {
              this.ensureServerChangesIsMutable();
              // build() on the argument throws when that Meta builder is incomplete.
              this.serverChanges_.set(index, builderForValue.build());
              this.onChanged();
          } else {
              this.serverChangesBuilder_.setMessage(index, builderForValue.build());
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addServerChanges(WChatMessage$Meta value) {
          if(this.serverChangesBuilder_ == null) {
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureServerChangesIsMutable();
              this.serverChanges_.add(value);
              this.onChanged();
          } else {
              this.serverChangesBuilder_.addMessage(value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addServerChanges(int index, WChatMessage$Meta value) {
          if(this.serverChangesBuilder_ == null) {
              if(value == null) {
                  throw new NullPointerException();
              }

              this.ensureServerChangesIsMutable();
              // Inserting shifts the entries at and after the index one place up.
              this.serverChanges_.add(index, value);
              this.onChanged();
          } else {
              this.serverChangesBuilder_.addMessage(index, value);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addServerChanges(WChatMessage$Meta.Builder builderForValue) {
          if(this.serverChangesBuilder_ == null) {
              this.ensureServerChangesIsMutable();
              this.serverChanges_.add(builderForValue.build());
              this.onChanged();
          } else {
              this.serverChangesBuilder_.addMessage(builderForValue.build());
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addServerChanges(int index, WChatMessage$Meta.Builder builderForValue) {
          if(this.serverChangesBuilder_ == null) {
              this.ensureServerChangesIsMutable();
              this.serverChanges_.add(index, builderForValue.build());
              this.onChanged();
          } else {
              this.serverChangesBuilder_.addMessage(index, builderForValue.build());
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder addAllServerChanges(Iterable values) {
          if(this.serverChangesBuilder_ == null) {
              this.ensureServerChangesIsMutable();
              // Appends every element after the existing server changes.
              GeneratedMessage.Builder.addAll(values, this.serverChanges_);
              this.onChanged();
          } else {
              this.serverChangesBuilder_.addAllMessages(values);
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder clearServerChanges() {
          if(this.serverChangesBuilder_ == null) {
              // Returns to the shared empty list and clears bit 16, so the next add copies it.
              this.serverChanges_ = Collections.emptyList();
              this.bitField0_ &= -17;
              this.onChanged();
          } else {
              this.serverChangesBuilder_.clear();
          }

          return this;
      }

      public final WChatMessage$SyncResp.Builder removeServerChanges(int index) {
          if(this.serverChangesBuilder_ == null) {
              this.ensureServerChangesIsMutable();
              this.serverChanges_.remove(index);
              this.onChanged();
          } else {
              this.serverChangesBuilder_.remove(index);
          }

          return this;
      }

      public final WChatMessage$Meta.Builder getServerChangesBuilder(int index) {
          // Forces field-builder mode for server changes and returns the entry's live builder.
          return (WChatMessage$Meta.Builder)this.getServerChangesFieldBuilder().getBuilder(index);
      }

      @Override
      public final WChatMessage$MetaOrBuilder getServerChangesOrBuilder(int index) {
          return this.serverChangesBuilder_ == null?(WChatMessage$MetaOrBuilder)this.serverChanges_.get(index):(WChatMessage$MetaOrBuilder)this.serverChangesBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public final List getServerChangesOrBuilderList() {
          return this.serverChangesBuilder_ != null?this.serverChangesBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.serverChanges_);
      }

      public final WChatMessage$Meta.Builder addServerChangesBuilder() {
          // Appends a default Meta as a server change and returns its builder.
          return (WChatMessage$Meta.Builder)this.getServerChangesFieldBuilder().addBuilder(WChatMessage$Meta.getDefaultInstance());
      }

      public final WChatMessage$Meta.Builder addServerChangesBuilder(int index) {
          return (WChatMessage$Meta.Builder)this.getServerChangesFieldBuilder().addBuilder(index, WChatMessage$Meta.getDefaultInstance());
      }

      public final List getServerChangesBuilderList() {
          return this.getServerChangesFieldBuilder().getBuilderList();
      }

      @Override
      public final WChatMessage$SyncResp build() {
          WChatMessage$SyncResp result = this.buildPartial();
          // A missing required field, including one inside any Meta in either list, throws the
          // unchecked UninitializedMessageException.
          if(!result.isInitialized()) {
              throw new UninitializedMessageException(result);
          } else {
              return result;
          }
      }

      @Override
      public final WChatMessage$SyncResp buildPartial() {
          WChatMessage$SyncResp result = new WChatMessage$SyncResp(this, (byte) 0);
          // Only bits 1, 2 and 4 reach the message; bits 8 and 16 are builder bookkeeping. Values
          // are copied even when unset, so the message sees "" or false.
          int from_bitField0_ = this.bitField0_;
          int to_bitField0_ = 0;
          if((from_bitField0_ & 1) == 1) {
              to_bitField0_ |= 1;
          }

          result.nextKey = this.nextKey_;
          if((from_bitField0_ & 2) == 2) {
              to_bitField0_ |= 2;
          }

          result.folderId = this.folderId_;
          if((from_bitField0_ & 4) == 4) {
              to_bitField0_ |= 4;
          }

          result.isFullSync = this.isFullSync_;
          // In plain mode an owned list is wrapped read-only and its bit cleared, so the message
          // and builder share one list until the builder's next change copies it; in field-builder
          // mode RepeatedFieldBuilder.build() supplies the list.
          if(this.clientChangesBuilder_ == null) {
              if((this.bitField0_ & 8) == 8) {
                  this.clientChanges_ = Collections.unmodifiableList(this.clientChanges_);
                  this.bitField0_ &= -9;
              }

              result.clientChanges = this.clientChanges_;
          } else {
              result.clientChanges = this.clientChangesBuilder_.build();
          }

          if(this.serverChangesBuilder_ == null) {
              if((this.bitField0_ & 16) == 16) {
                  this.serverChanges_ = Collections.unmodifiableList(this.serverChanges_);
                  this.bitField0_ &= -17;
              }

              result.serverChanges = this.serverChanges_;
          } else {
              result.serverChanges = this.serverChangesBuilder_.build();
          }

          // The presence flags are stored last, once every field has been copied.
          result.presenceFlags = to_bitField0_;
          // Lets the base builder record that a message was produced from it.
          this.onBuilt();
          return result;
      }

      // Builds the message for parsing, reporting missing required fields as a parse error
      static WChatMessage$SyncResp buildParsed(WChatMessage$SyncResp.Builder builder) throws InvalidProtocolBufferException {
          // The partial message is built first so that isInitialized can walk both change lists.
          WChatMessage$SyncResp result = builder.buildPartial();
          if(!result.isInitialized()) {
              // Converts the failure into the checked exception that the parse methods declare.
              throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
          }
          return result;
      }
  }
}
