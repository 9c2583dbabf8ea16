package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the message and its Builder, so callers can take either.
 */
public interface IMUser$UserDetachNtfDataOrBuilder extends MessageLiteOrBuilder {
    String getReceiver();

    ByteString getReceiverBytes();

    IMPacket$RECEPTION getReception();

    int getReceptionValue();

    long getVersion();
}
