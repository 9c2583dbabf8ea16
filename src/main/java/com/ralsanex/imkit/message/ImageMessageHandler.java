/*
 * Handler for ImageMessage whose handle does nothing and whose requests are handed back unchanged.
 */
package com.ralsanex.imkit.message;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.data.MessageHandler;
import com.ralsanex.imlib.model.Message;

public class ImageMessageHandler extends MessageHandler<ImageMessage> {

    protected ImageMessageHandler() {
        super(null);
    }

    @Override
    public void handle(Message message, ImageMessage content) {
    }

    @Override
    public void processRequest(Message message, ResultCallback<Message> callback) {
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
