package com.ralsanex.platform.floatview;

import android.content.Context;

/**
 * The full-screen player's view of the device orientation: LJVideoActivity registers it while in front and sets it
 * active once its opening has settled; until then, and after unregister, it keeps the orientation it last read.
 */
public class FloatStateHelper {
    private static FloatStateHelper instance;
    private final SensorHelper sensor;
    private boolean active;
    private int orientation;

    private FloatStateHelper(Context context) {
        sensor = SensorHelper.getInstance(context);
    }

    public static synchronized FloatStateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FloatStateHelper(context);
        }
        return instance;
    }

    public void register() {
        sensor.setEnabled(true);
        orientation = sensor.getOrientation();
    }

    public void unregister() {
        active = false;
        orientation = sensor.getOrientation();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getOrientation() {
        if (active) {
            orientation = sensor.getOrientation();
        }
        return orientation;
    }
}
