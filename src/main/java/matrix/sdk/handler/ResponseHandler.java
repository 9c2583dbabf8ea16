package matrix.sdk.handler;

import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;

/** Takes one kind of packet from the long link (ResponseProcessor picks it by callback id or sort). */
interface ResponseHandler {
    void handle(Dalmelia$DalmeliaPacket packet);
}
