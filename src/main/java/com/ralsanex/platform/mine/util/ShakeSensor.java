/*
 * start registers this object as the accelerometer listener. For each reading, onSensorChanged
 * takes the length of the acceleration vector and subtracts standard gravity. It fires the
 * listener when the absolute difference passes the threshold and enough uptime has passed since
 * the last fired shake. stop unregisters the listener; with no sensor service or no accelerometer,
 * start does nothing.
 */
package com.ralsanex.platform.mine.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells its listener when the phone is shaken: the accelerometer's reading, less gravity, passes
 * SHAKE_THRESHOLD (m/s²); one shake at most every MIN_INTERVAL ms. Listens between start and stop.
 */
public class ShakeSensor implements SensorEventListener {

    /** Told of each shake. */
    public interface OnShakeListener {
        void onShake();
    }

    private static final float SHAKE_THRESHOLD = 13f;
    private static final long MIN_INTERVAL = 1500;

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    /**
     * Uptime of the last fired shake; it starts at 0.
     */
    private long lastShake;

    public ShakeSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: a reading of (0, 0, 24) gives |24 − 9.81| ≈ 14.2, above 13, so it counts as a
        // shake; a phone lying still, (0, 0, 9.81), gives about 0.
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = SystemClock.uptimeMillis();
        if (force > SHAKE_THRESHOLD && now - lastShake > MIN_INTERVAL) {
            // Stamped even when no listener is set, so the 1500 ms wait still starts.
            lastShake = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
