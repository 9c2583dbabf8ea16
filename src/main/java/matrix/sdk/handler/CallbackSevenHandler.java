package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.SyncKey;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$SyncResp;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;

/**
 * The answer to a conversation's sync (callback "7"): the conversation's next key is kept; each
 * message the server took from the client (clientChanges) is reported sent (sendback, under the
 * caller's message id); each new message (serverChanges) is decoded and handed to the client.
 * While an answer brings new messages and a next key, the conversation is synced again from it.
 */
class CallbackSevenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        WChatMessage$SyncResp resp;
        try {
            resp = WChatMessage$SyncResp.parseFrom(packet.getContent());
        } catch (InvalidProtocolBufferException e) {
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "bad sync answer: " + e.getMessage(), ""));
            return;
        }
        WChatStore store = WChatStore.getWChatStore();
        String folderId = resp.getFolderId();
        if (!SyncKey.isEmpty(resp.getNextKey())) {
            store.syncKeys.put(folderId, resp.getNextKey());
        }
        for (WChatMessage$Meta meta : resp.getClientChangesList()) {
            String msgId = store.getMsgId(meta.getId());
            store.timeoutList.remove(meta.getId());
            store.timeoutList.remove(msgId);
            SendBackMessage back = new SendBackMessage(msgId, meta.getId(), (long) meta.getTime() * 1000);
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.sendback, back, msgId));
        }
        for (WChatMessage$Meta meta : resp.getServerChangesList()) {
            DalmeliaNotice notice = SyncDecoder.process(folderId, meta);
            if (notice != null) {
                NotifyCenter.clientNotifyChannel.add(notice);
            }
        }
        if (!SyncKey.isEmpty(resp.getNextKey()) && resp.getServerChangesCount() > 0) {
            WChatUtil.sync(folderId);
        }
    }
}
