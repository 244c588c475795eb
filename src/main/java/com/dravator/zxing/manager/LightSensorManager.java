/*
 * Listens to the device light sensor and passes readings to one listener, at most one every 150
 * ms. Each accepted reading goes out raw first. It is then sorted against two thresholds: at or
 * below the dark threshold it reports dark, and at or above the bright threshold it reports
 * bright. Readings in between report nothing, which leaves a band with no change. start and stop
 * register and unregister with the SensorManager, while setEnabled only mutes delivery and stays
 * registered.
 */
package com.dravator.zxing.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorManager implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor lightSensor;
    private boolean enabled;
    /**
     * Starts at 0, so the first event after construction always passes the throttle.
     */
    private long lastSampleTime;

    private LightListener listener;

    private static final int SAMPLE_INTERVAL_MS = 150;


    protected static final float DEFAULT_DARK_THRESHOLD = 45.0f;      // SENSOR <= 45 → 黑夜
    protected static final float DEFAULT_BRIGHT_THRESHOLD = 100.0f;   // SENSOR >= 100 → 白天


    private float darkThreshold = DEFAULT_DARK_THRESHOLD;
    private float brightThreshold = DEFAULT_BRIGHT_THRESHOLD;

    public LightSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Is null on devices without a light sensor, and start and stop then do nothing.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void start() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    public void setBrightThreshold(float brightThreshold) {
        this.brightThreshold = brightThreshold;
    }

    public void setDarkThreshold(float darkThreshold) {
        this.darkThreshold = darkThreshold;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(LightListener l) {
        this.listener = l;
    }

    public void stop() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled){
            return ;
        }
        long now = System.currentTimeMillis();
        // Example: with the last sample at 1000 ms, an event at 1100 is dropped (100 < 150) and
        // one at 1160 passes (160 ≥ 150).
        if (now - lastSampleTime < SAMPLE_INTERVAL_MS) {
            return;
        }
        // The timestamp advances even when no listener is set, so the throttle runs independently
        // of the listener.
        lastSampleTime = now;
        if (listener != null) {
            float lux = event.values[0];
            listener.onLightLevel(lux);
            // With the defaults, 30 lux reports dark, 120 reports bright, and 70 reaches only
            // onLightLevel, so light hovering near one edge does not flip the state back and
            // forth.
            if (lux <= darkThreshold) {
                listener.onAmbientChanged(true, lux);
            } else if (lux >= brightThreshold) {
                listener.onAmbientChanged(false, lux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public interface LightListener {
        /**
         * Optional hook, and the default ignores raw readings.
         */
        default void onLightLevel(float lux) {
        }

        /**
         * @param dark true=黑夜(需补光补光), false=白天(需关闭补光)
         */
        void onAmbientChanged(boolean dark, float lux);
    }
}
