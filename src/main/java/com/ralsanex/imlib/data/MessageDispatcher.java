/*
 * Routes messages to handlers keyed by the type string from each content class's MessageType
 * annotation. registerMessageType reads the annotation and builds the named handler class with a
 * Context. It records that handler together with the content class's byte-array constructor.
 * dispatchMessage and dispatchRequest read the annotation from message.getContent() and look the
 * handler up by it. A type with no registered handler gets a new SendMessageCallback on each
 * lookup. Subclasses supply text rendering and content creation.
 */
package com.ralsanex.imlib.data;

import android.content.Context;
import android.text.Spannable;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.push.handler.SendMessageCallback;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public abstract class MessageDispatcher {
    private HashMap<String, MessageHandler> handlers = new HashMap<>();
    private HashMap<String, Constructor<? extends MessageContent>> contentConstructors = new HashMap<>();
    private Context context;

    public MessageDispatcher(Context context) {
        this.context = context;
    }

    /**
     * An unregistered type gets a fresh SendMessageCallback on every call, built with the
     * dispatcher's own context rather than a registration context.
     */
    private MessageHandler findHandler(String type) {
        MessageHandler messageHandler = handlers.get(type);
        if (messageHandler == null) {
            messageHandler = new SendMessageCallback(context);
        }
        return messageHandler;
    }

    public void dispatchMessage(Message message, MessageContent content) {
        // The key comes from message.getContent(), not from the content parameter; a content class
        // without MessageType makes both dispatch methods do nothing.
        MessageType messageType = message.getContent().getClass().getAnnotation(MessageType.class);
        if (messageType != null) {
            MessageHandler messageHandler = findHandler(messageType.value());
            if (messageHandler != null) {
                // Handlers are stored raw, so content reaches the handler unchecked against its
                // generic type; a mismatch surfaces as a ClassCastException when the handler's
                // typed method is entered.
                messageHandler.handle(message, content);
            }
        }
    }

    public void dispatchRequest(Message message, ResultCallback<Message> callback) {
        MessageType messageType = message.getContent().getClass().getAnnotation(MessageType.class);
        if (messageType != null) {
            MessageHandler messageHandler = findHandler(messageType.value());
            if (messageHandler != null) {
                messageHandler.processRequest(message, callback);
            }
        }
    }

    public void registerMessageType(Context context, Class<? extends MessageContent> messageContent) {
        try {
            // Classes without MessageType are skipped silently.
            MessageType messageType = messageContent.getAnnotation(MessageType.class);
            if (messageType != null) {
                String type = messageType.value();
                // The content class must declare a constructor taking byte[], found whatever its
                // visibility; the handler class below needs a public constructor taking Context.
                Constructor<? extends MessageContent> contentConstructor = messageContent.getDeclaredConstructor(byte[].class);
                MessageHandler messageHandler = (MessageHandler) messageType.messageHandler()
                        .getConstructor(Context.class).newInstance(context);
                // Both lookups finish before either map changes, so a failed registration leaves
                // both maps untouched; registering the same type again replaces its handler and
                // constructor.
                handlers.put(type, messageHandler);
                contentConstructors.put(type, contentConstructor);
            }

        } catch (Throwable e) {
            // Any failure, including one thrown by the handler constructor, is only logged at
            // debug level and then swallowed.
            ImLog.debug("registerMessageType", e.getMessage());
        }
    }

    public abstract Spannable toSpannable(MessageContent content);
    public abstract MessageContent createContent(String type, String content);
}
