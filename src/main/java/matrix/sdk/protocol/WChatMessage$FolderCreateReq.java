/*
 * Holds a request message with one string field (field 1, which must be present for the message to
 * count as initialized) and a repeated string list (field 2), and reads and writes it in the
 * protocol buffer wire format. Parsing goes through the static parseFrom and parseDelimitedFrom
 * methods, which fill a fresh Builder and hand it to buildParsed; building by hand goes through
 * the Builder's setters and build. Strings are kept as either String or ByteString and converted
 * on access. The message caches its initialized flag and serialized size, and writeTo computes the
 * size before writing any bytes.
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

public final class WChatMessage$FolderCreateReq extends GeneratedMessage implements WChatMessage$FolderCreateReqOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

   /**
    * Bit 1 records that field 1 was set; it is the only bit buildPartial copies into a message,
    * and hasUserChatWith and writeTo test it.
    */
   int bitField;
   public static final int USERCHATWITH_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; the getters replace it with the other form so a
    * conversion is not repeated on later calls.
    */
   Object userChatWith;
   public static final int ANOTHERUSER_FIELD_NUMBER = 2;
   LazyStringList anotherUser;
   /**
    * -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first runs; afterwards it holds the cached byte count.
    */
   private int memoizedSerializedSize;
   /**
    * Set up in the static block with an empty string and an empty list and no presence bit;
    * Builder.mergeFrom treats it as having nothing to merge.
    */
   private static final WChatMessage$FolderCreateReq defaultInstance;

   private WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private WChatMessage$FolderCreateReq() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   /**
    * Entry point used by Builder.buildPartial; the byte argument only selects this overload.
    */
   WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq.Builder builder, byte b0) {
      this(builder);
   }

   /**
    * Swaps a cached String for its UTF-8 ByteString so later size and write calls reuse the same
    * bytes instead of encoding again.
    */
   private ByteString getUserChatWithBytes() {
      Object ref = this.userChatWith;
      if(ref instanceof String) {
         ByteString byteString = ByteString.copyFromUtf8((String)ref);
         this.userChatWith = byteString;
         return byteString;
      } else {
         return (ByteString)ref;
      }
   }

   public static WChatMessage$FolderCreateReq getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.folderCreateReqDescriptor;
   }

   public static WChatMessage$FolderCreateReq.Builder newBuilder() {
      return WChatMessage$FolderCreateReq.Builder.create();
   }

   public static WChatMessage$FolderCreateReq.Builder newBuilder(WChatMessage$FolderCreateReq prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Returns null when mergeDelimitedFrom reports false because the stream ended before a length
    * prefix; otherwise a message lacking field 1 throws.
    */
   public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input) throws IOException {
      WChatMessage$FolderCreateReq.Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input)?WChatMessage$FolderCreateReq.Builder.buildParsed(builder):null;
   }

   public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      WChatMessage$FolderCreateReq.Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?WChatMessage$FolderCreateReq.Builder.buildParsed(builder):null;
   }

   /**
    * Every parseFrom overload merges into a new Builder and passes it to buildParsed, so a missing
    * field 1 surfaces as InvalidProtocolBufferException.
    */
   public static WChatMessage$FolderCreateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$FolderCreateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input) throws IOException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(InputStream input) throws IOException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$FolderCreateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$FolderCreateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq.Builder.buildParsed((WChatMessage$FolderCreateReq.Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public final String getAnotherUser(int index) {
      return this.anotherUser.get(index);
   }

   public final int getAnotherUserCount() {
      return this.anotherUser.size();
   }

   /**
    * Returns the internal list itself; when it came from a builder-owned copy, buildPartial has
    * already wrapped it as UnmodifiableLazyStringList.
    */
   public final List getAnotherUserList() {
      return this.anotherUser;
   }

   public final WChatMessage$FolderCreateReq getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Adds the tag, length and bytes of field 1, then each field-2 entry as length plus bytes with
    * one tag byte per entry, since tag 18 fits in one byte, then the unknown fields. Example:
    * userChatWith "ab" and one entry "xyz" gives 1+1+2 = 4, then 1+3 = 4 for the data plus 1 tag
    * byte, 9 in total with no unknown fields.
    */
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         int size1 = 0;
         if((this.bitField & 1) == 1) {
            size1 = 0 + CodedOutputStream.computeBytesSize(1, this.getUserChatWithBytes());
         }

         int dataSize = 0;

         for(int i = 0; i < this.anotherUser.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser.getByteString(i));
         }

         size1 += dataSize + 1 * this.getAnotherUserList().size();
         size1 += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size1;
         return size1;
      }
   }

   /**
    * Caches the decoded String only when the bytes are valid UTF-8, so invalid input keeps its
    * original bytes for reserializing and is decoded again on each call.
    */
   public final String getUserChatWith() {
      Object ref = this.userChatWith;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(Internal.isValidUtf8(bs)) {
            this.userChatWith = s;
         }

         return s;
      }
   }

   public final boolean hasUserChatWith() {
      return (this.bitField & 1) == 1;
   }

   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.folderCreateReqFieldAccessorTable;
   }

   /**
    * Only field 1 is checked; the answer is stored in memoizedIsInitialized so later calls skip
    * the check.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasUserChatWith()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final WChatMessage$FolderCreateReq.Builder newBuilderForType() {
      return newBuilder();
   }

   protected final WChatMessage$FolderCreateReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new WChatMessage$FolderCreateReq.Builder(parent, (byte)0);
   }

   public final WChatMessage$FolderCreateReq.Builder toBuilder() {
      return newBuilder(this);
   }

   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Writes in field-number order: tag 10 for field 1 when bit 1 is set, one tag-18 record per
    * list entry, then the unknown fields.
    */
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before any bytes are written; the returned value is not needed here.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeBytes(1, this.getUserChatWithBytes());
      }

      for(int i = 0; i < this.anotherUser.size(); ++i) {
         output.writeBytes(2, this.anotherUser.getByteString(i));
      }

      this.getUnknownFields().writeTo(output);
   }

   static {
      // No presence bit is set, so hasUserChatWith returns false and isInitialized returns false
      // for the default instance.
      defaultInstance = new WChatMessage$FolderCreateReq();
      defaultInstance.userChatWith = "";
      defaultInstance.anotherUser = LazyStringArrayList.EMPTY;
   }

  /**
   * Its bitField uses bit 1 for field 1 presence and bit 2 to mark that anotherUser is a private
   * copy this builder may change, rather than a list shared with a message or the empty constant.
   */
  public static final class Builder extends GeneratedMessage.Builder implements WChatMessage$FolderCreateReqOrBuilder {
     private int bitField;
     private Object userChatWith;
     private LazyStringList anotherUser;

     Builder() {
        this.userChatWith = "";
        this.anotherUser = LazyStringArrayList.EMPTY;
        boolean useFieldBuilders = WChatMessage$FolderCreateReq.alwaysUseFieldBuilders;
     }

     private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.userChatWith = "";
        this.anotherUser = LazyStringArrayList.EMPTY;
        boolean useFieldBuilders = WChatMessage$FolderCreateReq.alwaysUseFieldBuilders;
     }

     Builder(GeneratedMessage.BuilderParent parent, byte b0) {
        this(parent);
     }

     // Builds a parsed message, reporting missing required fields as a parse error.
     static WChatMessage$FolderCreateReq buildParsed(WChatMessage$FolderCreateReq.Builder builder) throws InvalidProtocolBufferException {
        WChatMessage$FolderCreateReq result = builder.buildPartial();
        if(!result.isInitialized()) {
           // Rethrown as the parse-error type so parseFrom callers get
           // InvalidProtocolBufferException instead of the unchecked exception that build throws.
           throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
        } else {
           return result;
        }
     }

     /**
      * Copy on write: before the first change the list may be the shared empty constant or another
      * message's list, so it is copied into a new LazyStringArrayList and bit 2 marks the copy as
      * owned.
      */
     private void ensureAnotherUserIsMutable() {
        if ((this.bitField & 2) != 2) {
           this.anotherUser = new LazyStringArrayList(this.anotherUser);
           this.bitField |= 2;
        }

     }

     static WChatMessage$FolderCreateReq.Builder create() {
        return new WChatMessage$FolderCreateReq.Builder();
     }

     public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.folderCreateReqDescriptor;
     }

     public final WChatMessage$FolderCreateReq.Builder addAllAnotherUser(Iterable values) {
        this.ensureAnotherUserIsMutable();
        addAll(values, this.anotherUser);
        this.onChanged();
        return this;
     }

     public final WChatMessage$FolderCreateReq.Builder addAnotherUser(String value) {
        if (value == null) {
           throw new NullPointerException();
        } else {
           this.ensureAnotherUserIsMutable();
           this.anotherUser.add(value);
           this.onChanged();
           return this;
        }
     }

     public final WChatMessage$FolderCreateReq build() {
        WChatMessage$FolderCreateReq result = this.buildPartial();
        if(!result.isInitialized()) {
           throw new UninitializedMessageException(result);
        } else {
           return result;
        }
     }

     /**
      * Only bit 1 is carried into the message, and field 1's object is handed over as is. An owned
      * list is wrapped unmodifiable and bit 2 cleared, so message and builder share it and the
      * builder's next list edit copies it again.
      */
     public final WChatMessage$FolderCreateReq buildPartial() {
        WChatMessage$FolderCreateReq result = new WChatMessage$FolderCreateReq(this, (byte)0);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if((from_bitField & 1) == 1) {
           to_bitField |= 1;
        }

        result.userChatWith = this.userChatWith;
        if((this.bitField & 2) == 2) {
           this.anotherUser = new UnmodifiableLazyStringList(this.anotherUser);
           this.bitField &= -3;
        }

        result.anotherUser = this.anotherUser;
        result.bitField = to_bitField;
        this.onBuilt();
        return result;
     }

     public final WChatMessage$FolderCreateReq.Builder clear() {
        super.clear();
        this.userChatWith = "";
        // -2 clears bit 1 (field 1 presence); -3 clears bit 2 (list ownership).
        this.bitField &= -2;
        this.anotherUser = LazyStringArrayList.EMPTY;
        this.bitField &= -3;
        return this;
     }

     public final WChatMessage$FolderCreateReq.Builder clearAnotherUser() {
        this.anotherUser = LazyStringArrayList.EMPTY;
        this.bitField &= -3;
        this.onChanged();
        return this;
     }

     public final WChatMessage$FolderCreateReq.Builder clearUserChatWith() {
        this.bitField &= -2;
        // Takes the default instance's value, the empty string.
        this.userChatWith = WChatMessage$FolderCreateReq.getDefaultInstance().getUserChatWith();
        this.onChanged();
        return this;
     }

     public final WChatMessage$FolderCreateReq.Builder clone() {
        // Copies through a partial build, so missing field 1 does not throw. The wrap in
        // buildPartial makes both builders copy the list before their next edit.
        return create().mergeFrom(this.buildPartial());
     }

     public final String getAnotherUser(int index) {
        return this.anotherUser.get(index);
     }

     public final int getAnotherUserCount() {
        return this.anotherUser.size();
     }

     public final List getAnotherUserList() {
        // Wrapped so the builder's list can only be changed through its own methods.
        return Collections.unmodifiableList(this.anotherUser);
     }

     public final WChatMessage$FolderCreateReq getDefaultInstanceForType() {
        return WChatMessage$FolderCreateReq.getDefaultInstance();
     }

     public final Descriptors.Descriptor getDescriptorForType() {
        return WChatMessage$FolderCreateReq.getDescriptor();
     }

     /**
      * Unlike the message getter, this caches the decoded String even when the bytes are not valid
      * UTF-8.
      */
     public final String getUserChatWith() {
        Object ref = this.userChatWith;
        if(!(ref instanceof String)) {
           String s = ((ByteString)ref).toStringUtf8();
           this.userChatWith = s;
           return s;
        } else {
           return (String)ref;
        }
     }

     public final boolean hasUserChatWith() {
        return (this.bitField & 1) == 1;
     }

     protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.folderCreateReqFieldAccessorTable;
     }

     public final boolean isInitialized() {
        return this.hasUserChatWith();
     }

     /**
      * Reads tags until tag 0 at end of input, or until parseUnknownField returns false, which
      * ends a group. Tag 10 is field 1 << 3 with wire type 2, and tag 18 is one field-2 entry.
      * Unknown records go into a set seeded from the current unknown fields and stored back when
      * reading stops. A repeated field-1 record overwrites the earlier one, while field-2 records
      * append.
      */
     public final WChatMessage$FolderCreateReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        boolean done = false;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

        readLoop:
        while(!done) {
           int tag = input.readTag();
           switch(tag) {
           case 0:
              done = true;
              break;
           default:
              if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                 done = true;
              }
              break;
           case 10:
              this.bitField |= 1;
              this.userChatWith = input.readBytes();
              break;
           case 18:
              this.ensureAnotherUserIsMutable();
              // Stores the raw bytes; turning them into a String is left to later access.
              this.anotherUser.add(input.readBytes());
           }

           while(true) {
              if(!done) {
                 continue readLoop;
              }

              this.setUnknownFields(unknownFields.build());
              this.onChanged();
              return this;
           }
        }

        return this;
     }

     public final WChatMessage$FolderCreateReq.Builder mergeFrom(Message other) {
        WChatMessage$FolderCreateReq.Builder builder = this;
        if(other instanceof WChatMessage$FolderCreateReq) {
           builder = this.mergeFrom((WChatMessage$FolderCreateReq)other);
        } else {
           super.mergeFrom(other);
        }
        return builder;
     }

     public final WChatMessage$FolderCreateReq.Builder mergeFrom(WChatMessage$FolderCreateReq other) {
        // Compared by identity, so only the shared default instance is skipped.
        if(other == WChatMessage$FolderCreateReq.getDefaultInstance()) {
           return this;
        } else {
           if(other.hasUserChatWith()) {
              this.setUserChatWith(other.getUserChatWith());
           }

           if(!other.anotherUser.isEmpty()) {
              if(this.anotherUser.isEmpty()) {
                 // The other message's list is shared rather than copied; clearing bit 2 makes the
                 // next edit copy it first.
                 this.anotherUser = other.anotherUser;
                 this.bitField &= -3;
              } else {
                 // Appending needs an owned copy, so the current list is copied before the other
                 // entries are added.
                 this.ensureAnotherUserIsMutable();
                 this.anotherUser.addAll(other.anotherUser);
              }

              this.onChanged();
           }

           // Unknown fields from the other message are added to this builder's own.
           this.mergeUnknownFields(other.getUnknownFields());
           return this;
        }
     }

     /**
      * A null value is rejected before the list is touched; an index outside the list makes the
      * list's set throw.
      */
     public final WChatMessage$FolderCreateReq.Builder setAnotherUser(int index, String value) {
        if(value == null) {
           throw new NullPointerException();
        } else {
           this.ensureAnotherUserIsMutable();
           this.anotherUser.set(index, value);
           this.onChanged();
           return this;
        }
     }

     /**
      * Sets bit 1 together with the value, so a built message reports field 1 as present even for
      * an empty string.
      */
     public final WChatMessage$FolderCreateReq.Builder setUserChatWith(String value) {
        if(value == null) {
           throw new NullPointerException();
        } else {
           this.bitField |= 1;
           this.userChatWith = value;
           this.onChanged();
           return this;
        }
     }
  }
}
