package matrix.sdk.handler;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;

/**
 * A push on the chat channel (sort 257, no callback id): a Notice listing the conversations with
 * unread messages (Unread: folder id, count). Each such conversation is synced, which fetches the
 * messages. The SDK has no Notice class: the packet is read through WChatMessage's descriptor.
 */
class ChatMessageHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        Descriptors.Descriptor noticeType = WChatMessage.getDescriptor().getMessageTypes().get(6);
        DynamicMessage notice;
        try {
            notice = DynamicMessage.parseFrom(noticeType, packet.getContent());
        } catch (InvalidProtocolBufferException e) {
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "bad notice: " + e.getMessage(), ""));
            return;
        }
        Descriptors.FieldDescriptor unreadField = noticeType.findFieldByName("unread");
        for (int i = 0; i < notice.getRepeatedFieldCount(unreadField); i++) {
            DynamicMessage unread = (DynamicMessage) notice.getRepeatedField(unreadField, i);
            String folderId = (String) unread.getField(unread.getDescriptorForType().findFieldByName("folderId"));
            int num = (Integer) unread.getField(unread.getDescriptorForType().findFieldByName("num"));
            if (num > 0) {
                if (!WChatStore.getWChatStore().syncKeys.containsKey(folderId)) {
                    WChatStore.getWChatStore().syncKeys.put(folderId, WChatUtil.TAG_SYNC_KEY);
                }
                WChatUtil.sync(folderId);
            }
        }
    }
}
