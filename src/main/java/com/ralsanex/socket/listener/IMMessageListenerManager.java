/*
 * Lazily created singleton that keeps an ordered list of registered IMMessageListenerManager
 * objects; addListener appends, so the same object can appear twice, and removeListener drops only
 * the first equal entry.
 */
package com.ralsanex.socket.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageListenerManager
 */

public class IMMessageListenerManager {
    private static IMMessageListenerManager instance;

    private List<IMMessageListenerManager> list = new ArrayList<>();

    public static IMMessageListenerManager getInstance() {
        if (instance == null) {
            instance = new IMMessageListenerManager();
        }
        return instance;
    }

    public void addListener(IMMessageListenerManager listener) {
        list.add(listener);
    }

    public void removeListener(IMMessageListenerManager listener) {
        list.remove(listener);
    }


}
