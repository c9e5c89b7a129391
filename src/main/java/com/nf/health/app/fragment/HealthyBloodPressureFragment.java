/*
 * Lets the user shake the phone to start a Bluetooth LE scan for a blood-pressure device, then
 * talks to that device over GATT. onActivityCreated inflates the layout. When LE hardware and an
 * adapter exist, it also creates the scan callback, binds BluetoothLeService and may switch
 * Bluetooth on. onResume and onPause attach and detach the accelerometer listener and the
 * broadcast receiver. A strong shake vibrates, animates the background and restarts a scan, which
 * stopScanTask ends after ten seconds. handleServices enables notification on one characteristic
 * and writes a fixed command to another, and then shaking is turned off. onDestroy cancels pending
 * tasks, stops scanning and undoes what setup switched on.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.service.BluetoothLeService;
import com.nf.health.app.util.Logger;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

@SuppressLint({ "InlinedApi", "NewApi" })
@TargetApi(14)
public class HealthyBloodPressureFragment extends IBaseFragment implements SensorEventListener {
	
	protected static final String tag = HealthyBloodPressureFragment.class.getSimpleName();

	// Scan window in milliseconds (10 * 1000 = 10 s); setScanning(true) schedules stopScanTask
	// this long after each start.
	private static final long scanTimeout = 10 * 1000;
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	// Cleared once the command is written in handleServices, after which shakes no longer start
	// scans.
	boolean shakeEnabled = true;
	private BluetoothAdapter.LeScanCallback scanCallback;
	private ImageView shakeBg;
	TextView titleText;
	private RelativeLayout shakeLayout;
	private ScrollView scrollView;
	private ServiceConnection serviceConnection;
	BluetoothLeService bleService;
	// Created with the fragment and final, so the null check in onPause always passes.
	private final BroadcastReceiver stateReceiver = new BloodPressureGattReceiver(this);
	private BluetoothAdapter bluetoothAdapter;
	// True only when this fragment switched Bluetooth on itself; onDestroy reads it so Bluetooth
	// is switched off again only in that case.
	private boolean enabledBluetooth = false;
	String resultText;
	Handler handler = new Handler();
	private Runnable timeoutTask;
	// Posted by setScanning(true) so that a scan ends on its own after scanTimeout.
	private final Runnable stopScanTask = new Runnable() {
		@Override
		public void run() {
			setScanning(false);
		}
	};
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_blood_pressure_auto_input);
		initViews();
		// Setup exceptions are caught and printed, so the layout still shows even if Bluetooth
		// setup throws.
		try {
			initBluetooth();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initBluetooth(){
		//如果没有硬件
		if(!(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))){
			showToast("不支持蓝牙4.0通讯");
			titleText.setText("该设备不支持蓝牙4.0通讯") ;
		}else{
			
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(bluetoothAdapter == null){
				showToast("设备不支持蓝牙");
			}else{
				scanCallback = new BloodPressureLeScanCallback(this);
				bindBleService();
				// enable() returns whether the switch-on request was accepted, and that result is
				// what gets remembered, not the later adapter state.
				if(!bluetoothAdapter.isEnabled()){
					enabledBluetooth = bluetoothAdapter.enable();
				}
				// The sensor manager and vibrator are only fetched on this path, so without LE or
				// an adapter sensorManager stays null and onResume registers no listener.
				sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
				vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
			}
		}
	}
	
	private void initViews(){
		titleText = (TextView) contentView.findViewById(R.id.tv_shake_title);
		shakeBg = (ImageView) contentView.findViewById(R.id.shake_bg);
		
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// A reading above 14 m/s² on any axis counts as a shake; gravity alone, about 9.8,
			// stays below it.
			if ((Math.abs(values[0]) > 14.0F || Math.abs(values[1]) > 14.0F || Math.abs(values[2]) > 14.0F)
					&& shakeEnabled) {
				// The pattern waits 500 ms and then vibrates for 1000 ms; repeat index -1 plays it
				// once.
				long[] pattern = { 500L, 1000L};
				vibrator.vibrate(pattern, -1);
				// 背景图左右晃动
				ObjectAnimator animator = ObjectAnimator.ofFloat(shakeBg, "translationX",
						new float[] { 0.0F, 100.0F });
				// Three repeats in REVERSE mode give four passes (0→100, 100→0, 0→100, 100→0), so
				// the image ends where it started.
				animator.setRepeatCount(3);
				animator.setRepeatMode(ValueAnimator.REVERSE);
				animator.start();
				titleText.setText("设备扫描中...");
				// Stopping first lets a new shake restart a scan that is already running;
				// setScanning(true) then reschedules the ten-second stop.
				setScanning(false);
				resultText = "";
				setScanning(true);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (sensorManager != null) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Registered on every resume and removed on every pause, so the receiver only gets
		// broadcasts while the fragment is resumed.
		getActivity().registerReceiver(stateReceiver, BluetoothLeService.makeGattUpdateIntentFilter());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (stateReceiver != null) {
			getActivity().unregisterReceiver(stateReceiver);
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}
	
	private void setScanning(boolean sign){
		
		if(sign){
			bluetoothAdapter.startLeScan(scanCallback);
			// Any earlier stop task is removed before posting, so the 10 s window counts from the
			// latest start rather than an earlier one.
			handler.removeCallbacks(stopScanTask);
			handler.postDelayed(stopScanTask, scanTimeout);
		}else{
			// Exceptions from stopLeScan are swallowed, so a stop request never throws out of this
			// method.
			try{
				bluetoothAdapter.stopLeScan(scanCallback);
			}catch(Exception e){
				
			}
		}
		
	}
	
	public void bindBleService() {
		serviceConnection = new BloodPressureServiceConnection(this);
		Intent gattService = new Intent(getActivity(), BluetoothLeService.class);
		// BIND_AUTO_CREATE creates the service if it is not running; bleService is not assigned
		// here.
		getActivity().bindService(gattService, serviceConnection, Context.BIND_AUTO_CREATE);
		
	}
	
	public void unbindBleService(){
		if(serviceConnection != null){
			getActivity().unbindService(serviceConnection);
		}
		bleService = null;
	}
	
	// Writes each byte as uppercase hex with no separator or zero padding, so {0x0A, 0xFF} logs as
	// "AFF".
	private void logBytes(byte[] data){
		
		StringBuilder stringBuilder = new StringBuilder();  
		for(byte byteChar : data){
			stringBuilder.append(Integer.toHexString(byteChar & 0xff).toUpperCase());
		}
		Logger.logInfo(tag, stringBuilder.toString());
	}
	
	// Only the service whose UUID string is 0000fff0-… is examined. Inside it, fff2 gets a delayed
	// runnable and notifications enabled, and fff1 is written with getWriteValue.
	private void handleServices(List<BluetoothGattService> gattServices){
		if (gattServices == null) return;
		for(BluetoothGattService gattService : gattServices){
			if (gattService.getUuid().toString().equals("0000fff0-0000-1000-8000-00805f9b34fb")) {
				
				for( BluetoothGattCharacteristic gattCharacteristic :gattService.getCharacteristics()){
					String caracteristicUuid = gattCharacteristic.getUuid().toString();
					
					if (gattCharacteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
						// timeoutTask keeps the latest runnable so onDestroy can remove it if it
						// has not yet run within its 1000 ms delay.
						timeoutTask = new BloodPressureCharacteristicRunnable(this, gattCharacteristic);
						handler.postDelayed(timeoutTask, 1000);
						bleService.setCharacteristicNotification(gattCharacteristic, true);
					}else if(gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")){
						// After the write, the title reports success and shaking is switched off,
						// so shakes start no further scans.
						gattCharacteristic.setValue(getWriteValue());
						bleService.writeCharacteristic(gattCharacteristic);
						titleText.setText("数据发送成功");
						shakeEnabled = false;
					}
					
			}
		}
	  }
	}
	
	@Override
	public void onDestroy() {
		// Pending runnables are removed first, so none of them fire on a destroyed fragment.
		if(handler != null &&timeoutTask != null ){
			handler.removeCallbacks(timeoutTask);
		}
		handler.removeCallbacks(stopScanTask);
		
		if(bluetoothAdapter !=null){
			setScanning(false);
			// Bluetooth is switched off only if this screen switched it on.
			if (enabledBluetooth) {
				bluetoothAdapter.disable();
			}
		}
		unbindBleService();
		super.onDestroy();
	}
	
	// Builds a new six-byte array on each call, so a caller that changes its copy does not affect
	// later calls.
	public byte[] getWriteValue(){
		byte[] value= {(byte) 0xfe,(byte) 0x81,(byte) 0x00,(byte) 0x00,(byte) 0x00, (byte) 0x01};
		return value;
	}

}
