package com.ralsanex.platform.floatview;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held while the floating player is on screen (the controller's open/close sensor
 * broadcasts turn it on and off). The orientation is given as 6 portrait, 3 landscape turned right, 8 portrait
 * upside down, 1 landscape turned left; 0 until the sensor has reported.
 */
public class SensorHelper {
    private static SensorHelper instance;
    private final OrientationEventListener listener;
    private boolean enabled;
    private int orientation;

    private SensorHelper(Context context) {
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                orientation = toOrientation(degrees);
            }
        };
    }

    public static synchronized SensorHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SensorHelper(context);
        }
        return instance;
    }

    static int toOrientation(int degrees) {
        int quarter = ((degrees + 45) / 90) % 4;
        switch (quarter) {
            case 1:
                return 3;
            case 2:
                return 8;
            case 3:
                return 1;
            default:
                return 6;
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    public int getOrientation() {
        return orientation;
    }
}
