package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for Attribute. Bit 1 of bitField marks name as set and bit 2 marks value, mirroring the
 * message's presence bits.
 */
public final class Dalmelia$Attribute$Builder extends GeneratedMessage.Builder<Dalmelia$Attribute$Builder> implements Dalmelia$AttributeOrBuilder {
   private int bitField;
   private ByteString name;
   private ByteString value;

   /**
    * Both fields start as ByteString.EMPTY, so getters never return null even when nothing has
    * been set.
    */
   Dalmelia$Attribute$Builder() {
      this.name = ByteString.EMPTY;
      this.value = ByteString.EMPTY;
      boolean useFieldBuilders = Dalmelia$Attribute.alwaysUseFieldBuilders;
   }

   private Dalmelia$Attribute$Builder(GeneratedMessage.BuilderParent parent) {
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
   public final Dalmelia$Attribute$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
   public final Dalmelia$Attribute$Builder setName(ByteString name) {
      if (name != null) {
         this.bitField |= 1;
         this.name = name;
         this.onChanged();
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   public final Dalmelia$Attribute$Builder clearName() {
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

   public final Dalmelia$Attribute$Builder setValue(ByteString value) {
      if (value != null) {
         this.bitField |= 2;
         this.value = value;
         this.onChanged();
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   public final Dalmelia$Attribute$Builder clearValue() {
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
   Dalmelia$Attribute$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
      this(parent);
   }

   @Override
   public final Dalmelia$Attribute$Builder clear() {
      super.clear();
      this.name = ByteString.EMPTY;
      this.bitField &= -2;
      this.value = ByteString.EMPTY;
      this.bitField &= -3;
      return this;
   }

   @Override
   public final Dalmelia$Attribute$Builder clone() {
      // Copies through a partial build, so the clone keeps presence bits and unknown fields.
      return (new Dalmelia$Attribute$Builder()).mergeFrom(this.buildPartial());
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
   public final Dalmelia$Attribute$Builder mergeFrom(Message message) {
      Dalmelia$Attribute$Builder builder;
      if (message instanceof Dalmelia$Attribute) {
         builder = this.mergeFrom((Dalmelia$Attribute)message);
      } else {
         super.mergeFrom(message);
         builder = this;
      }

      return builder;
   }

   public final Dalmelia$Attribute$Builder mergeFrom(Dalmelia$Attribute other) {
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
