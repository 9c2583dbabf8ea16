/*
 * A read-only view of id and key with presence checks, shared by the message and its Builder.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

public abstract interface WChatMessage$FolderSyncReqOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasId();
  
  public abstract String getId();
  
  public abstract boolean hasKey();
  
  public abstract String getKey();
}
