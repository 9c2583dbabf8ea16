package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class Dalmelia {
  private Dalmelia() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.FileDescriptor fileDescriptor;
  static Descriptors.Descriptor dalmeliaPacketDescriptor;
  static GeneratedMessage.FieldAccessorTable dalmeliaPacketFieldAccessorTable;
  static Descriptors.Descriptor httpReqDescriptor;
  static GeneratedMessage.FieldAccessorTable httpReqFieldAccessorTable;
  static Descriptors.Descriptor httpRespDescriptor;
  static GeneratedMessage.FieldAccessorTable httpRespFieldAccessorTable;
  static Descriptors.Descriptor attributeDescriptor;
  static GeneratedMessage.FieldAccessorTable attributeFieldAccessorTable;

  // Builds the descriptor of dalmelia.proto; the assigner fills in the static descriptor fields above.
  static {
     final String descriptorData = "\n\u000bweimi.proto\u0012\u0013matrix.sdk.protocol\"\u00e7\u0001\n\u000bWeimiPac" + "ket\u0012\f\n\u0004sort\u0018\u0001 \u0002(\u0005\u0012\u0012\n\ncallbackId\u0018\u0002 \u0001(\t" + "\u0012\f\n\u0004code\u0018\u0003 \u0001(\u0005\u0012\f\n\u0004text\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003uid\u0018" + "\u001c \u0001(\t\u0012\u000b\n\u0003uri\u0018\u001d \u0001(\f\u0012\u000f\n\u0007content\u0018\u001e \u0001(\f" + "\u0012\u000f\n\u0007attache\u0018\u001f \u0001(\f\u0012-\n\u0007httpReq\u0018< \u0001(\u000b2\u001c.m" + "atrix.sdk.protocol.HttpReq\u0012/\n\bhttpResp\u0018= \u0001(\u000b2\u001d." + "matrix.sdk.protocol.HttpResp\":\n\u0007HttpReq\u0012/\n\u0007head" + "ers\u0018\n \u0003(\u000b2\u001e.matrix.sdk.protocol.Attribute\"I\n\bHttpResp\u0012\f" + "\n\u0004code\u0018\u0001 \u0001(\u0005\u0012/\n\u0007headers\u0018\n \u0003(\u000b2\u001e.matrix.sdk" + ".protocol.Attribute\"(\n\tAttribute\u0012\f\n\u0004name\u0018\u0001 \u0001(\f" + "\u0012\r\n\u0005value\u0018\u0005 \u0001(\f";
     Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DalmeliaDescriptorAssigner();
     String[] descriptorParts = new String[]{descriptorData};
     Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorParts, new Descriptors.FileDescriptor[0], assigner);
  }
}
