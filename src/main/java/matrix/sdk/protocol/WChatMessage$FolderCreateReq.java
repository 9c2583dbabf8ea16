package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Immutable FolderCreateReq message: required userChatWith (field 1) and repeated anotherUser
 * (field 2). Bit 1 of bitField marks userChatWith present.
 */
public final class WChatMessage$FolderCreateReq extends GeneratedMessage implements WChatMessage$FolderCreateReqOrBuilder {
   int bitField;
   public static final int USERCHATWITH_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; each getter converts and caches the form it needs.
    */
   Object userChatWith;
   public static final int ANOTHERUSER_FIELD_NUMBER = 2;
   LazyStringList anotherUser;
   /**
    * -1 means not yet computed; 0 and 1 cache false and true.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; the message is immutable, so the first result stays valid.
    */
   private int memoizedSerializedSize;
   private static final WChatMessage$FolderCreateReq defaultInstance;

   private WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private WChatMessage$FolderCreateReq() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq$Builder builder, byte b0) {
      this(builder);
   }

   private ByteString getUserChatWithBytes() {
      Object ref = this.userChatWith;
      if(ref instanceof String) {
         ByteString byteString = ByteString.copyFromUtf8((String)ref);
         // Caches the UTF-8 bytes so repeated size and write calls encode only once.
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

   public static WChatMessage$FolderCreateReq$Builder newBuilder() {
      return WChatMessage$FolderCreateReq$Builder.create();
   }

   public static WChatMessage$FolderCreateReq$Builder newBuilder(WChatMessage$FolderCreateReq prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input) throws IOException {
      WChatMessage$FolderCreateReq$Builder builder = newBuilder();
      // Returns null when the stream is already at its end before a length prefix.
      return builder.mergeDelimitedFrom(input)?WChatMessage$FolderCreateReq$Builder.buildParsed(builder):null;
   }

   public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      WChatMessage$FolderCreateReq$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?WChatMessage$FolderCreateReq$Builder.buildParsed(builder):null;
   }

   public static WChatMessage$FolderCreateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$FolderCreateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input) throws IOException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(InputStream input) throws IOException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$FolderCreateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static WChatMessage$FolderCreateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$FolderCreateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public final String getAnotherUser(int index) {
      return (String)this.anotherUser.get(index);
   }

   public final int getAnotherUserCount() {
      return this.anotherUser.size();
   }

   public final List getAnotherUserList() {
      // Returns the list itself; buildPartial has already wrapped it read-only.
      return this.anotherUser;
   }

   public final WChatMessage$FolderCreateReq getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         int size1 = 0;
         if((this.bitField & 1) == 1) {
            // Counted only when set, matching writeTo; an unset field adds nothing.
            size1 = 0 + CodedOutputStream.computeBytesSize(1, this.getUserChatWithBytes());
         }

         int dataSize = 0;

         for(int i = 0; i < this.anotherUser.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser.getByteString(i));
         }

         // Each element costs one tag byte: tag 18 fits in one varint byte. Example: two users
         // "ab" and "c" give (1+2)+(1+1) data plus 2 tag bytes = 7.
         size1 += dataSize + 1 * this.getAnotherUserList().size();
         size1 += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size1;
         return size1;
      }
   }

   public final String getUserChatWith() {
      Object ref = this.userChatWith;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         // Only valid UTF-8 is cached as a String, so invalid bytes are still written back exactly
         // as received.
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

   public final WChatMessage$FolderCreateReq$Builder newBuilderForType() {
      return newBuilder();
   }

   protected final WChatMessage$FolderCreateReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new WChatMessage$FolderCreateReq$Builder(parent, (byte)0);
   }

   public final WChatMessage$FolderCreateReq$Builder toBuilder() {
      return newBuilder(this);
   }

   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing, because nested lengths are read from it.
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
      // Shared default with no fields set; it fails isInitialized, and mergeFrom treats it as a
      // no-op by identity.
      defaultInstance = new WChatMessage$FolderCreateReq();
      defaultInstance.userChatWith = "";
      defaultInstance.anotherUser = LazyStringArrayList.EMPTY;
   }
}
