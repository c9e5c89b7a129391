/*
 * Reads a body composition measurement from a Bluetooth LE scale after the user shakes the phone,
 * and lets the user submit the result. Setup binds the views, then starts Bluetooth: it binds
 * BluetoothLeService and turns the adapter on if it was off. While the screen is resumed, the
 * accelerometer and a GATT broadcast receiver deliver callbacks here. A strong shake starts a
 * scan, handleServices writes a profile packet and schedules a notify task, and parseData turns
 * the returned hex string into the values shown. onDestroy cancels the task, stops scanning,
 * undoes the enable and unbinds.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.service.BluetoothLeService;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("NewApi")
public class HealthyBalanceFragment extends IBaseFragment implements
		SensorEventListener {
	
	static final String TAG = HealthyBalanceFragment.class.getSimpleName();

	private ScrollView scrollView;
	private RelativeLayout rlShake;
	private TextView tvHeight,tvWeight,tvFat,tvBone,tvMuscleRate,tvSubcutaneousFat,tvWaterContent,tvCalorie,tvAge;
	private Button commitButton;
	
	private ImageView shakeBg;
	TextView tvShakeTitle;
	
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothAdapter.LeScanCallback scanCallback;
	private boolean enabledBluetooth = false;

	private ServiceConnection serviceConnection;

	/**
	 * Null until assigned from outside this class, and null again after unbindService;
	 * sendPendingData checks for null, handleServices does not.
	 */
	BluetoothLeService leService;
	
	/**
	 * Cleared on each shake before a new scan starts; sendPendingData writes it only when it is
	 * non-empty.
	 */
	String pendingData  = "";
	
	int counter = 0;
	
	private byte packet[];
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_balance_auto_input);
		bindViews();
		
		// Any exception from Bluetooth setup is swallowed, which can leave the adapter or the
		// connection null; onDestroy and unbindService check these before use.
		try {
			initBluetooth();
		} catch (Exception e) {
		}

	}
	
	private void bindViews(){
		tvShakeTitle = (TextView) contentView.findViewById(R.id.tv_shake_title);
		shakeBg = (ImageView) contentView.findViewById(R.id.shake_bg);
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);// 获取摇晃感应器
		vibrator = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);// 获取震动
		rlShake = (RelativeLayout) contentView.findViewById(R.id.rl_shake);
		scrollView = (ScrollView) contentView.findViewById(R.id.scr_view);
		
		tvHeight = (TextView) contentView.findViewById(R.id.height);
		tvWeight = (TextView) contentView.findViewById(R.id.weight);
		tvFat = (TextView) contentView.findViewById(R.id.fat);
		tvBone = (TextView) contentView.findViewById(R.id.bone);
		tvMuscleRate = (TextView) contentView.findViewById(R.id.jiroulv);
		tvSubcutaneousFat = (TextView) contentView.findViewById(R.id.subCutaneousFat);
		tvWaterContent = (TextView) contentView.findViewById(R.id.waterContent);
		tvCalorie = (TextView) contentView.findViewById(R.id.calorie);
		tvAge = (TextView) contentView.findViewById(R.id.age);
		
		commitButton = (Button) ViewUtils.findView(getActivity(), R.id.btn_data_commit);
		commitButton.setOnClickListener(new BalanceSubmitListener(this));
		
		shakeBg.setOnClickListener(new BalanceActionListener(this));
	}
	
	@Override
	public void logVerbose(String url, Object o) {
		// Every server reply, whatever its tag, is cast to String, toasted, and then closes the
		// activity.
		showToast((String)o);
		getActivity().finish();
	}

	private void initBluetooth() {// 初始化蓝牙
		// Without the BLE feature only a message is shown and the adapter stays null, so scanning
		// and cleanup skip the Bluetooth work.
		if (!getActivity().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			showToast("不支持蓝牙4.0通讯");// 不支持蓝牙4.0
			tvShakeTitle.setText("该设备不支持蓝牙4.0通讯");
		} else {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				showToast("设备不支持蓝牙");
			} else {
				scanCallback = new BleScanCallback(this);
				bindService();
				if (!bluetoothAdapter.isEnabled()) {
					// enable() only requests the change; its result is recorded so that onDestroy
					// can reverse it.
					enabledBluetooth = bluetoothAdapter.enable();// 开启蓝牙
				}
				sensorManager = (SensorManager) getActivity()
						.getSystemService(Context.SENSOR_SERVICE);// 获取摇晃感应器
				vibrator = (Vibrator) getActivity().getSystemService(
						Context.VIBRATOR_SERVICE);// 获取震动
			}
		}
	}
	

	/**
	 * Starting is skipped when the adapter is null; stopping with a null adapter throws, which is
	 * caught and shown as an init failure that asks the user to retry.
	 */
	void scan(boolean isB) {// 扫描蓝牙
			if (isB) {// 扫描设备
				if (bluetoothAdapter != null) {
					bluetoothAdapter.startLeScan(scanCallback);
				}
			} else {// 停止扫描设备
				try {
					bluetoothAdapter.stopLeScan(scanCallback);
				} catch (Exception e) {
					tvShakeTitle.setText("初始化失败，请重试");
				}
			}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (sensorManager != null) {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Registered on every resume and unregistered on every pause, which keeps the two calls
		// paired for the same final receiver instance.
		getActivity().registerReceiver(bleReceiver,BluetoothLeService.makeGattUpdateIntentFilter());
	}

	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null) {// 取消监听
			sensorManager.unregisterListener(this);
		}
		if (bleReceiver != null) {
			getActivity().unregisterReceiver(bleReceiver);
		}
	}
	
	@Override
	public void onDestroy() {
		
		if (handler != null && notifyRunnable != null) {
			handler.removeCallbacks(notifyRunnable);
		}
		
		if (bluetoothAdapter != null) {
			// A scan still running when the screen goes is stopped.
			scan(false);
		}
		if (bluetoothAdapter != null && enabledBluetooth) {
			// Turns Bluetooth off only if this screen turned it on.
			bluetoothAdapter.disable();
		}
		unbindService();
		super.onDestroy();
	}

	public void bindService() {
		serviceConnection = new BalanceServiceConnection(this);

		Intent intent = new Intent(getActivity(), BluetoothLeService.class);
		getActivity().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void unbindService() {

		// Guarded because serviceConnection stays null when Bluetooth setup stopped before
		// bindService was reached.
		if (serviceConnection != null) {
			getActivity().unbindService(serviceConnection);
		}
		leService = null;
	}
	
	private int statusFlag;//用户状态标志
	private int sexFlag;//性别标志
	int age;
	int height;
	float weight;
	int fatPercent;
	int boneMass = 0;
	int muscleRate;
	int subcutaneousFat;
	int waterContent;
	int calorie;
	
    /**
     * Builds the 8-byte profile packet: byte 2 is 1 when the stored sex is "1" and 0 otherwise,
     * byte 4 is the stored height, byte 5 is the age raised to at least 10, and byte 7 is the XOR
     * of bytes 1 to 6. For example, sex "1", height 170 and age 30 give
     * 0x03^0x01^0x00^0xAA^0x1E^0x01 = 0xB7.
     */
    @SuppressLint("SimpleDateFormat")
	public byte[] buildPacket() {
		String sexStr = PrefsUtil.getString("usersex", "1");
		String heightStr = PrefsUtil.getString("userhight", "170");
		packet = new byte[8];
		packet[0] = (byte) 0xfe;
		packet[1] = 0x03;

		if (sexStr.equals("1")) {
			packet[2] = 0x01;
		} else {
			packet[2] = 0x00;
		}

		packet[3] = 0x00;
		// byteValue keeps only the low 8 bits, so 170 becomes -86 (0xAA) and heights above 255
		// wrap; a non-numeric stored height throws NumberFormatException.
		packet[4] = Integer.valueOf(heightStr).byteValue();// 身高
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			int userAge = Validator.getAge(df.parse(PrefsUtil
					.getString("birthday", "1991-01-01")));
			if (userAge < 10) {
				userAge = 10;
			}
			packet[5] = Integer.valueOf(userAge).byteValue();// 年龄
		} catch (ParseException e) {
			e.printStackTrace();
		}
		packet[6] = 0x01;
		packet[7] = (byte) (packet[1] ^ packet[2] ^ packet[3] ^ packet[4]
				^ packet[5] ^ packet[6]);
		return packet;
	}
    
	/**
	 * Expects at least 32 hex digits, read as two-digit byte pairs; with fewer than 16 pairs an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void parseData(String allData) {

		String[] split = new String[allData.length() / 2];
		for (int i = 0; i < allData.length() / 2; i++) {
			split[i] = allData.trim().substring(i * 2, (i + 1) * 2);
		}

		statusFlag = Integer.parseInt(Validator.convertRadix(split[0], 16)) & 0x0F;
		sexFlag = Integer.parseInt(Validator.convertRadix(split[1], 16)) >> 7;
		age = Integer.parseInt(split[2], 16) & 0x7F;
		height = Integer.parseInt(split[3], 16);
		// Two-byte fields are big-endian: the pairs "02" and "BC" give 0x02BC = 700, which is
		// shown as 70.0 KG after the division by 10.
		int weightT = Integer.parseInt(split[4] + split[5], 16);
		fatPercent = Integer.parseInt(split[6] + split[7], 16);
		boneMass = Integer.parseInt(split[8], 16);
		muscleRate = Integer.parseInt(split[9] + split[10], 16);
		subcutaneousFat = Integer.parseInt(split[11], 16);
		waterContent = Integer.parseInt(split[12] + split[13], 16);
		calorie = Integer.parseInt(split[14] + split[15], 16);
		tvHeight.setText(height+" CM");
		weight = weightT/10f;
		tvWeight .setText(weight+" KG");
		tvFat.setText(fatPercent+"%");
		tvBone.setText(boneMass+" KG");
		tvMuscleRate.setText(muscleRate+"%");//肌肉
		tvSubcutaneousFat.setText(subcutaneousFat+" mm");
		tvWaterContent.setText(waterContent+" ppm");
		tvCalorie.setText(calorie+" kcal");
		
		// An age of 10 is shown as "under 10", matching the floor that buildPacket applies to the
		// age it sends.
		if(age == 10){
			tvAge.setText("小于"+age+" 岁");
		}else{
			tvAge.setText(age+" 岁");
		}
		// Hiding the shake panel is the state that updateShakeState later reads to stop reacting
		// to shakes.
		rlShake.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		
		if(handler != null){
			handler.removeCallbacks(notifyRunnable);
		}
	}
	
	
	@Override
	public void onSensorChanged(SensorEvent event) {// 感应器回调
		int sensorType = event.sensor.getType();
		// values[0]:X轴，values[1]：Y轴，values[2]：Z轴
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {// 判断是否是加速度感应器
			// Any single axis above 14 counts as a shake, and shakes count only while scanEnabled
			// is true.
			if (scanEnabled
					&& (Math.abs(values[0]) > 14
							|| Math.abs(values[1]) > 14 || Math
								.abs(values[2]) > 14)) {
				
				

				// 震动
				long[] pattern = { 500, 1000 };
				// Waits 500 ms, then vibrates for 1000 ms; -1 means the pattern is not repeated.
				vibrator.vibrate(pattern, -1);
				
				 //设置震动动画
		        ObjectAnimator animator = ObjectAnimator.ofFloat(shakeBg, "translationX", new float[]{0f, 100f});
		        // Three repeats in reverse mode give four passes of 100 px back and forth.
		        animator.setRepeatCount(3);
		        animator.setRepeatMode(ValueAnimator.REVERSE);
		        animator.start();
				
				tvShakeTitle.setText("设备扫描中...");
				// Any running scan is stopped before the new one starts, so repeated shakes
				// restart the scan rather than stacking callbacks.
				scan(false);
				pendingData = "";
				scan(true);
			}

		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	Handler handler = new Handler();
	public void disableShake(){
		scanEnabled = false;
	}
	
	boolean scanEnabled = true;
	/**
	 * scanEnabled follows the shake panel: when it is gone the results are showing and shakes are
	 * ignored; when it is visible, shakes are enabled again.
	 */
	public void updateShakeState(){
		if(rlShake.getVisibility() == View.GONE){
			scanEnabled = false;
		}else{
			scanEnabled = true;
		}
	}
	final void sendPendingData() {
		if (leService != null && !TextUtils.isEmpty(pendingData)) {
			leService.write(pendingData);
		}

	}

	Runnable notifyRunnable;
	Runnable unusedRunnable;
	
	@SuppressLint("NewApi")
	void handleServices(List<BluetoothGattService> gattServices) {
		// Null service lists are ignored; only the service with short UUID fff0 is searched, and
		// within it only characteristics fff4 and fff1 are acted on.
		if (gattServices == null) {
			return;
		}
		for (BluetoothGattService gattService : gattServices) {
			String uuid = gattService.getUuid().toString();
			Logger.logInfo(TAG, "gattservice:" + uuid);
			if (uuid.equals("0000fff0-0000-1000-8000-00805f9b34fb")) {
				for (BluetoothGattCharacteristic gattCharacteristic : gattService
						.getCharacteristics()) {
					String charaUuid = gattCharacteristic.getUuid().toString();

					Logger.logInfo(TAG, charaUuid);
					if (charaUuid.equals("0000fff4-0000-1000-8000-00805f9b34fb")) {// 订阅广播
						// Kept in notifyRunnable so parseData and onDestroy can cancel it before
						// it runs 1000 ms later.
						notifyRunnable = new CharacteristicNotifyTask(this,gattCharacteristic);
						handler.postDelayed(notifyRunnable, 1000);

					} else if (charaUuid.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {// 写广播
						// Writes the profile packet; leService must already be set at this point,
						// or the call throws NullPointerException.
						gattCharacteristic.setValue(buildPacket());
						leService.writeCharacteristic(gattCharacteristic);
						tvShakeTitle.setText("读取数据中...");
						
					}

				}

			}

		}

	}
	
	private final BroadcastReceiver bleReceiver = new HealthyBalanceReceiver(this);

	Handler uiHandler = new Handler();
}
