package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills in Dalmelia's static descriptors once the file descriptor of the packet proto is built:
 * DalmeliaPacket, HttpReq, HttpResp and Attribute, in the order they stand in the proto file.
 * The proto file declares no extensions. The tables name the fields only (see DescriptorAssigner).
 */
final class DalmeliaDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Dalmelia.fileDescriptor = root;
        Dalmelia.dalmeliaPacketDescriptor = root.getMessageTypes().get(0);
        Dalmelia.dalmeliaPacketFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.dalmeliaPacketDescriptor,
                new String[] {"Sort", "CallbackId", "Code", "Text", "Uid", "Uri", "Content", "Attache", "HttpReq", "HttpResp"});
        Dalmelia.httpReqDescriptor = root.getMessageTypes().get(1);
        Dalmelia.httpReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.httpReqDescriptor,
                new String[] {"Headers"});
        Dalmelia.httpRespDescriptor = root.getMessageTypes().get(2);
        Dalmelia.httpRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.httpRespDescriptor,
                new String[] {"Code", "Headers"});
        Dalmelia.attributeDescriptor = root.getMessageTypes().get(3);
        Dalmelia.attributeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                Dalmelia.attributeDescriptor,
                new String[] {"Name", "Value"});
        return null;
    }
}
