package matrix.sdk.handler;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;

/**
 * The answer to the unread query (callback "15", WChatUtil.getUnreadItem): GetItemUnreadResp, each
 * conversation's unread count. The client is told the counts (recvUnreadNum: a map of each conversation's
 * peer, the folder id's last part, to its count, as ChatUtil reads it), and each conversation with unread
 * messages is synced. Read through WChatMessage's descriptor.
 */
class CallbackFifteenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        Descriptors.Descriptor respType = WChatMessage.getDescriptor().getMessageTypes().get(8);
        DynamicMessage resp;
        try {
            resp = DynamicMessage.parseFrom(respType, packet.getContent());
        } catch (InvalidProtocolBufferException e) {
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "bad unread answer: " + e.getMessage(), ""));
            return;
        }
        Descriptors.FieldDescriptor unreadField = respType.findFieldByName("unread");
        HashMap<String, Integer> counts = new HashMap<String, Integer>();
        for (int i = 0; i < resp.getRepeatedFieldCount(unreadField); i++) {
            DynamicMessage unread = (DynamicMessage) resp.getRepeatedField(unreadField, i);
            String folderId = (String) unread.getField(unread.getDescriptorForType().findFieldByName("folderId"));
            int num = (Integer) unread.getField(unread.getDescriptorForType().findFieldByName("num"));
            counts.put(folderId.substring(folderId.lastIndexOf('-') + 1), num);
            if (num > 0) {
                if (!WChatStore.getWChatStore().syncKeys.containsKey(folderId)) {
                    WChatStore.getWChatStore().syncKeys.put(folderId, WChatUtil.TAG_SYNC_KEY);
                }
                WChatUtil.sync(folderId);
            }
        }
        NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.recvUnreadNum, counts, ""));
    }
}
