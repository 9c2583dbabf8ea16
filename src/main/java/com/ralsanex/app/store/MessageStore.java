package com.ralsanex.app.store;

import android.content.Context;

import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.chat.util.ConversationUtils;

/**
 * The chat service's (MessengerService) store of received messages: opened with the application's
 * context when the service starts, it keeps each message in the chat tables of ConversationUtils,
 * in place of one with the same id.
 */
public class MessageStore {

    private static MessageStore instance;
    private final Context context;

    private MessageStore(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MessageStore(context.getApplicationContext());
        }
    }

    public static MessageStore getInstance() {
        return instance;
    }

    public void save(MessageEntity message) {
        // the first lookup opens the tables with this context
        ConversationUtils.getMessage(context, message.getIdentifier());
        ConversationUtils.insertMessage(message);
    }
}
