package matrix.sdk.handler;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.util.WChatStore;

/**
 * Sorts 321 and 388: the answer to a request to one of the server's interfaces
 * (BasicImpl.sendCommRequest), under the request's id; its content goes to the client (weibo).
 */
class SortNineteenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        String msgId = packet.getCallbackId();
        WChatStore.getWChatStore().timeoutList.remove(msgId);
        NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.weibo, packet.getContent().toStringUtf8(), msgId));
    }
}
