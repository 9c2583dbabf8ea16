package com.ralsanex.platform.floatview;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating player's listeners: its widgets register here through FloatViewManager and are told when the
 * window changes between float and full screen, when the play state changes and when the control bar shows.
 */
public class FloatViewCallbacks {

    public interface FloatTypeListener {
        void onFloatTypeChanged(FloatViewController.FloatType type);
    }

    public interface PlayStateListener {
        void onPlayStateChanged();
    }

    public interface ControlBarListener {
        void onControllerShow();
    }

    private final List<FloatTypeListener> floatTypeListeners = new ArrayList<>();
    private final List<PlayStateListener> playStateListeners = new ArrayList<>();
    private final List<ControlBarListener> controlBarListeners = new ArrayList<>();
    private boolean controllerShown;

    void add(FloatTypeListener listener) {
        if (!floatTypeListeners.contains(listener)) floatTypeListeners.add(listener);
    }

    void remove(FloatTypeListener listener) {
        floatTypeListeners.remove(listener);
    }

    void add(PlayStateListener listener) {
        if (!playStateListeners.contains(listener)) playStateListeners.add(listener);
    }

    void add(ControlBarListener listener) {
        if (!controlBarListeners.contains(listener)) controlBarListeners.add(listener);
    }

    void remove(ControlBarListener listener) {
        controlBarListeners.remove(listener);
    }

    void notifyFloatTypeChanged(FloatViewController.FloatType type) {
        for (FloatTypeListener listener : new ArrayList<>(floatTypeListeners)) {
            listener.onFloatTypeChanged(type);
        }
    }

    /** asks the control bars to show themselves (on return to full screen), once each, while hidden */
    void showControllers() {
        if (controllerShown) return;
        for (ControlBarListener listener : new ArrayList<>(controlBarListeners)) {
            listener.onControllerShow();
        }
    }

    public void onControllerShown() {
        controllerShown = true;
    }

    public void onControllerHidden() {
        controllerShown = false;
    }
}
