/*
 * Lets the user shake the phone to scan for a Bluetooth LE bracelet, then parses the bracelet's
 * reply frames and shows the day's steps, calories, distance and a time value. onActivityCreated
 * finds the views. When LE hardware and an adapter exist, it also binds BluetoothLeService,
 * registers a local broadcast receiver and may switch Bluetooth on. BraceletLeScanCallback,
 * BraceletServiceConnection, BraceletGattReceiver and BraceletHandler are each constructed with
 * this fragment. handleData answers some acknowledgement frames by sending the next configuration
 * command through bleService. On a summary frame it fills the result views and hides the shake
 * panel. onDestroyView unbinds and unregisters, and turns Bluetooth off only if this screen turned
 * it on.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.bleutils.BluetoothLeService;
import com.nf.health.app.R;
import com.nf.health.app.adapter.BluetoothDeviceAdapter;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HealthyBraceletFragment extends IBaseFragment implements SensorEventListener{
	
	protected static final String tag = HealthyBraceletFragment.class.getSimpleName();
	/**
	 * Scan period in milliseconds (8 * 1000 = 8 s); setScanning(true) posts MSG_STOP_SCAN to
	 * scanHandler after this delay.
	 */
	private static final int scanPeriod = 8*1000;
	static final int MSG_STOP_SCAN= 10001;
	ImageView shakeBg;
	private View shakeLayout;
	private View scrollContainer;
	private BluetoothAdapter bluetoothAdapter;
	private boolean enabledBluetooth = false;
	private Vibrator vibrator;
	private SensorManager sensorManager;
	/**
	 * Cleared when a summary frame arrives or through disableShake; updateShakeState derives it
	 * from the shake layout's visibility.
	 */
	private boolean shakeEnabled = true;
	private BluetoothAdapter.LeScanCallback scanCallback;
	BluetoothLeService bleService;
	private LocalBroadcastManager braodcastManager;
	private ServiceConnection serviceConnection;
	boolean scanning = true;
	private TextView sleepText;
	private TextView calorieText;
	private TextView stepsText;
	private TextView distanceText;
	/**
	 * Prevents overlapping scans: while it is true, shakes are ignored and setScanning(true) does
	 * nothing.
	 */
	private boolean scanInProgress = false;
	 private Button commitButton;
	ListView deviceList;
	TextView titleText;
	private final BroadcastReceiver receiver = new BraceletGattReceiver(this);
	/**
	 * Latest summary values as strings; each stays "0" until a summary frame is parsed.
	 */
	String calories = "0";
	String steps = "0";
	String sleep = "0";
	String distance = "0";
	BluetoothDeviceAdapter deviceAdapter;

	private Handler scanHandler = new BraceletHandler(this);

	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_bracelet_auto_input);
		initViews();
		try {
			initBluetooth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void initBluetooth(){
		
		
		//如果没有硬件
		if(!(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))){
			showToast("不支持蓝牙通讯");
			titleText.setText("该设备不支持蓝牙通讯") ;
		}else{
			// Must be set before bindBleService runs, because that method registers the receiver
			// on it.
			braodcastManager = LocalBroadcastManager.getInstance(getActivity());
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(bluetoothAdapter == null){
				showToast("设备不支持蓝牙");
			}else{
				scanCallback = new BraceletLeScanCallback(this);
				bindBleService();
				if(!bluetoothAdapter.isEnabled()){
					// Remembered so that unbindBleService switches Bluetooth off only when this
					// screen switched it on.
					enabledBluetooth = bluetoothAdapter.enable();
				}
				
			}
		}
	}
	
	public void bindBleService(){
		serviceConnection = new BraceletServiceConnection(this);
		Intent gattService = new Intent(getActivity(), BluetoothLeService.class);
		getActivity().bindService(gattService, serviceConnection, Context.BIND_AUTO_CREATE);
		// The receiver is registered on the local broadcast manager, so only broadcasts sent
		// inside this app through LocalBroadcastManager reach it.
		braodcastManager.registerReceiver(receiver, BluetoothLeService.makeIntentFilter());
	}
	
	public void unbindBleService(){
		if(serviceConnection != null){
			getActivity().unbindService(serviceConnection);
		}
		// braodcastManager is null when LE is unsupported, and in that case no receiver was
		// registered.
		if(braodcastManager != null){
			braodcastManager.unregisterReceiver(receiver);
		}
		if(bluetoothAdapter !=null && enabledBluetooth){
			// Leaving the screen switches Bluetooth off only if this screen switched it on.
			bluetoothAdapter.disable();
		}
		bleService = null;
	}
	
	/**
	 * Every frame handled here starts with 0x6E and ends with 0x8F, which is -113 as a signed Java
	 * byte. Frames are told apart by their length and the byte at index 2. A null or unmatched
	 * frame is ignored.
	 */
	protected void handleData( byte[] data ){
		if (data!=null){
			//6E,1,0,..,8F 的5字节数据不处理
			if( data.length == 5 && data[0] == 0x6E && data[1] == 1 && data[2] == 0 && data[4] == -113 ){
				return;
			}else if( //6E,1,1,..,..,8F
					data.length == 6 
					&& data[0] == 0x6E 
					&& data[1] == 1 
					&& data[2] == 1
					&& data[5] == -113)
			{
				// In a 6-byte acknowledgement, index 3 is the command code being answered and
				// index 4 is its status, rendered by describeStatus.
				Logger.logDebug(tag, "解析数据 收到应答 ,命令码:  0x" + String.format("%02x", data[3]) + "     结果： " +describeStatus(data[4]) + "\n");
				// Some acknowledgements trigger the next command: 12 sends a 10000-step target, 13
				// sends delete mode 3, 21 sends flags, 49 requests sleep data, 50 requests the day
				// summary and 64 sends personal info. Codes 6, 9 and 52 only log, and unlisted
				// codes do nothing.
				switch( data[3] ){
					case 6:
						Logger.logDebug(tag, "获取运动详细数据完成\n");
						break;
					case 9:
		                Logger.logDebug(tag, "添加一个 7:10清醒的提醒（星期一和星期三）\n");
		                break;
					case 12:
						Logger.logDebug(tag, "设置目标10000步\n");
						bleService.sendTargetValue(10000); 
						break;
					case 13:
						Logger.logDebug(tag, "设置自动删除数据模式\n");
						bleService.sendDeleteMode(3);
						break;
					case 21:
						Logger.logDebug(tag, "设置12小时制，Km显示\n");
						bleService.sendFlagsWithMode(true, true, false, false, 0);
						break;
					case 49:
						Logger.logDebug(tag, "请求发送睡眠数据命令");
						bleService.requestSleepData();
						break;
					case 50:
		                Logger.logDebug(tag, "获取当日运动汇总\n");
		                bleService.requestDaySummary();
		                break;
					case 52:
						Logger.logDebug(tag, "删除7:10分的一个提醒\n");
						break;
					case 64:
						Logger.logDebug(tag, "设置 个人信息   男  19880214， 身高170  体重60\n");
						UserInfo patientVitalSignModel = PrefsUtil.getUserInfo();
						String[] bir = null;
						// The birthday is split on '-' into year, month and day, so "1990-05-12"
						// gives 1990, 5 and 12; a null birthday leaves bir null.
						if (patientVitalSignModel.getBirthday()!=null) {
									bir = patientVitalSignModel.getBirthday().split("-");
								}
								// All parsing happens inside one try. Any failure, including a
								// null bir or a non-numeric field, sends the fixed fallback values
								// from the catch. Height and weight go through Float.parseFloat
								// and an int cast, so "170.8" becomes 170.
								try {
									bleService.sendPersonalInfo(Integer.parseInt(patientVitalSignModel.getSex()),Integer.parseInt(bir[0]),Integer.parseInt(bir[1]),Integer.parseInt(bir[2]),(int)Float.parseFloat(patientVitalSignModel.getHeight()), (int)Float.parseFloat(patientVitalSignModel.getWeight()));
								} catch (Exception e) {
									bleService.sendPersonalInfo(1,1968,10,01,175,70);
								}
						break;
				}
			}else if( //0x6E,1,4
					data.length == 24 
					&& data[0] == 0x6E 
					&& data[2] == 4
					&& data[23] == -113 )
			{
				// A 24-byte frame with 4 at index 2 carries the device number, and it is answered
				// with a time sync.
				Logger.logDebug(tag, "获取的DN号为：" + com.selnorex.bleutils.ReplyFrameParser.deviceNumber(data)+"\n");
				Logger.logDebug(tag, "发送同步时间命令\n");
				bleService.syncTime();
			}
			else
			if( //6E,1,0x0F , ...... , 8F
					data.length == 20 
					&& data[0] == 0x6E 
					&& data[1] == 1 
					&& data[2] == 0x0F
					&& data[19] == -113 )
				{
					
					// A null parse result returns here, leaving the earlier values and views
					// unchanged.
					com.selnorex.bleutils.SportRecord re = com.selnorex.bleutils.ReplyFrameParser.parseSummary(data);
					if( re == null ){
						Logger.logDebug(tag, "获取运动汇总数据为空\n");
						return;
					}else{
						Logger.logDebug(tag, "获取运动汇总数据:  步数:" + re.steps + " ,卡路里: " + re.calories + " \n");
					}
					calories = re.calories + "";
					DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
					// Distance is steps * 0.6 / 1000, formatted to two decimals; for example, 1234
					// steps gives 0.7404 and shows "0.74".
					distance = re.steps*0.6 /1000d + "";
					distance = decimalFormat.format(Double.parseDouble(distance));
					steps = re.steps + "";
					stepsText.setText(re.steps +"步");
					calorieText.setText(re.calories+"千卡");
					distanceText.setText(distance + "公里");
					// A time that formats to the 1970-01-01 00:00:00 epoch shows "无" instead of a
					// timestamp.
					if(com.selnorex.bleutils.ReplyFrameParser.formatTime(re.time).equals("1970-01-01 00:00:00")){
						sleepText.setText("无");
					}else {
						sleepText.setText(com.selnorex.bleutils.ReplyFrameParser.formatTime(re.time));
					}
					// Swapping the shake panel for the results and clearing shakeEnabled keeps
					// later shakes from scanning; updateShakeState would also keep it off, since
					// the panel is now GONE.
					shakeLayout.setVisibility(View.GONE);
					scrollContainer.setVisibility(View.VISIBLE);
					shakeEnabled = false;
					Logger.logDebug(tag, "获取运动明细数据..\n");
				}else
				if( //6E,..,5,........, 8F
					(	
						( data.length == 21 && data[0] == 0x6E && data[2] == 0x05 && data[20] == -113 )
						||
						( data.length == 19 && data[0] == 0x6E && data[2] == 0x05 && data[18] == -113 )
						)
				)
				{
					// Detail frames come in 19- or 21-byte lengths; the parsed record is only
					// logged, not shown.
					com.selnorex.bleutils.SportRecord re = com.selnorex.bleutils.ReplyFrameParser.parseDetail(data);
					if( re == null ){
						Logger.logDebug(tag, "获取运动详细数据为空\n");
					}else{
						Logger.logDebug(tag, "获取运动详细数据:  步数:" + re.steps + " ,卡路里: " + re.calories + " \n");
					}
				}
		}
	}
	
	/**
	 * Codes 0, 1 and 2 get fixed text; any other status is formatted as unsigned hex, so (byte) -1
	 * becomes "ff".
	 */
	private String describeStatus(byte status)
	{
		String re = null;
		switch( status){
			case 0:
				re = "成功";
				break;
			case 1:
				re = "失败";
				break;
			case 2:
				re = "非法命令";
				break;
			default:
				re = String.format("%x", status);
		}
		return re;
	}
	
	private void initViews(){
		
		titleText = (TextView) contentView.findViewById(R.id.tv_shake_title);
		shakeBg = (ImageView) contentView.findViewById(R.id.shake_bg);
		// Fetched here regardless of LE support, so onResume has a sensor manager even when
		// Bluetooth setup was skipped.
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		shakeLayout = ViewUtils.findView(contentView, R.id.rl_shake);
		scrollContainer = ViewUtils.findView(contentView, R.id.scr_view);
		commitButton = (Button) ViewUtils.findView(contentView, R.id.btn_data_commit);
		sleepText = (TextView) ViewUtils.findView(contentView, R.id.tv_sleep);
		calorieText = (TextView) ViewUtils.findView(contentView, R.id.tv_kaluli);
		stepsText = (TextView) ViewUtils.findView(contentView, R.id.tv_steps);
		distanceText = (TextView) ViewUtils.findView(contentView, R.id.tv_kilometer);
		deviceList = (ListView) ViewUtils.findView(contentView, R.id.listView_bracelet);
		commitButton.setOnClickListener(new BraceletAddClickListener(this));
		
	}

	/**
	 * Replaces the base class's empty hook: any call to logVerbose on this fragment shows a
	 * success toast and closes the host activity.
	 */
	@Override
	public void logVerbose(String tag, Object msg) {
		showToast("添加成功");
		getActivity().finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// sensorManager comes from initViews, which onActivityCreated runs before the first
		// onResume.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		// Teardown runs with the view rather than in onDestroy, so the service, the receiver and
		// the Bluetooth state are released together with the layout.
		unbindBleService();
		super.onDestroyView();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		// Shakes are ignored while a scan is running, so a shake during a scan can neither start
		// nor extend it.
		if (!scanInProgress && sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > 14.0F || Math.abs(values[1]) > 14.0F || Math.abs(values[2]) > 14.0F)
					&& shakeEnabled) {
				long[] pattern = {500L, 1000L };
				vibrator.vibrate(pattern, -1); 
				// 背景图左右晃动
				ObjectAnimator animator = ObjectAnimator.ofFloat(shakeBg, "translationX",
						new float[] { 0.0F, 100.0F });
				animator.setRepeatCount(3);
				animator.setRepeatMode(ValueAnimator.REVERSE);
				animator.start();
				titleText.setText("设备扫描中...");
				setScanning(true);
			}
		}
	}

	void setScanning(boolean sign){
		// 设备不支持蓝牙时没有可用的适配器
		if (bluetoothAdapter == null) {
			return;
		}
		if(sign){
			// A second start during a scan is ignored, so only one MSG_STOP_SCAN is queued per
			// scan.
			if (!scanInProgress) {
				scanning = true;
				bluetoothAdapter.startLeScan(scanCallback);
				scanInProgress = true;
				scanHandler.sendEmptyMessageDelayed(MSG_STOP_SCAN, scanPeriod);
			}
		}else{
			// Stopping always clears both flags, which lets the next shake start a fresh scan.
			scanning = false;
			bluetoothAdapter.stopLeScan(scanCallback);
			scanInProgress = false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void disableShake() {
		shakeEnabled = false;
	}

	public void updateShakeState() {
		// Shaking is allowed exactly while the shake layout is not GONE, so once a summary frame
		// hides it, this keeps shaking off.
		if(shakeLayout.getVisibility() == View.GONE){
			shakeEnabled = false;
		}else{
			shakeEnabled = true;
		}
	}

}
