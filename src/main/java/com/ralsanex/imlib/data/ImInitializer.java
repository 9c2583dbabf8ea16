package com.ralsanex.imlib.data;

import android.content.Context;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.message.RecallMessage;
import com.ralsanex.imlib.message.SilenceMessage;

/**
 * Registers the SDK's own message types (recall notice, silence notice) with the client's message
 * service once the client is set up.
 */
public class ImInitializer {

    private static final ImInitializer INSTANCE = new ImInitializer();

    private boolean initialized;

    public static ImInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        IMClient client = IMClient.getInstance();
        if (initialized || client == null || client.getMessageService() == null) {
            return;
        }
        client.getMessageService().registerMessageType(context, RecallMessage.class);
        client.getMessageService().registerMessageType(context, SilenceMessage.class);
        initialized = true;
    }
}
