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
 * Message with two optional bytes fields: name with field number 1 and value with field number 5.
 * Bit 1 of bitField means name is present and bit 2 means value is present.
 */
public final class Dalmelia$Attribute extends GeneratedMessage implements Dalmelia$AttributeOrBuilder {
   public static final int NAME_FIELD_NUMBER = 1;
   public static final int VALUE_FIELD_NUMBER = 5;
   private static final Dalmelia$Attribute defaultInstance;
   int bitField;
   ByteString name;
   ByteString value;
   /**
    * -1 means not yet computed. The cached answer is 1 for initialized and 0 otherwise.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed. The size is cached because the message is not changed after it is
    * built.
    */
   private int memoizedSerializedSize = -1;

   private Dalmelia$Attribute() {
   }

   private Dalmelia$Attribute(Dalmelia$Attribute$Builder builder) {
      super(builder);
   }

   Dalmelia$Attribute(Dalmelia$Attribute$Builder builder, byte unused) {
      this(builder);
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return Dalmelia.attributeDescriptor;
   }

   @Override
   public final boolean isInitialized() {
      boolean initialized;
      byte memoized = this.memoizedIsInitialized;
      if (memoized != -1) {
         if (memoized == 1) {
            initialized = true;
         } else {
            initialized = false;
         }

         return initialized;
      } else {
         // With no required fields, the first call always caches 1 and returns true.
         this.memoizedIsInitialized = 1;
         initialized = true;
         return initialized;
      }
   }

   @Override
   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Dalmelia.attributeFieldAccessorTable;
   }

   @Override
   public final boolean hasName() {
      boolean has;
      if ((this.bitField & 1) == 1) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final ByteString getName() {
      return this.name;
   }

   @Override
   public final boolean hasValue() {
      boolean has;
      if ((this.bitField & 2) == 2) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final ByteString getValue() {
      return this.value;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size first, which nested length-prefixed writes depend on. Fields
      // are written in field-number order, followed by the unknown fields.
      this.getSerializedSize();
      if ((this.bitField & 1) == 1) {
         output.writeBytes(1, this.name);
      }

      if ((this.bitField & 2) == 2) {
         output.writeBytes(5, this.value);
      }

      this.getUnknownFields().writeTo(output);
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // The cached value is returned without checking it again, so the fields must not be changed
      // after the first call.
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            // Each present field adds its tag, length prefix and bytes. For example, a 3-byte name
            // costs 1 + 1 + 3 = 5 bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.name);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(5, this.value);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * All parseFrom overloads merge into a fresh builder and then call buildParsed. Malformed input
    * throws InvalidProtocolBufferException.
    */
   public static Dalmelia$Attribute parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (newBuilder().mergeFrom(data)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (newBuilder().mergeFrom(data)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(InputStream input) throws IOException {
      return (newBuilder().mergeFrom(input)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(CodedInputStream input) throws IOException {
      return (newBuilder().mergeFrom(input)).buildParsed();
   }

   public static Dalmelia$Attribute parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   @Override
   public final Dalmelia$Attribute$Builder newBuilderForType() {
      return newBuilder();
   }

   public static Dalmelia$Attribute$Builder newBuilder() {
      return new Dalmelia$Attribute$Builder();
   }

   @Override
   protected final Dalmelia$Attribute$Builder newBuilderForType(BuilderParent parent) {
      return new Dalmelia$Attribute$Builder(parent, (byte)0);
   }

   @Override
   public final Dalmelia$Attribute$Builder toBuilder() {
      return newBuilder(this);
   }

   public static Dalmelia$Attribute$Builder newBuilder(Dalmelia$Attribute prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static Dalmelia$Attribute getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final Dalmelia$Attribute getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Returns null when the stream is already at its end before a length prefix is read, rather
    * than throwing.
    */
   public static Dalmelia$Attribute parseDelimitedFrom(InputStream input) throws IOException {
      Dalmelia$Attribute$Builder builder = newBuilder();
      boolean merged = builder.mergeDelimitedFrom(input);

      if (!merged) {
         return null;
      }

      return builder.buildParsed();
   }

   public static Dalmelia$Attribute parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Dalmelia$Attribute$Builder builder = newBuilder();
      boolean merged = builder.mergeDelimitedFrom(input, extensionRegistry);

      if (!merged) {
         return null;
      }

      return builder.buildParsed();
   }

   static {
      // The default instance has no presence bits set and empty bytes fields. The builder's
      // mergeFrom relies on its identity to skip work.
      Dalmelia$Attribute instance = new Dalmelia$Attribute();
      defaultInstance = instance;
      instance.name = ByteString.EMPTY;
      defaultInstance.value = ByteString.EMPTY;
   }
}
