/*
 * Runs a shake-to-measure screen that reads one kind of health device over Bluetooth LE. The
 * "type" argument chooses blood sugar, blood pressure, urine, scale or bracelet, and with it the
 * device name, the service and characteristic UUIDs and the result views. A strong accelerometer
 * reading starts an LE scan, or a connection through the bound BluetoothLeService once an address
 * is known. When GATT services are listed, onServicesDiscovered schedules readTask on the read
 * characteristic and writes a device-specific command to the write characteristic. Incoming frames
 * go to one of the on...Data parsers, which fill the fields and views, hide the shake layout and
 * cancel readTask; shakeEnabled blocks further shakes while a result is shown.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.BluetoothDeviceAdapter;
import com.nf.health.app.models.BluetoothDeviceAttr;
import com.nf.health.app.service.BluetoothLeService;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class HealthyDataFragment extends IBaseFragment implements SensorEventListener {
	
	/**
	 * Log tag used by every Logger call in the parsers and in service discovery.
	 */
	protected static final String TAG = HealthyDataFragment.class.getSimpleName();
	
	TextView titleText;
	ImageView shakeBackground;
	private View shakeLayout;//摇一摇布局   
	private BluetoothAdapter bluetoothAdapter;//蓝牙适配器  
	private SensorManager sensorManager;//摇一摇传感器
	private Vibrator vibrator;
	private boolean enabledBluetooth = false;
	/**
	 * Gates onSensorChanged. Parsers clear it when a result is shown and set it again on a failed
	 * measurement, so the user can shake to retry.
	 */
	boolean shakeEnabled = true;
	
	/**
	 * Used for connect and writeCharacteristic; unbindBluetoothService sets it to null.
	 */
	BluetoothLeService bluetoothService;
	private ServiceConnection serviceConnection;
	Handler handler = new Handler();
	/**
	 * Created in onServicesDiscovered for the read characteristic. Every parser that shows a
	 * result removes it from handler, which stops further scheduled reads.
	 */
	private Runnable readTask;
	private BluetoothAdapter.LeScanCallback scanCallback;
	
	private View bloodSugarLayout;//血糖布局
	private View commitSugarButton;//血糖提交按钮
	private TextView sugarText;//血糖显示框
	
	private View bloodPressureLayout;//血压布局
	int highPressure;//高压
	int lowPressure;//低压
	int heartRate;//心率
	private TextView highPressureText;
	private TextView lowPressureText;
	private TextView heartRateText;
	
	private View urineLayout;//尿液布局
	private TextView glucoseText;//葡萄糖
	private TextView bilirubinText;//胆红素
	private TextView ketoneText;//酮体
	private TextView specificGravityText;//比重
	private TextView redBloodCellText;//红细胞
	private TextView phText;//PH
	private TextView proteinText;//蛋白
	private TextView urobilinogenText;//尿胆原
	private TextView ascorbicAcidText;//亚硝酸盐
	private TextView whiteBloodCellText;//白细胞
	String glucoseValue;
	String bilirubinValue;
	String ketoneValue;
	String specificGravityValue;
	String redBloodCellValue;
	String phValue;
	String proteinValue;
	String urobilinogenValue;
	String ascorbicAcidValue;
	String whiteBloodCellValue;
	/**
	 * Collects blood pressure hex text from an "FF" start frame until the closing marker arrives.
	 * It is rebuilt on each new "FF" frame.
	 */
	private StringBuilder responseBuffer;
	
	private View balanceLayout;//体重布局
	int age;
	int height;
	float weight;
	int fat;
	int bone;
	int muscle;
	int subCutaneousFat;
	int waterContent;
	int calorie;
	private TextView heightText;
	private TextView weightText;
	private TextView fatText;
	private TextView boneText;
	private TextView muscleText;
	private TextView subCutaneousFatText;
	private TextView waterContentText;
	private TextView calorieText;
	private TextView ageText;

	/**
	 * Formatted blood sugar value with one decimal, kept for submission after display.
	 */
	String sugarResult;
	
	/**
	 * One of "bloodsugar", "blood", "urine", "balance" or "bracelet". With any other value,
	 * initViews sets no UUIDs or result views.
	 */
	String dataType;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// getArguments() is non-null only when the fragment was built through newInstance; without
		// it this line throws.
		dataType = getArguments().getString("type");
		
		// The layout must be set before initViews, because every lookup goes through contentView.
		setContentLayout(R.layout.fragment_data_auto_input);
		
		// Initializes references to the views defined in the layout XML file
		initViews();
		// Any exception from the Bluetooth setup is swallowed, so the screen still opens without
		// Bluetooth and sensorManager stays null.
		try {
			// Checks support for Bluetooth LE and initializes Bluetooth
			initBluetooth();
		} catch (Exception e) {
		}
	}

	/**
	 * The only place the "type" argument is written; onActivityCreated reads it back under the
	 * same key.
	 */
	public static HealthyDataFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("type", type);
		HealthyDataFragment fragment = new HealthyDataFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Besides finding views, this fixes deviceName, serviceUuid, characteristicUuid and writeUuid
	 * for the chosen type. onServicesDiscovered matches GATT entries against these strings, so
	 * they must stay lowercase to equal UUID.toString() output.
	 */
	private void initViews() {
		titleText = (TextView) contentView.findViewById(R.id.tv_shake_title);
		shakeBackground = (ImageView) contentView.findViewById(R.id.shake_bg);
		shakeLayout = ViewUtils.findView(contentView, R.id.rl_shake);
		
		// The blood sugar and urine branches set no writeUuid. It stays null, so in
		// onServicesDiscovered no characteristic equals it and no command is written for them.
		if ("bloodsugar".equals(dataType)) {
			deviceName = "ClinkBlood";
			serviceUuid = "0000fc00-0000-1000-8000-00805f9b34fb";
			characteristicUuid = "0000fca1-0000-1000-8000-00805f9b34fb";
			
			bloodSugarLayout = ViewUtils.findView(contentView, R.id.ll_blood_sugar);
			sugarText = (TextView) ViewUtils.findView(contentView, R.id.tv_sugar);
			commitSugarButton = ViewUtils.findView(contentView, R.id.btn_commint_blood_sugar);
			commitSugarButton.setOnClickListener(new DataAddSugarClickListener(HealthyDataFragment.this));
		}
		else if ("blood".equals(dataType)) {
			deviceName = "SZLSD SPPLE Module";
			serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
			writeUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
			characteristicUuid = "0000fff2-0000-1000-8000-00805f9b34fb";
			
			bloodPressureLayout = ViewUtils.findView(contentView, R.id.ll_blood_pressure);
			View commitBloodPressureBut = ViewUtils.findView(contentView, R.id.btn_commit_blood_pressure);
			highPressureText = (TextView) ViewUtils.findView(contentView, R.id.tv_high_pressure);
			lowPressureText = (TextView) ViewUtils.findView(contentView, R.id.tv_low_pressure);
			heartRateText = (TextView) ViewUtils.findView(contentView, R.id.tv_heart_rate);
			commitBloodPressureBut.setOnClickListener(new DataAddBloodPressureClickListener(HealthyDataFragment.this));
		}
		else if ("urine".equals(dataType)) {
			deviceName = "LanQianTech";
			serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
			characteristicUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
			
			urineLayout = ViewUtils.findView(contentView, R.id.ll_urine);
			Button commitUrineButton = (Button) ViewUtils.findView(contentView, R.id.btn_commit_urine);
			glucoseText = (TextView) ViewUtils.findView(contentView, R.id.tv_putaotang);
			bilirubinText = (TextView) ViewUtils.findView(contentView, R.id.tv_danhongsu);
			ketoneText = (TextView) ViewUtils.findView(contentView, R.id.tv_dongti);
			specificGravityText = (TextView) ViewUtils.findView(contentView, R.id.tv_bizhong);
			redBloodCellText = (TextView) ViewUtils.findView(contentView, R.id.tv_hongxibao);
			phText = (TextView) ViewUtils.findView(contentView, R.id.tv_ph);
			proteinText = (TextView) ViewUtils.findView(contentView, R.id.tv_niaodanbai);
			urobilinogenText = (TextView) ViewUtils.findView(contentView, R.id.tv_niaodanyuan);
			ascorbicAcidText = (TextView) ViewUtils.findView(contentView, R.id.tv_yaxiaosuanyan);
			whiteBloodCellText = (TextView) ViewUtils.findView(contentView, R.id.tv_baixibao);
			commitUrineButton.setOnClickListener(new DataAddUrineClickListener(HealthyDataFragment.this));
		}
		else if ("balance".equals(dataType)) {
			deviceName = "Electronic Scale";
			serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
			characteristicUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
			writeUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
			
			balanceLayout = contentView.findViewById(R.id.ll_balance);
			heightText = (TextView) contentView.findViewById(R.id.height);
			weightText = (TextView) contentView.findViewById(R.id.weight);
			fatText = (TextView) contentView.findViewById(R.id.fat);
			boneText = (TextView) contentView.findViewById(R.id.bone);
			muscleText = (TextView) contentView.findViewById(R.id.jiroulv);
			subCutaneousFatText = (TextView) contentView.findViewById(R.id.subCutaneousFat);
			waterContentText = (TextView) contentView.findViewById(R.id.waterContent);
			calorieText = (TextView) contentView.findViewById(R.id.calorie);
			ageText = (TextView) contentView.findViewById(R.id.age);
			
			// Unlike the other branches, this button is looked up in the activity, not in
			// contentView.
			Button commitBalanceButton = (Button) ViewUtils.findView(getActivity(), R.id.btn_commit_balance);
			commitBalanceButton.setOnClickListener(new DataAddBalanceClickListener(HealthyDataFragment.this));
		}
		else if ("bracelet".equals(dataType)) {
			deviceName = "L28";
			serviceUuid = "00006006-0000-1000-8000-00805f9b34fb";
			characteristicUuid = "00008002-0000-1000-8000-00805f9b34fb";
			writeUuid = "00008001-0000-1000-8000-00805f9b34fb";
			
			// The bracelet branch only finds the list; it wires no result layout or submit button.
			braceletListView = (ListView) contentView.findViewById(R.id.listView_bracelet);
		}
	}

	/**
	 * Whenever called, it shows a success toast and closes the hosting activity.
	 */
	@Override
	public void logVerbose(String str, Object obj) {
		showToast("添加成功！");
		getActivity().finish();
	}
	
	/** 初始化蓝牙设备相关适配器 */
	private void initBluetooth() {
		//是否支持蓝牙4.0通信
		if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			// Without LE support nothing else is set up: the adapter, sensor manager and vibrator
			// stay null, so shakes are never detected.
			showToast("不支持蓝牙4.0通信");
			titleText.setText("该设备不支持蓝牙4.0通信");
		}
		else {
			//获取本地蓝牙适配器
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			//设备是否支持蓝牙
			if (bluetoothAdapter == null) {
				showToast("设备不支持蓝牙");
			}
			else {
				//扫描蓝牙设备的回调
				scanCallback = new DataLeScanCallback(HealthyDataFragment.this);
				//绑定蓝牙服务
				bindBluetoothService();
				//打开蓝牙
				if (!bluetoothAdapter.isEnabled()) {
					// enable() returns true only if the request started. The flag records that
					// Bluetooth was turned on here, so onDestroy turns it off again only in that
					// case.
					enabledBluetooth = bluetoothAdapter.enable();
				}
				
				//获取感应器对象
				sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);  
				//获取振动效果对象
				vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
			}
		}
	}

	/**
	 * Registration here is paired with onPause. The sensor is skipped when initBluetooth did not
	 * set sensorManager, but the GATT receiver is always registered.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (sensorManager != null) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}
		getActivity().registerReceiver(receiver, BluetoothLeService.makeGattUpdateIntentFilter());
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}
	
	/** 血压数据返回 */
	void onBloodPressureData(byte[] frame) {
		// All parsing works on the uppercase-compared hex text of the frame, not on the raw bytes.
		String tempString = com.selnorex.bleutils.ByteFormatter.toHexString(frame);
		Logger.logInfo(TAG, tempString);
		// A frame starting with "FF" starts a fresh buffer, even in the middle of an earlier
		// result, so a partial result is dropped.
		if (tempString.startsWith("FF")) {
			responseBuffer = new StringBuilder();
			responseBuffer.append(tempString);
			receivingResult = true;
		}
		else if (receivingResult) {
			responseBuffer.append(tempString);
			// Parsing waits until the marker has arrived at least twice. str[1] is
			// the text between the first two markers. Its hex pairs at 2, 4 and 6 are high
			// pressure, low pressure and heart rate, so "78" gives 120.
			String[] str = responseBuffer.toString().split("FF010100000001000C", -1);
			if (str.length < 3) {
				return;
			}
	        Logger.logInfo(TAG, "结果" + str[2]);
			// Stops shaking and ends collection before the values are parsed and shown.
			shakeEnabled = false;
			receivingResult = false;
			highPressure = Integer.parseInt(str[1].substring(2, 4), 16);
			lowPressure = Integer.parseInt(str[1].substring(4, 6), 16);
			heartRate = Integer.parseInt(str[1].substring(6, 8), 16);
			// 显示最终结果
			highPressureText.setText(String.valueOf(highPressure) + "mmHg");
			lowPressureText.setText(String.valueOf(lowPressure) + "mmHg");
			heartRateText.setText(String.valueOf(heartRate) + "次");
			bloodPressureLayout.setVisibility(View.VISIBLE);
			shakeLayout.setVisibility(View.GONE);
			
			//数据读取完成
			if (handler != null) {
				handler.removeCallbacks(readTask);
			}
		}
		else if ("FE8100000001FF".equals(tempString)) {
			titleText.setText("开机检测中...");
		}
		else if(tempString.startsWith("FE84")) {
		}
		else if (tempString.startsWith("FE83")) {
			int errorBit = Integer.parseInt(tempString.substring(5,6));  //错误码
			switch (errorBit) {
			case 0x01:
				showToast("测量错误");
				break;
			case 0x02:
				showToast("测量错误");
				break;
			case 0x03:
				showToast("充气失败");
				break;
			case 0x05:
				showToast("测量失败");
				break;
			default:
				Logger.logInfo(TAG, "错误结果");
				break;
			}
			// A failed measurement allows shaking again so the user can retry.
			shakeEnabled = true;
			titleText.setText("测量失败，请重试");
		}
	}

	/**
	 * Counts how many times the scale has sent the fixed status frame checked below.
	 */
	private int retryCountValue = 0;
	
	/** 体重数据返回 */
	void onBalanceData(byte[] frame) {
		String data = com.selnorex.bleutils.ByteFormatter.toHexString(frame);
		if(!TextUtils.isEmpty(data)) {
			// Each of these frames is ignored. On the third one the counter goes back to 0 and a
			// failure message is shown, so the count restarts for the next attempt.
			if("fd31000000000031".equalsIgnoreCase(data) && retryCountValue <= 3) {
				retryCountValue ++;
				if(retryCountValue == 3) {
					retryCountValue = 0;
					titleText.setText("连接失败，请重试~");
				}
				return;
			}
			shakeEnabled = false;
			//结果
			String[] str = new String[data.length() / 2];
			for(int i = 0; i < data.length() / 2; i++) {
				str[i] = data.trim().substring(i * 2, (i + 1) * 2);
			}
			
			// The mask keeps the low seven bits of the age byte: "9E" is 0x9E, and 0x9E & 0x7F =
			// 0x1E = 30.
			age = Integer.parseInt(str[2], 16) & 0x7F;  //年龄
			height = Integer.parseInt(str[3], 16);  //身高
			int weightRaw = Integer.parseInt(str[4]+str[5], 16);  //体重
			fat = Integer.parseInt(str[6] + str[7], 16); // 脂肪
			bone = Integer.parseInt(str[8], 16);  //骨骼
			muscle = Integer.parseInt(str[9] + str[10], 16);  //肌肉
			subCutaneousFat = Integer.parseInt(str[11], 16);//皮下脂肪
			waterContent = Integer.parseInt(str[12] + str[13], 16);  //水分
			calorie = Integer.parseInt(str[14] + str[15], 16);  //卡路里
			
			heightText.setText(height + " CM");//显示身高
			// Weight arrives in tenths of a kilogram over two bytes: "02" + "BC" = 0x02BC = 700,
			// shown as 70.0 KG.
			weight = weightRaw / 10.0f;
			weightText.setText(weight + " KG");
			fatText.setText(fat + "%");
			boneText.setText(bone + " KG");
			muscleText.setText(muscle + "%");
			subCutaneousFatText.setText(subCutaneousFat + " mm");
			waterContentText.setText(waterContent + " ppm");
			calorieText.setText(calorie + " kcal");
			// buildUserInfoCommand sends 10 for any age under 10, so a 10 here is shown as "under
			// 10".
			if (age == 10) {
				ageText.setText("小于" + age + " 岁");
			}
			else {
				ageText.setText(age + " 岁");
			}
			
			shakeLayout.setVisibility(View.GONE);
			balanceLayout.setVisibility(View.VISIBLE);
			
			//数据读取完成
			if (handler != null) {
				handler.removeCallbacks(readTask);
			}
		}
	}

	/**
	 * Decoded text from successive urine frames. It is cleared only after a successful parse.
	 */
	private String accumulatedData = new String();//累加数据
	
	/** 尿液数据返回 */
	void onUrineData(byte[] frame) {
		// The frame's hex is turned back into text, and parsing works on that text.
		String result = Validator.hexToString(com.selnorex.bleutils.ByteFormatter.toHexString(frame));
		if (!TextUtils.isEmpty(result)) {
			accumulatedData = accumulatedData + result;
		}

		// Parsing runs only when the accumulated text is exactly 35 characters long and contains a
		// space.
		if ((accumulatedData != null) && accumulatedData.length() == 35) {
			if (accumulatedData.contains(" ")) {
				Logger.logInfo(TAG, result);
				// 返回的数据含空格，去掉空格后解析
				String cleanData = accumulatedData.replace(" ", "");
				// 解析结果
				int glucose = Integer.parseInt(cleanData.substring(5, 6));
				int bilirubin = Integer.parseInt(cleanData.substring(7, 8));
				int ketone = Integer.parseInt(cleanData.substring(9, 10));
				int specificGravity = Integer.parseInt(cleanData.substring(11, 12));
				int redBloodCell = Integer.parseInt(cleanData.substring(13, 14));
				int ph = Integer.parseInt(cleanData.substring(15, 16));
				int protein = Integer.parseInt(cleanData.substring(17, 18));
				int urobilinogen = Integer.parseInt(cleanData.substring(19, 20));
				int ascorbicAcid = Integer.parseInt(cleanData.substring(21, 22));
				int whiteBloodCell = Integer.parseInt(cleanData.substring(23, 24));

				glucoseValue = BluetoothDeviceAttr.valueArray[glucose];
				bilirubinValue = BluetoothDeviceAttr.valueArray[bilirubin];
				ketoneValue = BluetoothDeviceAttr.valueArray[ketone];
				specificGravityValue = BluetoothDeviceAttr.scaleArray[specificGravity];
				redBloodCellValue = BluetoothDeviceAttr.valueArray[redBloodCell];
				phValue = BluetoothDeviceAttr.phArray[ph];
				proteinValue = BluetoothDeviceAttr.valueArray[protein];
				urobilinogenValue = BluetoothDeviceAttr.niaoDanYuanArray[urobilinogen];
				ascorbicAcidValue = BluetoothDeviceAttr.valueArray[ascorbicAcid];
				whiteBloodCellValue = BluetoothDeviceAttr.valueArray[whiteBloodCell];
				// 显示最终结果
				glucoseText.setText(glucoseValue);
				bilirubinText.setText(bilirubinValue);
				ketoneText.setText(ketoneValue);
				// Index 5 of the gravity table is shown as a lower bound, and index 0 of the
				// urobilinogen table below as an upper bound.
				if (specificGravity == 5) {
					specificGravityText.setText(">=" + specificGravityValue);
				}
				else {
					specificGravityText.setText(specificGravityValue);
				}
				redBloodCellText.setText(redBloodCellValue);
				phText.setText(phValue);
				proteinText.setText(proteinValue);
				if (urobilinogen == 0) {
					urobilinogenText.setText("<=" + urobilinogenValue + "EU/dL");
				}
				else {
					urobilinogenText.setText(urobilinogenValue + "EU/dL");
				}
				ascorbicAcidText.setText(ascorbicAcidValue);
				whiteBloodCellText.setText(whiteBloodCellValue);
				urineLayout.setVisibility(View.VISIBLE);
				shakeLayout.setVisibility(View.GONE);
				
				if (handler != null) {
					// Clearing the buffer lets the next 35-character reading be parsed.
					accumulatedData = "";
					handler.removeCallbacks(readTask);
				}
			}
		}
	}

	/** 血糖数据返回，精度为0.1 */
	@SuppressLint("DefaultLocale")
	final void onBloodSugarData(byte[] frame) {
		// The branches test fixed markers first; any other frame is treated as a result and must
		// pass the checksum.
		String tempString = com.selnorex.bleutils.ByteFormatter.toHexString(frame);
		Logger.logInfo(TAG, tempString);
		
		// The "BBBBCC" marker must be tested before the countdown check, because it also starts
		// with "BB" and would otherwise be taken as a countdown.
		if (tempString.contains("AABBCC")) {
			titleText.setText("连接设备成功");
		}
		else if (tempString.contains("BBBBCC")) {
			titleText.setText("请滴血进行测量");
		}
		else if (tempString.startsWith("BB")) {
			// The countdown frame starts with byte BB; its seconds are the single character at
			// index 11 of the frame text.
			String temp = tempString.substring(11, 12);
			titleText.setText("倒计时" + temp + "秒");
		}
		else {
			// The last byte is the checksum and is left out of both totals. sum skips the first
			// byte and sum1 includes it, so either form of checksum is accepted.
			int sum = 0;  //校验
			int sum1 = 0;//和
			for (int i = 0; i < tempString.length() - 2; i += 2) {
				String data = tempString.substring(i, i + 2);
				int a = Integer.parseInt(data, 16);
				sum1 += a;
				if (i != 0) {
					sum += a;
				}
			}
			String str_sum = String.format("%02X", sum & 0xFF);
			String str_sum1 = String.format("%02X", sum1 & 0xFF);
			String str_end = tempString.substring(tempString.length() - 2, tempString.length());
			// Only the low byte of the total is compared, so a total of 0x1A6 ("1A6") accepts a
			// trailing "A6".
			if (str_sum.equalsIgnoreCase(str_end) || str_sum1.equalsIgnoreCase(str_end)) {
				// Bytes 4 and 5 form a big-endian value divided by 18: 0x00, 0x6C gives 108 / 18 =
				// 6.0, shown as "6.0mmol".
				float sugarValue = ((frame[4] & 0xFF) * 256 + (frame[5] & 0xFF)) / 18.0f;//得到mmol的血糖
				//保留一位小数
				DecimalFormat decimalFormat = new DecimalFormat(".0");
				sugarResult = decimalFormat.format(sugarValue);
				sugarText.setText(sugarResult + "mmol");
				bloodSugarLayout.setVisibility(View.VISIBLE);
				shakeLayout.setVisibility(View.GONE);
				
				if (handler != null) {
					handler.removeCallbacks(readTask);
				}
			}
			else {
				titleText.setText("数据检测失败，请重试");
				shakeEnabled = true;
			}
		}	
	}

	/**
	 * Walks every service and, inside the matching service, every characteristic. A null list does
	 * nothing.
	 */
	void onServicesDiscovered(List<BluetoothGattService> gattServices) {
		if (gattServices == null) {
			return ;
		}
		
		String uuid;
		for (BluetoothGattService gattService : gattServices) {
			uuid = gattService.getUuid().toString();
			Logger.logInfo(TAG, "gattService>>>" + uuid);
			
			if (uuid.equals(serviceUuid)) {
				List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					uuid = gattCharacteristic.getUuid().toString();
					Logger.logInfo(TAG, "gattCharacteristic>>>" + uuid);
					
					if (uuid.equals(characteristicUuid)) {
						// The first read is delayed by one second; readTask is the task the
						// parsers later cancel.
						readTask = new DataCharacteristicRunnable(HealthyDataFragment.this, gattCharacteristic);
						handler.postDelayed(readTask, 1000);
					}
					else if (uuid.equals(writeUuid)) {
						// Which command is written depends on deviceName, which initViews set from
						// the type.
						if (deviceName.equals("SZLSD SPPLE Module")) {
							gattCharacteristic.setValue(buildStartCheckCommand());
							bluetoothService.writeCharacteristic(gattCharacteristic);
							titleText.setText("开机检测中...");
						}
						else if (deviceName.equals("Electronic Scale")) {
							gattCharacteristic.setValue(buildUserInfoCommand());
							bluetoothService.writeCharacteristic(gattCharacteristic);
							titleText.setText("数据读取中...");
						}
						else if (deviceName.equals("L28")) {
							gattCharacteristic.setValue(buildTimeSyncCommand());
							bluetoothService.writeCharacteristic(gattCharacteristic);
							titleText.setText("数据读取中...");
						}
					}
				}
			}
		}
	}

	/** 开始检测时发送给手环的数据 */
	public byte[] buildStartCommand(boolean paramBoolean) {
		byte[] startByte = new byte[5];
		startByte[0] = 110;
		startByte[1] = 1;
		startByte[2] = 52;
		if (paramBoolean) {
			startByte[3] = 0;
		}
		else {
			startByte[3] = 1;
		}
		startByte[4] = (byte) 0x8F;
		return startByte;
	}
	
	/** 同步系统当前时间的指令 */
	@SuppressLint("SimpleDateFormat")
	public byte[] buildTimeSyncCommand() {
		// Builds hex text and converts it to bytes: a start marker, two fixed bytes, then each
		// date and time field through Validator.toHex, and an end marker.
		byte[] timeSyncByte = null;
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("6E");//起始标志
		stringBuffer.append("01");
		stringBuffer.append("15");
		String[] timeString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()).split("-");
		// The year's last two digits are written before its first two digits.
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[0].substring(2, 4))));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[0].substring(0, 2))));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[1])));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[2])));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[3])));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[4])));
		stringBuffer.append(Validator.toHex(Integer.parseInt(timeString[5])));
		stringBuffer.append("8F");//结束标志
		Logger.logInfo(TAG, stringBuffer.toString());
		timeSyncByte = Validator.hexToBytes(stringBuffer.toString());
		return timeSyncByte;
	}
	
	/** 体重提交用户信息 */
	@SuppressLint("SimpleDateFormat")
	public byte[] buildUserInfoCommand() {
		//首先获取用户的信息（性别，身高，生日）
		String usersex = PrefsUtil.getString("usersex", "1");
		String userhight = PrefsUtil.getString("userhight", "170");
		byte[] userinfoByte = null;
		userinfoByte = new byte[8];
		userinfoByte[0] = (byte) 0xFE;
		userinfoByte[1] = 3;
		if(usersex.equals("1")) {
			userinfoByte[2] = 1;
		}
		else {
			userinfoByte[2] = 0;
		}
		userinfoByte[3] = 0;
		// byteValue keeps only the low eight bits, so a height of 170 becomes a negative byte. The
		// 0xFF masks in the checksum turn it back into 170.
		userinfoByte[4] = Integer.valueOf(userhight).byteValue();
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date1;
			date1 = format.parse(PrefsUtil.getString("birthday", "1991-01-01"));
			int age1 = Validator.getAge(date1);
			// Ages under 10 are sent as 10; onBalanceData shows that value as "under 10". If the
			// birthday fails to parse, byte 5 stays 0.
			if(age1 < 10) {
				age1 = 10;
			}
			userinfoByte[5] = Integer.valueOf(age1).byteValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		userinfoByte[6] = 1;
		// 校验位：第1到第6字节异或
		userinfoByte[7] = (byte) (0xFF&userinfoByte[1] ^ 0xFF&userinfoByte[2] ^ 0xFF&userinfoByte[3] ^ 0xFF&userinfoByte[4] ^ 0xFF&userinfoByte[5] ^ 0xFF&userinfoByte[6]);
		return userinfoByte;
	}
	
	/** 血压计开机检测指令 */
	public byte[] buildStartCheckCommand() {
		byte[] startCheckByte = null;
		startCheckByte = new byte[6];
		startCheckByte[0] = (byte) 0xfe;
		startCheckByte[1] = (byte) 0x81;
		startCheckByte[2] = 0;
		startCheckByte[3] = 0;
		startCheckByte[4] = 0;
		startCheckByte[5] = 1;
		return startCheckByte;
	}
	
    /**
     * Only the bracelet type assigns braceletListView; this code never fills braceletAdapter or
     * devices.
     */
    BluetoothDeviceAdapter braceletAdapter;//手环adapter 
    ListView braceletListView;//设备LISTVIEW
    List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	
	String deviceName;
	/**
	 * While empty, a shake scans; once it holds an address, a shake connects to it.
	 */
	String deviceAddress = "";

	private String serviceUuid;
	private String characteristicUuid;
	private String writeUuid;
	
	/**
	 * Registered in onResume and unregistered in onPause. It is created with the fragment and
	 * never null.
	 */
	private final BroadcastReceiver receiver = new DataGattReceiver(HealthyDataFragment.this);
	
	/** 绑定蓝牙服务 */
	public void bindBluetoothService() {
		serviceConnection = new DataServiceConnection(HealthyDataFragment.this);
		Intent startService = new Intent(getActivity(), BluetoothLeService.class);
		// BIND_AUTO_CREATE creates the service if needed; unbindBluetoothService undoes this.
		getActivity().bindService(startService, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * True from an "FF" blood pressure frame until the closing marker is parsed.
	 */
	private boolean receivingResult = false;
	
	/**
	 * Stopping is wrapped in a try, so it can be called when no scan is running or when
	 * bluetoothAdapter is null, as onDestroy does.
	 */
	void setScanning(boolean enable) {
		if (enable) {
			titleText.setText("设备扫描中...");
			bluetoothAdapter.startLeScan(scanCallback);
		} 
		else {
			try {
				bluetoothAdapter.stopLeScan(scanCallback);
			} catch (Exception e) {
			}
		}
	}

	//判断摇的幅度
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if (shakeEnabled) {//可以摇一摇
				// A shake is any axis above 14 in the accelerometer's units (m/s²), in either
				// direction.
				if ((Math.abs(values[0]) > 14) || (Math.abs(values[1]) > 14) || (Math.abs(values[2]) > 14)) {
					// 摇动手机时震动提示
					long[] pattern = {500, 1000 };
					// Waits 500 ms, vibrates for 1000 ms, and with -1 does not repeat.
					vibrator.vibrate(pattern, -1);
					
					// 摇一摇背景动画
					ObjectAnimator animator = ObjectAnimator.ofFloat(shakeBackground, "translationX", new float[]{0, 100});
					// Three repeats in reverse move the background back and forth between 0 and
					// 100 pixels.
					animator.setRepeatCount(3);
					animator.setRepeatMode(ValueAnimator.REVERSE);
					animator.start();
					
					// Any running scan is stopped first, so repeated shakes do not stack scans.
					setScanning(false);
					
					if (TextUtils.isEmpty(deviceAddress)) {
						setScanning(true);
					} 
					else {
						titleText.setText("连接中...");
						bluetoothService.connect(deviceAddress);
					}
				}
			}			
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		// readTask is null until a matching read characteristic was found.
		if (handler != null && readTask != null) {
			handler.removeCallbacks(readTask);
		}
		// A scan still running when the screen goes is stopped.
		setScanning(false);
		if (bluetoothAdapter != null && enabledBluetooth) {
			// Turns Bluetooth off when the screen is destroyed, only if the enable() in
			// initBluetooth turned it on.
			bluetoothAdapter.disable();
		}
		// The service is unbound before super.onDestroy, while getActivity() is still available.
		unbindBluetoothService();
		
		super.onDestroy();
	}

	public void unbindBluetoothService() {
		if (serviceConnection != null) {
			getActivity().unbindService(serviceConnection);
		}
		bluetoothService = null;
	}

	//禁止摇一摇
	public void disableShake() {
		shakeEnabled = false;
	}

	//更新摇一摇状态
	public void updateShakeState() {
		if(shakeLayout != null) {
			if (shakeLayout.getVisibility() == View.GONE) {
				shakeEnabled = false;
			} 
			else {
				shakeEnabled = true;
			}
		}
	}
}
