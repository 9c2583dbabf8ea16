package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage$DataSlice;
import matrix.sdk.protocol.WChatMessage$FileData;

/**
 * The answer to a file slice sent (callback "16"): the server names the file and the slice it took.
 * The client is told the slice (sendfile, under the file id), and the file is finished
 * (sendfinished) with its last slice.
 */
class CallbackSixteenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        WChatMessage$FileData data;
        try {
            data = WChatMessage$FileData.parseFrom(packet.getContent());
        } catch (InvalidProtocolBufferException e) {
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "bad file answer: " + e.getMessage(), ""));
            return;
        }
        for (int i = 0; i < data.getSliceCount(); i++) {
            WChatMessage$DataSlice slice = data.getSlice(i);
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.sendfile, slice.getIndex(), data.getId(), data.getId()));
            if (slice.getIndex() == slice.getLimit()) {
                NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.sendfinished, data.getId(), data.getId(), data.getId()));
            }
        }
    }
}
