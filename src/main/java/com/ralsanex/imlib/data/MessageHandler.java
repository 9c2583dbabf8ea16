/*
 * Base for per-type message handlers: handle takes a message with its typed content, and
 * processRequest deals with a message and answers through the callback. Subclasses named in
 * MessageType need a public constructor taking Context.
 */
package com.ralsanex.imlib.data;

import android.content.Context;

import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

public abstract class MessageHandler<T extends MessageContent> {
    private Context context;


    public MessageHandler(Context context) {
        this.context = context;
    }

    public abstract void handle(Message message, T content);

    public abstract void processRequest(Message message, final ResultCallback<Message> callback);
}
