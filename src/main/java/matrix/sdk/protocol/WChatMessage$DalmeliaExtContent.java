/*
 * Holds a protocol buffer message of five optional fields (two byte blobs, a file length, a file
 * name and a piece size) together with its mutable Builder. Data enters either through the static
 * parseFrom methods, which run a fresh Builder's tag loop and then buildParsed, or through the
 * setters followed by build. buildPartial copies the builder's fields and presence bits into a new
 * message. Each field's presence is one bit in presenceBits, and writeTo and getSerializedSize
 * handle only the fields whose bit is set. The file name is held as a String or as its UTF-8 bytes
 * and is converted lazily in whichever direction a caller needs.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

public final class WChatMessage$DalmeliaExtContent extends GeneratedMessage implements WChatMessage$DalmeliaExtContentOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

 /**
  * Shared empty message; the private constructor leaves its fields null and the static block at
  * the end of the class fills them, which works because that block runs after this initializer in
  * textual order.
  */
 private static final WChatMessage$DalmeliaExtContent defaultInstance = new WChatMessage$DalmeliaExtContent();
 public static final int THUMBNAIL_FIELD_NUMBER = 1;
 // bit set of the fields that are present
 int presenceBits;
 ByteString thumbnail;
 public static final int CONTENT_FIELD_NUMBER = 2;
 ByteString content;
 public static final int FILELENGTH_FIELD_NUMBER = 3;
 int fileLength;
 public static final int FILENAME_FIELD_NUMBER = 4;
 /**
  * Holds either a String or a ByteString: getFileName may swap in the decoded String and
  * getFileNameBytes swaps in the encoded bytes, so repeated calls in one direction convert only
  * once.
  */
 Object fileName;
 public static final int PIECESIZE_FIELD_NUMBER = 5;
 int pieceSize;
 /**
  * -1 means not yet computed; isInitialized stores 1 on its first call.
  */
 private byte memoizedIsInitialized;
 /**
  * -1 means not yet computed; the cached sum stays valid because the fields are filled by
  * buildPartial before any size is asked for, and switching fileName between String and bytes does
  * not change the encoded length.
  */
 private int memoizedSerializedSize;
 
 public static WChatMessage$DalmeliaExtContent.Builder newBuilder() { return WChatMessage$DalmeliaExtContent.Builder.create(); }
 @Override
 public final WChatMessage$DalmeliaExtContent.Builder newBuilderForType() { return newBuilder(); }
 /**
  * Starts from an empty builder and takes only the fields present in prototype, plus its unknown
  * fields.
  */
 public static WChatMessage$DalmeliaExtContent.Builder newBuilder(WChatMessage$DalmeliaExtContent prototype) { return newBuilder().mergeFrom(prototype); }
 @Override
 public final WChatMessage$DalmeliaExtContent.Builder toBuilder() { return newBuilder(this); }
 @Override
 protected final WChatMessage$DalmeliaExtContent.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
   WChatMessage$DalmeliaExtContent.Builder builder = new WChatMessage$DalmeliaExtContent.Builder(parent, (byte) 0);
   return builder;
 }
 public static WChatMessage$DalmeliaExtContent getDefaultInstance() { return defaultInstance; }
 
 @Override
 public final WChatMessage$DalmeliaExtContent getDefaultInstanceForType() {
   return defaultInstance;
 }
 
 public static final Descriptors.Descriptor getDescriptor() {
   return WChatMessage.dalmeliaExtContentDescriptor;
 }
 
 @Override
 protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
   return WChatMessage.dalmeliaExtContentFieldAccessorTable;
 }
 
 private WChatMessage$DalmeliaExtContent() {
 	this.memoizedIsInitialized = -1;
 	this.memoizedSerializedSize = -1;
 }
 
 private WChatMessage$DalmeliaExtContent(WChatMessage$DalmeliaExtContent.Builder builder) {
   super(builder);
   this.memoizedIsInitialized = -1;
   this.memoizedSerializedSize = -1;
 }
 
 // package-visible entry point used by the builder
 WChatMessage$DalmeliaExtContent(WChatMessage$DalmeliaExtContent.Builder builder, byte b) {
   this(builder);
 }
 
 @Override
 public final boolean hasThumbnail() { return (this.presenceBits & 0x1) == 1; }
 
 @Override
 public final ByteString getThumbnail() { return this.thumbnail; }
 
 @Override
 public final boolean hasContent() { return (this.presenceBits & 0x2) == 2; }
 
 @Override
 public final ByteString getContent() { return this.content; }
 
 @Override
 public final boolean hasFileLength() { return (this.presenceBits & 0x4) == 4; }
 
 @Override
 public final int getFileLength() { return this.fileLength; }
 
 @Override
 public final boolean hasFileName() { return (this.presenceBits & 0x8) == 8; }
 
 @Override
 public final String getFileName() {
   Object ref = this.fileName;
   if ((ref instanceof String)) {
     return (String)ref;
   }
   ByteString bs = (ByteString)ref;
   String s = bs.toStringUtf8();
   // Only valid UTF-8 is cached as a String; otherwise the raw bytes stay, so writeTo sends them
   // unchanged rather than the replacement characters that toStringUtf8 puts into the decoded
   // String.
   if (Internal.isValidUtf8(bs))
   {
     this.fileName = s;
   }
   return s;
 }
 
 /**
  * Used by writeTo and getSerializedSize; a String is encoded once and replaced by its bytes, so
  * both calls measure and write the same ByteString.
  */
 private ByteString getFileNameBytes() {
   Object ref = this.fileName;
   if ((ref instanceof String)) {
     ByteString b = ByteString.copyFromUtf8((String)ref);
     this.fileName = b;
     return b;
   }
   return (ByteString)ref;
 }
 
 @Override
 public final boolean hasPieceSize() { return (this.presenceBits & 0x10) == 16; }
 
 @Override
 public final int getPieceSize() { return this.pieceSize; }
 
 @Override
 public final boolean isInitialized() {
   byte isInitialized = this.memoizedIsInitialized;
   if (isInitialized != -1) return isInitialized == 1;
   // No field is required, so the message is always initialized and the answer is cached as 1.
   this.memoizedIsInitialized = 1;
   return true;
 }
 
   @Override
   public final void writeTo(CodedOutputStream output)
                       throws IOException {
     // Fills the size cache before anything is written; fields then go out in field-number order,
     // followed by the unknown fields kept from parsing.
     getSerializedSize();
     if (((this.presenceBits & 0x1) == 1)) {
       output.writeBytes(1, this.thumbnail);
     }
     if (((this.presenceBits & 0x2) == 2)) {
       output.writeBytes(2, this.content);
     }
     if (((this.presenceBits & 0x4) == 4)) {
       output.writeInt32(3, this.fileLength);
     }
     if (((this.presenceBits & 0x8) == 8)) {
       output.writeBytes(4, getFileNameBytes());
     }
     if (((this.presenceBits & 0x10) == 16)) {
       output.writeInt32(5, this.pieceSize);
     }
     getUnknownFields().writeTo(output);
   }
   
   @Override
   public final int getSerializedSize() {
     int size = this.memoizedSerializedSize;
     if (size != -1) return size;
     
     size = 0;
     if (((this.presenceBits & 0x1) == 1))
       size += CodedOutputStream.computeBytesSize(1, this.thumbnail);
     if (((this.presenceBits & 0x2) == 2))
       size += CodedOutputStream.computeBytesSize(2, this.content);
     // For example, with only fileLength = 100 present the size is 2: one byte for tag 24 and one
     // varint byte, since 100 is below 128.
     if (((this.presenceBits & 0x4) == 4))
       size += CodedOutputStream.computeInt32Size(3, this.fileLength);
     if (((this.presenceBits & 0x8) == 8))
       size += CodedOutputStream.computeBytesSize(4, getFileNameBytes());
     if (((this.presenceBits & 0x10) == 16))
       size += CodedOutputStream.computeInt32Size(5, this.pieceSize);
     // Unknown fields are counted too, so the size matches exactly what writeTo emits.
     size += getUnknownFields().getSerializedSize();
     this.memoizedSerializedSize = size;
     return size;
   }
   
   @Override
   protected final Object writeReplace() throws ObjectStreamException {
     // Java serialization is delegated to the GeneratedMessage superclass.
     return super.writeReplace();
   }
   
   /**
    * Each parseFrom overload merges the whole input into a fresh builder and finishes with
    * buildParsed, so malformed data surfaces as InvalidProtocolBufferException or, for streams,
    * IOException.
    */
   public static WChatMessage$DalmeliaExtContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
     return newBuilder().mergeFrom(data).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
     return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
     return newBuilder().mergeFrom(data).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
     return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(InputStream input) throws IOException {
     return newBuilder().mergeFrom(input).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
     return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }
   /**
    * Reads a varint length prefix and then that many bytes; returns null when the stream is
    * already at its end, so callers can read messages one after another until null.
    */
   public static WChatMessage$DalmeliaExtContent parseDelimitedFrom(InputStream input) throws IOException {
     WChatMessage$DalmeliaExtContent.Builder builder = newBuilder();
     if (builder.mergeDelimitedFrom(input)) {
       return builder.buildParsed();
     }
     return null;
   }
   public static WChatMessage$DalmeliaExtContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
     WChatMessage$DalmeliaExtContent.Builder builder = newBuilder();
     if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
       return builder.buildParsed();
     }
     return null;
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(CodedInputStream input) throws IOException {
     return newBuilder().mergeFrom(input).buildParsed();
   }
   public static WChatMessage$DalmeliaExtContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
     return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }
   
   static
   {
     // Defaults for absent fields: empty bytes, zero and the empty string.
     defaultInstance.thumbnail = ByteString.EMPTY;
     defaultInstance.content = ByteString.EMPTY;
     defaultInstance.fileLength = 0;
     defaultInstance.fileName = "";
     defaultInstance.pieceSize = 0;
   }

   /**
    * Builder for DalmeliaExtContent: the same five optional fields, with the same presence bits
    * (0x1 thumbnail, 0x2 content, 0x4 fileLength, 0x8 fileName, 0x10 pieceSize).
    */
   public static final class Builder extends GeneratedMessage.Builder<Builder>
       implements WChatMessage$DalmeliaExtContentOrBuilder {
     /**
      * Builder-side presence bits, copied unchanged into the message by buildPartial.
      */
     private int presenceBits;
     private ByteString thumbnail = ByteString.EMPTY;
     private ByteString content = ByteString.EMPTY;
     private int fileLength;
     /**
      * A String after setFileName, a ByteString after parsing.
      */
     private Object fileName = "";
     private int pieceSize;

     private Builder() {
     }

     private Builder(GeneratedMessage.BuilderParent parent) {
       super(parent);
     }

     Builder(GeneratedMessage.BuilderParent parent, byte b) {
       this(parent);
     }

     static Builder create() {
       return new Builder();
     }

     public static final Descriptors.Descriptor getDescriptor() {
       return WChatMessage.dalmeliaExtContentDescriptor;
     }

     @Override
     protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
       return WChatMessage.dalmeliaExtContentFieldAccessorTable;
     }

     @Override
     public final Builder clear() {
       // Resets every field to its default and clears all presence bits, so every has method then
       // returns false.
       super.clear();
       thumbnail = ByteString.EMPTY;
       content = ByteString.EMPTY;
       fileLength = 0;
       fileName = "";
       pieceSize = 0;
       presenceBits = 0;
       return this;
     }

     @Override
     public final Builder clone() {
       // Copies through a built message, so presence bits and unknown fields carry over to the new
       // builder.
       return create().mergeFrom(buildPartial());
     }

     @Override
     public final Descriptors.Descriptor getDescriptorForType() {
       return getDescriptor();
     }

     @Override
     public final WChatMessage$DalmeliaExtContent getDefaultInstanceForType() {
       return WChatMessage$DalmeliaExtContent.getDefaultInstance();
     }

     @Override
     public final WChatMessage$DalmeliaExtContent build() {
       WChatMessage$DalmeliaExtContent result = buildPartial();
       if (!result.isInitialized()) {
         throw new UninitializedMessageException(result);
       }
       return result;
     }

     /** Used by the parse methods: a message that is not initialized is a protocol error. */
     WChatMessage$DalmeliaExtContent buildParsed() throws InvalidProtocolBufferException {
       WChatMessage$DalmeliaExtContent result = buildPartial();
       if (!result.isInitialized()) {
         // Turns the unchecked exception into the checked parse exception, so parse callers see a
         // single exception type.
         throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
       }
       return result;
     }

     @Override
     public final WChatMessage$DalmeliaExtContent buildPartial() {
       // The message shares the builder's ByteString and String references; both types are
       // immutable, so later setter calls on the builder replace references without changing the
       // built message.
       WChatMessage$DalmeliaExtContent result = new WChatMessage$DalmeliaExtContent(this, (byte) 0);
       result.presenceBits = presenceBits;
       result.thumbnail = thumbnail;
       result.content = content;
       result.fileLength = fileLength;
       result.fileName = fileName;
       result.pieceSize = pieceSize;
       onBuilt();
       return result;
     }

     @Override
     public final Builder mergeFrom(Message other) {
       if (other instanceof WChatMessage$DalmeliaExtContent) {
         return mergeFrom((WChatMessage$DalmeliaExtContent) other);
       }
       super.mergeFrom(other);
       return this;
     }

     public final Builder mergeFrom(WChatMessage$DalmeliaExtContent other) {
       // The default instance has no presence bits set, so merging it would change nothing and is
       // skipped.
       if (other == WChatMessage$DalmeliaExtContent.getDefaultInstance()) {
         return this;
       }
       if (other.hasThumbnail()) {
         presenceBits |= 0x1;
         thumbnail = other.getThumbnail();
       }
       if (other.hasContent()) {
         presenceBits |= 0x2;
         content = other.getContent();
       }
       if (other.hasFileLength()) {
         presenceBits |= 0x4;
         fileLength = other.getFileLength();
       }
       if (other.hasFileName()) {
         presenceBits |= 0x8;
         // Copied as a String through getFileName, so bytes from a parsed message are decoded here
         // and invalid UTF-8 becomes replacement characters.
         fileName = other.getFileName();
       }
       if (other.hasPieceSize()) {
         presenceBits |= 0x10;
         pieceSize = other.getPieceSize();
       }
       mergeUnknownFields(other.getUnknownFields());
       onChanged();
       return this;
     }

     @Override
     public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
         throws IOException {
       // Starts from the unknown fields already held, so a merge keeps them and appends new ones.
       UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
       while (true) {
         // Each tag is fieldNumber << 3 | wireType: 10 = 1 << 3 | 2 (length-delimited thumbnail),
         // 18 is field 2, 24 = 3 << 3 | 0 (varint fileLength), 34 is field 4, 40 = 5 << 3 | 0; a
         // field seen twice keeps its last value.
         int tag = input.readTag();
         switch (tag) {
           // readTag returns 0 at the end of input; the collected unknown fields are then stored
           // and parsing stops.
           case 0:
             setUnknownFields(unknownFields.build());
             onChanged();
             return this;
           case 10:
             presenceBits |= 0x1;
             thumbnail = input.readBytes();
             break;
           case 18:
             presenceBits |= 0x2;
             content = input.readBytes();
             break;
           case 24:
             presenceBits |= 0x4;
             fileLength = input.readInt32();
             break;
           case 34:
             presenceBits |= 0x8;
             // Kept as raw bytes; decoding to a String waits until getFileName.
             fileName = input.readBytes();
             break;
           case 40:
             presenceBits |= 0x10;
             pieceSize = input.readInt32();
             break;
           default:
             // Other field numbers or wire types are kept as unknown fields; parseUnknownField
             // returns false on an end-group tag, which also ends this message.
             if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
               setUnknownFields(unknownFields.build());
               onChanged();
               return this;
             }
         }
       }
     }

     public final Builder setThumbnail(ByteString value) {
       // Null is rejected; the only way shown here to unset a field is clear, which resets all
       // five.
       if (value == null) {
         throw new NullPointerException();
       }
       presenceBits |= 0x1;
       thumbnail = value;
       onChanged();
       return this;
     }

     public final Builder setContent(ByteString value) {
       if (value == null) {
         throw new NullPointerException();
       }
       presenceBits |= 0x2;
       content = value;
       onChanged();
       return this;
     }

     /**
      * Any int is accepted, negative values included; writeInt32 encodes a negative value as a
      * ten-byte varint.
      */
     public final Builder setFileLength(int value) {
       presenceBits |= 0x4;
       fileLength = value;
       onChanged();
       return this;
     }

     public final Builder setFileName(String value) {
       if (value == null) {
         throw new NullPointerException();
       }
       presenceBits |= 0x8;
       fileName = value;
       onChanged();
       return this;
     }

     public final Builder setPieceSize(int value) {
       presenceBits |= 0x10;
       pieceSize = value;
       onChanged();
       return this;
     }

     @Override
     public final boolean isInitialized() {
       return true;
     }

     @Override
     public final boolean hasThumbnail() { return (presenceBits & 0x1) == 0x1; }

     @Override
     public final ByteString getThumbnail() { return thumbnail; }

     @Override
     public final boolean hasContent() { return (presenceBits & 0x2) == 0x2; }

     @Override
     public final ByteString getContent() { return content; }

     @Override
     public final boolean hasFileLength() { return (presenceBits & 0x4) == 0x4; }

     @Override
     public final int getFileLength() { return fileLength; }

     @Override
     public final boolean hasFileName() { return (presenceBits & 0x8) == 0x8; }

     @Override
     public final String getFileName() {
       Object ref = fileName;
       if (ref instanceof String) {
         return (String) ref;
       }
       // Unlike the message's getFileName, this caches the decoded String whether or not the bytes
       // are valid UTF-8.
       String s = ((ByteString) ref).toStringUtf8();
       fileName = s;
       return s;
     }

     @Override
     public final boolean hasPieceSize() { return (presenceBits & 0x10) == 0x10; }

     @Override
     public final int getPieceSize() { return pieceSize; }
   }
 }
