/*
 * Handler for VoiceMessage that does no processing: handle ignores its input, and processRequest
 * passes the same message straight back to the callback as a success.
 */
package com.ralsanex.imkit.message;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.MessageHandler;
import com.ralsanex.imlib.model.Message;

public class VoiceMessageBase extends MessageHandler<VoiceMessage> {
    protected VoiceMessageBase() {
        super(null);


    }

    @Override
    public void handle(Message message, VoiceMessage content) {
    }

    @Override
    public void processRequest(Message message, ResultCallback<Message> callback) {
        // The callback is optional, and with null the call has no effect.
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
