/*
 * Process-wide registry that forwards a pair of strings to each registered StringListener, in the
 * order the listeners were added. The single instance lives in InstanceHolder, so it is created on
 * the first getInstance call.
 */
package com.ralsanex.platform.event;

import java.util.ArrayList;
import java.util.List;

public class ChangeNotifier {

    public interface StringListener {
        void onChanged(String city, String englishCity);
    }

    public static ChangeNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private List<StringListener> listeners;

    private ChangeNotifier() {
        listeners = new ArrayList<StringListener>();
    }

    /**
     * Null is ignored; the same listener added twice is called twice per notification.
     */
    public void addListener(StringListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void notifyChanged(String info, String englishCity) {
        for (StringListener l : listeners) {
            if (null == l) {
                continue;
            }
            l.onChanged(info, englishCity);
        }
    }

    /**
     * Removes one occurrence only, so a listener added twice stays registered once.
     */
    public void removeListener(StringListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private static class InstanceHolder {
        public static final ChangeNotifier INSTANCE = new ChangeNotifier();
    }

}
