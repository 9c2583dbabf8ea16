package matrix.sdk.handler;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;

import org.json.JSONObject;

/**
 * Sort 274: a notice message (what sendNoticeMessage sends: JSON with from, to, type and content),
 * handed to the client as a notice from its sender.
 */
class SortElevenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        String json = packet.getContent().toStringUtf8();
        if (json.length() == 0) {
            return;
        }
        String from = "";
        try {
            from = new JSONObject(json).optString("from");
        } catch (Exception e) {
            // not JSON: handed on without a sender
        }
        NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.notice, json, from));
    }
}
