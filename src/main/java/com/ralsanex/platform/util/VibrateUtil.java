/*
 * Vibrates for 300 milliseconds when the device has a vibrator, and otherwise does nothing.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration, to answer a shake.
 */
public class VibrateUtil {

    private VibrateUtil() {
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(300);
        }
    }
}
