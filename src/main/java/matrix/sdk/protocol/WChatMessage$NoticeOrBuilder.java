package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of a notice message, holding a repeated list of unread entries.
 */
public interface WChatMessage$NoticeOrBuilder extends MessageOrBuilder {
  List<WChatMessage$Unread> 
      getUnreadList();
  WChatMessage$Unread getUnread(int index);
  int getUnreadCount();
  List<? extends WChatMessage$UnreadOrBuilder> 
      getUnreadOrBuilderList();
  WChatMessage$UnreadOrBuilder getUnreadOrBuilder(
      int index);
}
