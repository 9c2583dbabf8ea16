package com.ralsanex.platform.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes follow-state changes ("关注楼盘" with the new status) from the screen where they happen to the
 * views that show them (the house detail's bottom bar, the home lists).
 */
public class AttentionManager {

    private static final AttentionManager INSTANCE = new AttentionManager();

    private final List<AttentionChangeListener> listeners = new ArrayList<>();

    public static AttentionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AttentionChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AttentionChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered listener that the value under key changed. */
    public void update(String key, String value) {
        for (AttentionChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(key, value);
        }
    }

    public interface AttentionChangeListener {
        void onChange(String key, String value);
    }
}
