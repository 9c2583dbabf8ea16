/*
 * Read accessors shared by the message and its Builder: field 1's presence and value, and the
 * field 2 list.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WChatMessage$FolderCreateReqOrBuilder extends MessageOrBuilder {
   String getAnotherUser(int index);

   int getAnotherUserCount();

   List getAnotherUserList();

   String getUserChatWith();

   boolean hasUserChatWith();
}
