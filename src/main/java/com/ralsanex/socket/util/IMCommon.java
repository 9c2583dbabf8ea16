package com.ralsanex.socket.util;

/**
 * Shared IM counters.
 */
public class IMCommon {

    /**
     * Sequence of the messages sent on the socket; IMConversation takes the next one for each new
     * message and the acknowledgement names it back.
     */
    public static int MSGID = 0;
}
