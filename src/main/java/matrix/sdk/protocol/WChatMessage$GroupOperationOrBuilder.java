/*
 * Read-only view of the group operation fields, shared by the built message and its Builder so
 * code can read either one the same way.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface WChatMessage$GroupOperationOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasGroupId();

  public abstract String getGroupId();

  public abstract boolean hasType();

  public abstract ByteString getType();

  public abstract boolean hasUsername();

  public abstract String getUsername();

  public abstract boolean hasExtend();

  public abstract String getExtend();
}
