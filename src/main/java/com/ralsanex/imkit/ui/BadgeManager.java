/*
 * Keeps one unread state per key in a static map shared across the process, and lets list adapters
 * register together with their RecyclerView. Every change to a badge asks each registered adapter
 * to redraw. All public methods lock on the class, so refreshAdapters always runs under that lock.
 */
package com.ralsanex.imkit.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息行上的角标状态，按键（消息或会话）保存；角标变化时刷新登记的列表
 */
public class BadgeManager {
    /**
     * Keys are matched with equals and hashCode, so a message or conversation object needs stable
     * values for both.
     */
    private static final Map<Object, UnreadState> badges = new HashMap<>();
    /**
     * Insertion order is kept, so adapters are refreshed in the order they were registered;
     * registering the same adapter again only replaces its RecyclerView.
     */
    private static final Map<RecyclerView.Adapter<?>, RecyclerView> adapters = new LinkedHashMap<>();

    public static synchronized UnreadState getBadge(Object key) {
        return badges.get(key);
    }

    public static synchronized void setBadge(Object key, UnreadState state) {
        badges.put(key, state);
        refreshAdapters();
    }

    public static synchronized void clearBadge(Object key) {
        // Only a key that was actually present causes a redraw; clearing an unknown key costs
        // nothing.
        if (badges.remove(key) != null) {
            refreshAdapters();
        }
    }

    public static synchronized void registerAdapter(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        adapters.put(adapter, recyclerView);
    }

    public static synchronized void unregisterAdapter(RecyclerView.Adapter<?> adapter) {
        adapters.remove(adapter);
    }

    private static void refreshAdapters() {
        for (Map.Entry<RecyclerView.Adapter<?>, RecyclerView> entry : adapters.entrySet()) {
            RecyclerView.Adapter<?> adapter = entry.getKey();
            // post queues the redraw on the RecyclerView's message queue rather than running it
            // inside the lock on the calling thread.
            entry.getValue().post(adapter::notifyDataSetChanged);
        }
    }
}
