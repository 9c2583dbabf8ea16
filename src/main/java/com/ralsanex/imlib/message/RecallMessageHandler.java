/*
 * Handler for recall messages: handle does nothing, and processRequest passes the message back
 * unchanged to the callback when one is given.
 */
package com.ralsanex.imlib.message;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.MessageHandler;
import com.ralsanex.imlib.model.Message;

public class RecallMessageHandler extends MessageHandler<RecallMessage> {
    protected RecallMessageHandler() {
        super(null);
    }

    @Override
    public void handle(Message message, RecallMessage content) {
    }

    @Override
    public void processRequest(Message message, ResultCallback<Message> callback) {
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
