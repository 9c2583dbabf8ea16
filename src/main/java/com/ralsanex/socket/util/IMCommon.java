package com.ralsanex.socket.util;

import android.content.Context;

/**
 * Shared IM counters.
 */
public class IMCommon {

    /**
     * Sequence of the messages sent on the socket; IMConversation takes the next one for each new
     * message and the acknowledgement names it back.
     */
    public static int MSGID = 0;

    /**
     * The application's label, the title of the message notifications.
     */
    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
