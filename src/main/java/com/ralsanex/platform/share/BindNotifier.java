/*
 * Broadcasts bind results to a process-wide list of listeners. Callers register through the single
 * shared instance, and notifyListeners passes a BindType plus an optional BindBean to each
 * listener. All list access and broadcasts lock that instance, so they never interleave.
 */
package com.ralsanex.platform.share;

import com.ralsanex.platform.mine.bean.BindBean;

import java.util.ArrayList;
import java.util.List;

public class BindNotifier {
    private List<BindListener> listeners;
    private static BindNotifier instance = new BindNotifier();

    public enum BindType {
        WEI_BO("2"), WE_CHAT("3"), QQ("1"),CANCLE("-1"),ALREADY_BIND("0");
        public final String type;

        BindType(String type) {
            this.type = type;
        }
    }

    private BindNotifier() {
        listeners = new ArrayList<>();
    }

    public static BindNotifier getInstance() {
        return instance;
    }

    public synchronized void addListener(BindListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(BindListener listener) {
        listeners.remove(listener);
    }

    public interface BindListener {
        public void onBind(BindType type, BindBean bindBean);
    }

    public synchronized void notifyListeners(BindType type, BindBean bindBean) {
        // Iterating a copy lets onBind add or remove listeners without a
        // ConcurrentModificationException; callbacks run on the caller's thread while the lock is
        // held.
        for (BindListener listener : new ArrayList<>(listeners)) {
            listener.onBind(type, bindBean);
        }
    }
}
