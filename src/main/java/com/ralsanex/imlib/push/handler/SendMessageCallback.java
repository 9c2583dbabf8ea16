/*
 * A MessageHandler for any content type that does no work of its own. processRequest hands the
 * message straight back through onSuccess, and handle ignores what it receives.
 */
package com.ralsanex.imlib.push.handler;

import android.content.Context;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.MessageHandler;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

public class SendMessageCallback extends MessageHandler<MessageContent> {

    public SendMessageCallback (Context context) {
        super(context);
    }

    @Override
    public void processRequest(Message message, ResultCallback<Message> callback) {
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    @Override
    public void handle(Message message, MessageContent buffer) {
    }
}
