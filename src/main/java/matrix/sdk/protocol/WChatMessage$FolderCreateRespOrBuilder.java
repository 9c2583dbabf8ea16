/*
 * Declares the read accessors shared by the message and its builder: presence checks and string
 * getters for fields 1 and 2, and list, count and indexed access for repeated field 3.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface WChatMessage$FolderCreateRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasFolderId();

  public abstract String getFolderId();

  public abstract boolean hasUserChatWith();

  public abstract String getUserChatWith();

  public abstract List getAnotherUserList();

  public abstract int getAnotherUserCount();

  public abstract String getAnotherUser(int index);
}
