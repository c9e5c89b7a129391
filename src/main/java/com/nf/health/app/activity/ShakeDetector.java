/*
 * Detects shakes from the accelerometer and calls a ShakeListener. The constructor registers for
 * sensor events immediately, so setShakeListener must be called before events arrive, and
 * unregisterListener should be called when done. Each event at least SHAKE_INTERVAL ms after the
 * last sampled one is compared with the stored previous reading. A large enough change per unit
 * time fires onShake.
 */
package com.nf.health.app.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeListener shakeListener;

    private Context context;

    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    /**
     * Threshold for the scaled speed computed in onSensorChanged.
     */
    private static final int SHAKE_THRESHOLD = 2000;
    /**
     * Minimum number of milliseconds between sampled readings; events arriving sooner are ignored
     * entirely.
     */
    private static final int SHAKE_INTERVAL = 70;

    public interface ShakeListener {

        public void onShake();
    }

    public ShakeDetector(Context context) {
        this.context = context;
        registerListener();
    }

    public void registerListener() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        // Either the service or the sensor may be absent. In that case no listener is registered
        // and no shake is ever reported.
        if (sensorManager != null) {
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (accelerometer != null) {
            // SENSOR_DELAY_GAME delivers events often; the interval check thins them to at most
            // one sample per 70 ms.
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterListener() {
        sensorManager.unregisterListener(this);
    }

    public void setShakeListener(ShakeListener listener) {

        shakeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTime starts at 0, so the first event passes the check. Its huge diffTime keeps the
        // computed speed near zero, even though the previous reading is all zeros.
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - lastTime;
        if (diffTime >= SHAKE_INTERVAL) {
            lastTime = curTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;

            // Speed is the change in acceleration divided by elapsed ms, scaled by 10000. For
            // example, a change of 15 over 70 ms gives about 2143, which exceeds the 2000
            // threshold.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                    * deltaZ)
                    / diffTime * 10000;
            if (speed >= SHAKE_THRESHOLD) {

                // Fires on every qualifying sample, so a long shake can report several times.
                shakeListener.onShake();
            }
        }
    }
}
