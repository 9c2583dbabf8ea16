/*
 * Lazily created singleton that broadcasts one int to each registered IntChangeListener, in the
 * order the listeners were added.
 */
package com.ralsanex.platform.event;

import java.util.ArrayList;
import java.util.List;

public class IntChangeNotifier {

    public interface IntChangeListener {
        void onIntChanged(int info);
    }

    private static IntChangeNotifier instance;

    private List<IntChangeListener> listeners;

    private IntChangeNotifier() {
        listeners = new ArrayList<IntChangeListener>();
    }

    public static IntChangeNotifier getInstance() {
        if (null == instance) {
            instance = new IntChangeNotifier();
        }
        return instance;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice; removeListener takes out one
     * occurrence per call.
     */
    public void addListener(IntChangeListener listener) {
        listeners.add(listener);
    }

    public void notifyChanged(int info) {
        for (IntChangeListener l : listeners) {
            l.onIntChanged(info);
        }
    }

    public void removeListener(IntChangeListener listener) {
        listeners.remove(listener);
    }


}
