package matrix.sdk.handler;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.util.HeartBeat;
import matrix.sdk.util.ManagerCenter;

/** Codes 902/903: the session has lapsed; it stops, and the client is told (authLapse). */
class AuthLapseHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        ManagerCenter.getInstance().setAuthed(false);
        HeartBeat.stopTimer();
        NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.authLapse, packet.getText(), ""));
    }
}
