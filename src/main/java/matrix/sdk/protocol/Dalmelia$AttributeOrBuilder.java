/*
 * Read access shared by the message and its Builder: presence checks and byte values for name and
 * value.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Dalmelia$AttributeOrBuilder extends MessageOrBuilder {
   boolean hasName();

   ByteString getName();

   boolean hasValue();

   ByteString getValue();
}
