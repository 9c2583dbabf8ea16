package matrix.sdk.handler;

import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

/** The answer to a heartbeat (callback "1"): the link is alive, so the reconnect count starts over. */
class AuthResponseHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        WChatStore.getWChatStore().timeoutList.remove("1");
        ManagerCenter.getInstance().reSetRetryCon();
    }
}
