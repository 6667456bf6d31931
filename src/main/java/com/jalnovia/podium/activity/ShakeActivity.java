/*
 * Counts shakes from the accelerometer. Readings are taken at most every 70 ms, and the change
 * from the previous reading becomes a speed figure; 1200 or more triggers onShake. Listening runs
 * only between onResume and onPause.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.podium.utils.VibratorHelper;

/**
 * 摇一摇演示：摇动手机时震动并计数
 */
public class ShakeActivity extends BaseTitleActivity implements SensorEventListener {
    // 两次检测之间的最小时间间隔(毫秒)
    private static final int UPTATE_INTERVAL_TIME = 70;
    // 加速度的最小阀值
    private static final int SPEED_SHRESHOLD = 1200;
    private SensorManager sensorManager;
    private TextView tvShakeCount;
    /**
     * These start at zero, so the first reading compares against the origin over a huge interval
     * and its speed comes out near zero.
     */
    private long lastUpdateTime;
    private float lastX, lastY, lastZ;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_demo);
        setTitle("摇一摇");
        tvShakeCount = (TextView) findViewById(R.id.tv_shake_count);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Readings under 70 ms after the last accepted one are dropped without updating the stored
        // values.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Length of the change vector over elapsed milliseconds, times 10000. A change of (3, 4,
        // 0) over 100 ms gives 5 / 100 * 10000 = 500, below the threshold; a length of 9 over 70
        // ms gives about 1286 and counts.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD) {
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * e.g. after the third shake the text reads "已摇3次".
     */
    public void onShake() {
        VibratorHelper.Vibrate(this, 300);
        count++;
        tvShakeCount.setText("已摇" + count + "次");
    }
}
