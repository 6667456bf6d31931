/*
 * Callback contract for sensor readings: implementers receive each new SensorEvent and any
 * accuracy change for a Sensor.
 */
package com.jalnovia.podium.impl;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * <p>
 * Description:监听加速度变化接口
 * </P>
 */
public abstract interface SensorEventListener
{
  public abstract void onSensorChanged(SensorEvent paramSensorEvent);

  public abstract void onAccuracyChanged(Sensor paramSensor, int paramInt);
}
