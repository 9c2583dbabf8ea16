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
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

/**
 * Message with two optional bytes fields: name with field number 1 and value with field number 5.
 * Bit 1 of bitField means name is present and bit 2 means value is present.
 */
public final class Dalmelia$Attribute extends GeneratedMessage implements Dalmelia$AttributeOrBuilder {
  // protobuf-java 3.x keeps the parsed unknown fields in GeneratedMessage.unknownFields but no
  // longer returns them from getUnknownFields() (2.4 did): the message hands them out itself.
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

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

   private Dalmelia$Attribute(Dalmelia$Attribute.Builder builder) {
      super(builder);
   }

   Dalmelia$Attribute(Dalmelia$Attribute.Builder builder, byte unused) {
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
   public final Dalmelia$Attribute.Builder newBuilderForType() {
      return newBuilder();
   }

   public static Dalmelia$Attribute.Builder newBuilder() {
      return new Dalmelia$Attribute.Builder();
   }

   @Override
   protected final Dalmelia$Attribute.Builder newBuilderForType(BuilderParent parent) {
      return new Dalmelia$Attribute.Builder(parent, (byte)0);
   }

   @Override
   public final Dalmelia$Attribute.Builder toBuilder() {
      return newBuilder(this);
   }

   public static Dalmelia$Attribute.Builder newBuilder(Dalmelia$Attribute prototype) {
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
      Dalmelia$Attribute.Builder builder = newBuilder();
      boolean merged = builder.mergeDelimitedFrom(input);

      if (!merged) {
         return null;
      }

      return builder.buildParsed();
   }

   public static Dalmelia$Attribute parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Dalmelia$Attribute.Builder builder = newBuilder();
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

  /**
   * Builder for Attribute. Bit 1 of bitField marks name as set and bit 2 marks value, mirroring the
   * message's presence bits.
   */
  public static final class Builder extends GeneratedMessage.Builder<Dalmelia$Attribute.Builder> implements Dalmelia$AttributeOrBuilder {
     private int bitField;
     private ByteString name;
     private ByteString value;

     /**
      * Both fields start as ByteString.EMPTY, so getters never return null even when nothing has
      * been set.
      */
     Builder() {
        this.name = ByteString.EMPTY;
        this.value = ByteString.EMPTY;
        boolean useFieldBuilders = Dalmelia$Attribute.alwaysUseFieldBuilders;
     }

     private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.name = ByteString.EMPTY;
        this.value = ByteString.EMPTY;
        boolean useFieldBuilders = Dalmelia$Attribute.alwaysUseFieldBuilders;
     }

     public static final Descriptors.Descriptor getDescriptor() {
        return Dalmelia.attributeDescriptor;
     }

     @Override
     protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Dalmelia.attributeFieldAccessorTable;
     }

     @Override
     public final boolean isInitialized() {
        return true;
     }

     @Override
     public final Dalmelia$Attribute.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Unknown tags are gathered into a copy of the current unknown fields, so any earlier
        // unknown data is kept alongside the new data.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

        while(true) {
           // Tag 0 means the input has ended. Tag 10 is field 1 with wire type 2, and tag 42 is
           // field 5 with wire type 2. For example, 5 << 3 | 2 = 42.
           int tag = input.readTag();
           switch(tag) {
           case 0:
              this.setUnknownFields(unknownFields.build());
              this.onChanged();
              return this;
           default:
              // An unknown field is skipped and stored. If parseUnknownField returns false, an
              // end-group tag was read, so parsing stops here just as it does at the end of input.
              boolean parsed = this.parseUnknownField(input, unknownFields, extensionRegistry, tag);

              if (!parsed) {
                 this.setUnknownFields(unknownFields.build());
                 this.onChanged();
                 return this;
              }
              break;
           case 10:
              // A repeated occurrence of a field overwrites the earlier bytes, so the last value on
              // the wire wins.
              this.bitField |= 1;
              this.name = input.readBytes();
              break;
           case 42:
              this.bitField |= 2;
              this.value = input.readBytes();
              break;
           }
        }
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

