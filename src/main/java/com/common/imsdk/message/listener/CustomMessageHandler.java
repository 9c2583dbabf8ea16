/*
 * One shared instance fans each message out to every registered listener. A copy-on-write list
 * lets listeners register or unregister even while a message is being delivered.
 */
package com.common.imsdk.message.listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the custom (signalling) messages MessageReceiver takes from IM to the registered
 * listeners, with the sender's id.
 */
public class CustomMessageHandler {

    public interface CustomMessageListener {
        void onCustomMessage(String msg, String from);
    }

    private static final CustomMessageHandler INSTANCE = new CustomMessageHandler();

    private final CopyOnWriteArrayList<CustomMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static CustomMessageHandler getInstance() {
        return INSTANCE;
    }

    public void registerListener(CustomMessageListener listener) {
        // Duplicates are ignored, so each listener gets a message only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CustomMessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void handleMessage(String msg, String from) {
        // The loop walks a snapshot, so a listener added during delivery first hears the next
        // message.
        for (CustomMessageListener listener : listeners) {
            try {
                listener.onCustomMessage(msg, from);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
