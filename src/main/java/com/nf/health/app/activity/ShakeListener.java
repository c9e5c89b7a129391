/*
 * Detects shakes by comparing each sensor sample with the previous one and calling
 * OnShakeListener.onShake when the change is fast enough. A sample that comes less than 70 ms
 * after the last one kept is dropped.
 */
package com.nf.health.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeListener implements
		SensorEventListener {

	private float lastX ;
	private float lastY ;
	private float lastZ ;
	private long lastTime ;
	private OnShakeListener listener;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long spendedTime = currentTime - lastTime;
		if(spendedTime < 70){
			return;
		}
		lastTime = currentTime;
		float x = event.values[0]; 
		float y = event.values[1];  
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// The size of the change is divided by the elapsed milliseconds and scaled by 10000. A
		// change of 14 over 70 ms gives 2000, which triggers.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / spendedTime * 10000;
		if(speed >= 2000 && listener != null) {
			listener.onShake();
		}
	}

	public interface OnShakeListener {
	  void onShake();
	}
}