     /**
      * A null argument throws NullPointerException. An empty ByteString is accepted and still marks
      * the field as present.
      */
     public final Dalmelia$Attribute.Builder setName(ByteString name) {
        if (name != null) {
           this.bitField |= 1;
           this.name = name;
           this.onChanged();
           return this;
        } else {
           throw new NullPointerException();
        }
     }

     public final Dalmelia$Attribute.Builder clearName() {
        // -2 is ~1, so only the name presence bit is cleared.
        this.bitField &= -2;
        this.name = Dalmelia$Attribute.getDefaultInstance().getName();
        this.onChanged();
        return this;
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

     public final Dalmelia$Attribute.Builder setValue(ByteString value) {
        if (value != null) {
           this.bitField |= 2;
           this.value = value;
           this.onChanged();
           return this;
        } else {
           throw new NullPointerException();
        }
     }

     public final Dalmelia$Attribute.Builder clearValue() {
        // -3 is ~2, so only the value presence bit is cleared.
        this.bitField &= -3;
        this.value = Dalmelia$Attribute.getDefaultInstance().getValue();
        this.onChanged();
        return this;
     }

     /**
      * The byte argument only tells this constructor apart from the private one, so the message
      * class can reach it.
      */
     Builder(GeneratedMessage.BuilderParent parent, byte unused) {
        this(parent);
     }

     @Override
     public final Dalmelia$Attribute.Builder clear() {
        super.clear();
        this.name = ByteString.EMPTY;
        this.bitField &= -2;
        this.value = ByteString.EMPTY;
        this.bitField &= -3;
        return this;
     }

     @Override
     public final Dalmelia$Attribute.Builder clone() {
        // Copies through a partial build, so the clone keeps presence bits and unknown fields.
        return (new Dalmelia$Attribute.Builder()).mergeFrom(this.buildPartial());
     }

     @Override
     public final Descriptors.Descriptor getDescriptorForType() {
        return Dalmelia$Attribute.getDescriptor();
     }

     @Override
     public final Dalmelia$Attribute getDefaultInstanceForType() {
        return Dalmelia$Attribute.getDefaultInstance();
     }

     @Override
     public final Dalmelia$Attribute build() {
        Dalmelia$Attribute attribute = this.buildPartial();
        if (attribute.isInitialized()) {
           return attribute;
        } else {
           throw newUninitializedMessageException(attribute);
        }
     }

     // Builds a parsed message; missing required fields are reported as a parse error.
     Dalmelia$Attribute buildParsed() throws InvalidProtocolBufferException {
        Dalmelia$Attribute attribute = this.buildPartial();
        if (!attribute.isInitialized()) {
           throw newUninitializedMessageException(attribute).asInvalidProtocolBufferException();
        }
        return attribute;
     }

     @Override
     public final Dalmelia$Attribute buildPartial() {
        Dalmelia$Attribute attribute = new Dalmelia$Attribute(this, (byte)0);
        // The builder's presence bits are copied one by one into the message. The field values are
        // assigned even when unset, so the message gets EMPTY rather than null.
        int fromBits = this.bitField;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
           toBits = 0 | 1;
        }

        attribute.name = this.name;
        int resultBits = toBits;
        if ((fromBits & 2) == 2) {
           resultBits = toBits | 2;
        }

        attribute.value = this.value;
        attribute.bitField = resultBits;
        // onBuilt runs only after every field has been copied to the message.
        this.onBuilt();
        return attribute;
     }

     @Override
     public final Dalmelia$Attribute.Builder mergeFrom(Message message) {
        Dalmelia$Attribute.Builder builder;
        if (message instanceof Dalmelia$Attribute) {
           builder = this.mergeFrom((Dalmelia$Attribute)message);
        } else {
           super.mergeFrom(message);
           builder = this;
        }

        return builder;
     }

     public final Dalmelia$Attribute.Builder mergeFrom(Dalmelia$Attribute other) {
        // Merging the shared default instance changes nothing, so it is skipped.
        if (other != Dalmelia$Attribute.getDefaultInstance()) {
           // Only fields marked present in other are copied, and each one replaces this builder's
           // value.
           if (other.hasName()) {
              this.setName(other.getName());
           }

           if (other.hasValue()) {
              this.setValue(other.getValue());
           }

           this.mergeUnknownFields(other.getUnknownFields());
        }

        return this;
     }
  }
}
