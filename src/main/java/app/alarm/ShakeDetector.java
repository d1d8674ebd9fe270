/*
 * Counts phone shakes from the default accelerometer and reports each counted shake with its
 * running total. The constructor looks up the sensor service and the accelerometer, creating the
 * listener only when both exist. start registers the listener and stop unregisters it, and both do
 * nothing when isAvailable is false.
 */
package app.alarm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector {
    public final SensorManager sensorManager;
    public Sensor accelerometer;
    public AccelerometerListener listener;

    public ShakeDetector(Context context, OnShakeListener onShakeListener) {
        sensorManager = context.getSystemService(SensorManager.class);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                listener = new AccelerometerListener(onShakeListener);
            }
        }
    }

    public boolean isAvailable() {
        return sensorManager != null && accelerometer != null;
    }

    public void start() {
        if (isAvailable()) {
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (isAvailable()) {
            sensorManager.unregisterListener(listener);
        }
    }

    public static class AccelerometerListener implements SensorEventListener {
        /**
         * Shakes are measured in multiples of gravity: a device at rest reads about 1, so only a
         * jolt above 2.7 counts.
         */
        private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
        private static final int SHAKE_SLOP_TIME_MS = 500;
        private static final int SHAKE_COUNT_INTERVAL_MS = 3000;
        public final OnShakeListener callback;
        public long lastShakeTime;
        public int shakeCount;

        public AccelerometerListener(OnShakeListener onShakeListener) {
            callback = onShakeListener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (callback == null) return;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;
            float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                final long now = System.currentTimeMillis();
                // Readings within 500 ms of the last counted shake are ignored, so one shake
                // motion that spans several sensor events counts once.
                if (lastShakeTime + SHAKE_SLOP_TIME_MS > now) {
                    return;
                }
                // A gap of more than 3000 ms starts a new series. lastShakeTime begins at 0, so
                // the first shake always resets the count and reports 1. For example, shakes at 0,
                // 300, 800 and 4000 ms report 1, nothing, 2, and then 1 again.
                if (lastShakeTime + SHAKE_COUNT_INTERVAL_MS < now) {
                    shakeCount = 0;
                }
                lastShakeTime = now;
                shakeCount++;
                callback.onShake(shakeCount);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface OnShakeListener {
        void onShake(int count);
    }
}
