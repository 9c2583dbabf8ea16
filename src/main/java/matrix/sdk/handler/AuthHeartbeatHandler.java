package matrix.sdk.handler;

import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.util.ManagerCenter;

/**
 * Code 901: the server wants the session signed in again. The handshake waits for its answer from
 * the reader thread that delivered this packet, so it runs on a thread of its own.
 */
class AuthHeartbeatHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ManagerCenter.getInstance().reAuthWChat();
            }
        }, "matrix-reauth").start();
    }
}
