package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills in Dalmelia's static descriptors once the file descriptor of the packet proto is built:
 * DalmeliaPacket, HttpReq, HttpResp and Attribute, in the order they stand in the proto file.
 * The proto file declares no extensions. The tables are bound to the message classes, so that
 * protobuf-java 3.x can print a packet (ResponseProcessor logs each one it handles).
 */
final class DalmeliaDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Dalmelia.fileDescriptor = root;
        Dalmelia.dalmeliaPacketDescriptor = root.getMessageTypes().get(0);
        Dalmelia.dalmeliaPacketFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.dalmeliaPacketDescriptor,
                new String[] {"Sort", "CallbackId", "Code", "Text", "Uid", "Uri", "Content", "Attache", "HttpReq", "HttpResp"},
                Dalmelia$DalmeliaPacket.class, Dalmelia$DalmeliaPacket.Builder.class);
        Dalmelia.httpReqDescriptor = root.getMessageTypes().get(1);
        Dalmelia.httpReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.httpReqDescriptor,
                new String[] {"Headers"},
                Dalmelia$HttpReq.class, Dalmelia$HttpReq.Builder.class);
        Dalmelia.httpRespDescriptor = root.getMessageTypes().get(2);
        Dalmelia.httpRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.httpRespDescriptor,
                new String[] {"Code", "Headers"},
                Dalmelia$HttpResp.class, Dalmelia$HttpResp.Builder.class);
        Dalmelia.attributeDescriptor = root.getMessageTypes().get(3);
        Dalmelia.attributeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.attributeDescriptor,
                new String[] {"Name", "Value"},
                Dalmelia$Attribute.class, Dalmelia$Attribute.Builder.class);
        return null;
    }
}
