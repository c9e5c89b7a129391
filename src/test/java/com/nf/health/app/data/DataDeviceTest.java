/*
 * Drives DataAddActivity's automatic tab end to end against simulated hardware. Each test makes
 * the app's Bluetooth LE service bindable through Devices, opens the screen for one data type and
 * shakes the phone to start a scan. It then lets a named device advertise, accepts the GATT
 * connection with a given service layout, and feeds notifications or characteristic values while
 * checking the status text. Results on screen are committed with the screen's button, and
 * DataItems reads the data tab's summary back through the API to show the value was stored.
 * Devices records every value the app writes, so the commands the app sends can be checked too.
 */
package com.nf.health.app.data;

import static com.nf.health.app.data.Devices.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DataAddActivity;
import com.nf.health.app.service.BluetoothLeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Calendar;

/** DataAddActivity's "自动" tab: shake, scan, connect, read the device, commit. */
public class DataDeviceTest extends AppTest {
	/**
	 * Made fresh for each test. Its constructor grants the Bluetooth permissions, turns the LE
	 * feature on and adds an accelerometer, so a test that changes any of these must do so after
	 * phone() has run.
	 */
	private Devices devices;

	@Before
	public void phone() {
		loggedIn();
		devices = new Devices();
	}

	@After
	public void stopServices() {
		// Destroys every service made bindable and empties the list, so a test that already
		// destroyed them leaves nothing here to destroy twice.
		devices.destroyServices();
	}

	/** DataAddActivity as DeviceClickListener starts it for the data tab's item of type. */
	static DataAddActivity openDataAdd(String type) {
		// Looking up the data tab's item first means an unknown type fails here, through
		// DataItems' fail(), before any screen is opened; DataManualEntryTest reuses this helper.
		DataItems.Item item = DataItems.of(type);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataAddActivity.class);
		intent.putExtra("title", item.name);
		intent.putExtra("type", type);
		return launch(DataAddActivity.class, intent);
	}

	@Test
	public void glucoseMeterIsFoundByShakingReadAndItsResultCommitted() {
		// Registered before the screen opens, so that the screen's bindService call can be
		// answered with this service's binder.
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bloodsugar");
		devices.shake();
		assertEquals("设备扫描中...", text(a, R.id.tv_shake_title));
		// A scale nearby is not the glucose meter: the scan goes on.
		devices.advertise("Electronic Scale", "00:11:22:33:44:00");
		assertTrue(devices.scanning());
		// Only the meter's name ends the scan. The scan callbacks are already gone when advertise
		// returns, because advertise idles the main looper.
		BluetoothDevice meter = devices.advertise("ClinkBlood", "00:11:22:33:44:01");
		assertFalse(devices.scanning());
		// accept swaps in the recording callback, offers service fc00 with characteristic fca1 and
		// reports the connection. The app then discovers the service and shows the prompt checked
		// next.
		BluetoothGatt gatt = devices.accept(meter, Devices.service("fc00", "fca1"));
		assertEquals("请将试纸插入卡槽", text(a, R.id.tv_shake_title));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fc00")).getCharacteristic(Devices.uuid("fca1"));

		// The three status frames go in order, and each moves the title on one step: connected,
		// then the blood prompt, then a five-second countdown.
		devices.send(gatt, data, hex("AABBCC"));
		assertEquals("连接设备成功", text(a, R.id.tv_shake_title));
		devices.send(gatt, data, hex("BBBBCC"));
		assertEquals("请滴血进行测量", text(a, R.id.tv_shake_title));
		devices.send(gatt, data, hex("BB0000000005"));
		assertEquals("倒计时5秒", text(a, R.id.tv_shake_title));
		// The reading, 0x006C = 108 mg/dL, comes back when the app reads the characteristic.
		data.setValue(hex("550A0000006C76"));
		// Setting the value without a notification means only the app's own read can pick it up,
		// and a second of looper time lets that delayed read run. The check byte is 0x0A + 0x6C =
		// 0x76, and 108 divided by 18 gives the 6.0 shown.
		Devices.wait(1000);
		assertEquals("6.0mmol", text(a, R.id.tv_sugar));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_blood_sugar).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.rl_shake).getVisibility());
		// A reading of 0x00BB = 187 mg/dL holds "BB" in its text, yet it is no countdown.
		devices.send(gatt, data, hex("550A000000BBC5"));
		// The check byte is 0x0A + 0xBB = 0xC5, and 187 / 18 = 10.39 rounds to the 10.4 shown; the
		// new reading replaces the earlier one on screen.
		assertEquals("10.4mmol", text(a, R.id.tv_sugar));

		// Only a successful commit finishes the screen; waiting for that lets the toast and the
		// stored item be checked.
		click(a, R.id.btn_commint_blood_sugar);
		waitUntil(a::isFinishing);
		assertEquals("添加成功！", lastToast());
		assertEquals("空腹血糖 10.4mmol/L", DataItems.of("bloodsugar").today);
	}

	@Test
	public void bloodPressureMonitorIsPoweredOnAndItsResultParsedAcrossNotifications() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("blood");
		devices.shake();
		BluetoothDevice monitor = devices.advertise("SZLSD SPPLE Module", "00:11:22:33:44:02");
		// Offering fff0 with fff1 and fff2 lets the app write to one and listen on the other. Each
		// write lands in devices.written through the recording callback.
		BluetoothGatt gatt = devices.accept(monitor, Devices.service("fff0", "fff1", "fff2"));
		// On discovery the app writes the power-on check command to fff1.
		assertArrayEquals(hex("FE8100000001"), devices.written.get(0));
		assertEquals("开机检测中...", text(a, R.id.tv_shake_title));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff2"));

		// The result packet (120 / 80 mmHg, 72 beats) comes twice, in 20-byte notifications.
		String packet = "FF010100000001000C" + "0078504800";
		// Each packet is 14 bytes, 9 of header and 5 of values, so the 28 bytes split as 20 and 8.
		// The first notification therefore holds one whole packet and six bytes of the next. The
		// value bytes 0x78 = 120, 0x50 = 80 and 0x48 = 72 give the figures asserted below.
		byte[] stream = hex(packet + packet);
		devices.send(gatt, data, Arrays.copyOfRange(stream, 0, 20));
		devices.send(gatt, data, Arrays.copyOfRange(stream, 20, stream.length));
		assertEquals("120mmHg", text(a, R.id.tv_high_pressure));
		assertEquals("80mmHg", text(a, R.id.tv_low_pressure));
		assertEquals("72次", text(a, R.id.tv_heart_rate));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_blood_pressure).getVisibility());

		click(a, R.id.btn_commit_blood_pressure);
		waitUntil(a::isFinishing);
		assertEquals("添加成功！", lastToast());
		assertEquals("收缩压 120mmHg 舒张压 80mmHg 心率 72次/分", DataItems.of("blood").today);
	}

	@Test
	public void urineAnalyserTextIsCollectedUntilCompleteThenGradedAndCommitted() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("urine");
		devices.shake();
		BluetoothDevice analyser = devices.advertise("LanQianTech", "00:11:22:33:44:03");
		// Only fff1 is offered, and that one characteristic carries the analyser's text.
		BluetoothGatt gatt = devices.accept(analyser, Devices.service("fff0", "fff1"));
		assertEquals("请点击“检测”进行测量", text(a, R.id.tv_shake_title));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff1"));

		// 35 characters of text; the grades of the ten items are the digits after "DATA:".
		byte[] result = "DATA: 1,2,0,3,0,4,1,0,0,2 #00000000".getBytes(StandardCharsets.US_ASCII);
		// Guards the split below: 20 bytes, then the remaining 15.
		assertEquals(35, result.length);
		devices.send(gatt, data, Arrays.copyOfRange(result, 0, 20));
		// After the first 20 bytes the text has no end yet, so nothing is shown.
		assertEquals(View.GONE, a.findViewById(R.id.ll_urine).getVisibility());
		devices.send(gatt, data, Arrays.copyOfRange(result, 20, 35));
		// The second part completes the 35 characters, and the grades appear.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_urine).getVisibility());
		assertEquals("-+", text(a, R.id.tv_putaotang));
		assertEquals("+", text(a, R.id.tv_danhongsu));
		assertEquals("1.020", text(a, R.id.tv_bizhong));
		assertEquals("7.0", text(a, R.id.tv_ph));
		assertEquals("<=0.2EU/dL", text(a, R.id.tv_niaodanyuan));
		assertEquals("+", text(a, R.id.tv_baixibao));

		click(a, R.id.btn_commit_urine);
		waitUntil(a::isFinishing);
		assertEquals("添加成功！", lastToast());
		assertEquals("葡萄糖 -+ 胆红素 + 酮体 - 比重 1.020 隐血 - pH值 7.0 蛋白质 -+ 尿胆原 0.2 亚硝酸盐 - 白细胞 +",
				DataItems.of("urine").today);
	}

	@Test
	public void scaleGetsTheUsersProfileSkipsEmptyFramesAndItsBodyValuesAreCommitted() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("balance");
		devices.shake();
		BluetoothDevice scale = devices.advertise("Electronic Scale", "00:11:22:33:44:04");
		// The title names the scale as soon as the scan finds it; connecting starts from that scan
		// result.
		assertEquals("发现设备：Electronic Scale，连接中...", text(a, R.id.tv_shake_title));
		BluetoothGatt gatt = devices.accept(scale, Devices.service("fff0", "fff1", "fff4"));
		assertEquals("读取数据中...", text(a, R.id.tv_shake_title));
		// The user's sex (1), height (172 cm) and age go to fff1, with their XOR as the check byte.
		int age = Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears();
		byte[] profile = devices.written.get(0);
		assertArrayEquals(new byte[] {(byte) 0xFE, 3, 1, 0, (byte) 172, (byte) age, 1,
				(byte) (3 ^ 1 ^ 0 ^ 172 ^ age ^ 1)}, profile);
		// A second later the app subscribes to fff4.
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff4"));
		// The subscription is delayed, so the descriptor holds the enable value only after a
		// second of looper time.
		Devices.wait(1000);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
				data.getDescriptor(Devices.uuid("2902")).getValue());

		// Three empty frames ask the user to try again.
		for (int i = 0; i < 3; i++) {
			devices.send(gatt, data, hex("FD31000000000031"));
		}
		assertEquals("连接失败，请重试~", text(a, R.id.tv_shake_title));
		// hex() drops the space inside the string, leaving a 16-byte frame.
		devices.send(gatt, data, hex("CF80A2AC02BC0016030028080037 05DC"));
		assertEquals("70.0 KG", text(a, R.id.weight));
		assertEquals("172 CM", text(a, R.id.height));
		assertEquals("22%", text(a, R.id.fat));
		assertEquals("34 岁", text(a, R.id.age));
		assertEquals(View.VISIBLE, a.findViewById(R.id.scr_view).getVisibility());

		click(a, R.id.btn_data_commit);
		waitUntil(a::isFinishing);
		assertEquals("保存成功！体重正常", lastToast());
		assertEquals("体重 70.0kg 体脂率 22% 骨量 3kg 肌肉率 40% 内脏脂肪 8级 水分 55% 基础代谢 1500kcal",
				DataItems.of("balance").today);
	}

	@Test
	public void aFailedScaleConnectLetsTheNextShakeScanAgain() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("balance");
		devices.shake();
		BluetoothDevice scale = devices.advertise("Electronic Scale", "00:11:22:33:44:15");
		// No services are offered, so the app gets no further than the connection itself before
		// the drop below.
		BluetoothGatt gatt = devices.accept(scale);
		// The disconnect reaches the app's callback, and idle delivers the result to the screen.
		shadowOf(gatt).notifyDisconnection(scale.getAddress());
		Devices.idle();
		// The scale no longer answers: connecting to it again fails.
		shadowOf(gatt).setGattCallback(null);
		devices.shake();
		devices.advertise("Electronic Scale", "00:11:22:33:44:15");
		// The failure message follows the repeated advertisement. The next shake must still start
		// a fresh scan rather than stay stuck on the failed device.
		assertEquals("蓝牙连接失败， 请重试", text(a, R.id.tv_shake_title));
		devices.shake();
		assertTrue(devices.scanning());
	}

	@Test
	public void braceletIsPickedFromTheListSyncedAndItsDaySummaryCommitted() {
		// The bracelet screen uses another service class, from the bleutils package, so that class
		// is the one made bindable.
		devices.bindable(com.selnorex.bleutils.BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bracelet");
		devices.shake();
		BluetoothDevice band = devices.advertise("L28S", "00:11:22:33:44:05");
		// Bracelets are not connected straight from the scan: they are listed and the user picks
		// one.
		ListView list = (ListView) a.findViewById(R.id.listView_bracelet);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		// getView builds the row that the click passes along; idle then lets the screen stop the
		// scan and show the chosen name.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Devices.idle();
		assertFalse(devices.scanning());
		assertEquals("发现设备:L28S", text(a, R.id.tv_shake_title));

		// The app subscribes to 8002, as the descriptor check below shows.
		BluetoothGatt gatt = devices.accept(band, Devices.service("6006", "8001", "8002"));
		BluetoothGattCharacteristic notify = gatt.getService(Devices.uuid("6006")).getCharacteristic(Devices.uuid("8002"));
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
				notify.getDescriptor(Devices.uuid("2902")).getValue());
		assertEquals("蓝牙已连接，接受数据中...", text(a, R.id.tv_shake_title));
		// Time sync 6E 01 15 <year, low byte first> <month day hour minute second> 8F, then the flags.
		Calendar now = Calendar.getInstance();
		// Only the first seven bytes and the last one are compared, because hour, minute and
		// second can move on between the write and this check. Calendar's month is zero-based,
		// hence the +1, and the year goes low byte first, then the high byte from >> 8.
		byte[] sync = devices.written.get(0);
		assertEquals(11, sync.length);
		assertArrayEquals(new byte[] {0x6E, 1, 0x15, (byte) now.get(Calendar.YEAR), (byte) (now.get(Calendar.YEAR) >> 8),
				(byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH)}, Arrays.copyOf(sync, 7));
		assertEquals((byte) 0x8F, sync[10]);
		// The second write comes straight after the time sync.
		assertArrayEquals(hex("6E0134008F"), devices.written.get(1));
		// An acknowledgement of the alarm command (0x0C) sends the step goal, 10000.
		devices.send(gatt, notify, hex("6E01010C008F"));
		// The step goal 10000 is 0x2710, sent low byte first as 10 27.
		assertArrayEquals(hex("6E010D102700008F"), devices.written.get(devices.written.size() - 1));

		// The day's summary: 12345 steps, 321 kcal, no sleep record.
		devices.send(gatt, notify, hex("6E010F" + "00000000" + "39300000" + "41010000" + "00000000" + "8F"));
		// The four-byte fields are little-endian: 39 30 00 00 is 0x3039 = 12345 steps, and 41 01
		// 00 00 is 0x0141 = 321 kcal.
		assertEquals("12345步", text(a, R.id.tv_steps));
		assertEquals("321千卡", text(a, R.id.tv_kaluli));
		assertEquals("7.41公里", text(a, R.id.tv_kilometer));
		// With no sleep record the sleep text is 无 rather than a zero duration.
		assertEquals("无", text(a, R.id.tv_sleep));
		assertEquals(View.VISIBLE, a.findViewById(R.id.scr_view).getVisibility());

		click(a, R.id.btn_data_commit);
		waitUntil(a::isFinishing);
		assertEquals("添加成功", lastToast());
		assertEquals("步数 12345步 距离 7.41km 热量 321kcal", DataItems.of("bracelet").today);
		// The service, destroyed once the screen has let go of it, closes the connection.
		devices.destroyServices();
		// Destroying here rather than in @After lets the test see the GATT closed; the @After call
		// then finds the list empty.
		assertTrue(shadowOf(gatt).isClosed());
	}

	@Test
	public void theManualTabStopsShakingAndTheAutoTabStartsItAgain() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bloodsugar");
		// ll_oper is the manual tab; a shake there must not start a scan.
		click(a, R.id.ll_oper);
		devices.shake();
		assertFalse(devices.scanning());
		click(a, R.id.ll_auto);
		devices.shake();
		assertTrue(devices.scanning());
		assertEquals("设备扫描中...", text(a, R.id.tv_shake_title));
	}

	@Test
	public void aReadingWithAWrongCheckByteIsRefusedAndAShakeReconnectsTheDroppedMeter() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bloodsugar");
		devices.shake();
		BluetoothDevice meter = devices.advertise("ClinkBlood", "00:11:22:33:44:11");
		BluetoothGatt gatt = devices.accept(meter, Devices.service("fc00", "fca1"));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fc00")).getCharacteristic(Devices.uuid("fca1"));
		// 0x0A + 0x6C = 0x76, so 0x77 fails the check and no reading is shown.
		devices.send(gatt, data, hex("550A0000006C77"));
		assertEquals("数据检测失败，请重试", text(a, R.id.tv_shake_title));
		assertEquals(View.GONE, a.findViewById(R.id.ll_blood_sugar).getVisibility());
		shadowOf(gatt).notifyDisconnection(meter.getAddress());
		Devices.idle();
		assertEquals("蓝牙连接断开,请重试", text(a, R.id.tv_shake_title));
		// The meter's address is known now: a shake connects it again without a scan.
		devices.shake();
		assertFalse(devices.scanning());
		// The existing GATT object is connected again instead of a new scan being started.
		assertTrue(shadowOf(gatt).isConnected());
	}

	@Test
	public void aReadingWhoseCheckByteIsNotTheSumsLowByteIsRefused() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bloodsugar");
		devices.shake();
		BluetoothDevice meter = devices.advertise("ClinkBlood", "00:11:22:33:44:16");
		BluetoothGatt gatt = devices.accept(meter, Devices.service("fc00", "fca1"));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fc00")).getCharacteristic(Devices.uuid("fca1"));
		// 0x0A + 0xFA = 0x104: the check byte is 0x04, not 0x10.
		devices.send(gatt, data, hex("550A000000FA10"));
		assertEquals("数据检测失败，请重试", text(a, R.id.tv_shake_title));
		assertEquals(View.GONE, a.findViewById(R.id.ll_blood_sugar).getVisibility());
		devices.send(gatt, data, hex("550A000000FA04"));
		// 0xFA is 250, and 250 / 18 = 13.89 rounds to the 13.9 shown.
		assertEquals("13.9mmol", text(a, R.id.tv_sugar));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_blood_sugar).getVisibility());
	}

	@Test
	public void aBloodPressureErrorAfterAResultIsReported() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("blood");
		devices.shake();
		BluetoothDevice monitor = devices.advertise("SZLSD SPPLE Module", "00:11:22:33:44:17");
		BluetoothGatt gatt = devices.accept(monitor, Devices.service("fff0", "fff1", "fff2"));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff2"));
		String packet = "FF010100000001000C" + "0078504800";
		byte[] stream = hex(packet + packet);
		devices.send(gatt, data, Arrays.copyOfRange(stream, 0, 20));
		devices.send(gatt, data, Arrays.copyOfRange(stream, 20, stream.length));
		assertEquals("120mmHg", text(a, R.id.tv_high_pressure));
		// The next measurement fails to inflate.
		devices.send(gatt, data, hex("FE8303"));
		// The error frame is reported by toast and title even though a result is already on
		// screen.
		assertEquals("充气失败", lastToast());
		assertEquals("测量失败，请重试", text(a, R.id.tv_shake_title));
	}

	@Test
	public void aSecondUrineMeasurementIsShown() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("urine");
		devices.shake();
		BluetoothDevice analyser = devices.advertise("LanQianTech", "00:11:22:33:44:18");
		BluetoothGatt gatt = devices.accept(analyser, Devices.service("fff0", "fff1"));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff1"));
		for (String text : new String[] {"DATA: 1,2,0,3,0,4,1,0,0,2 #00000000", "DATA: 0,2,0,3,0,4,1,0,0,2 #00000000"}) {
			byte[] result = text.getBytes(StandardCharsets.US_ASCII);
			devices.send(gatt, data, Arrays.copyOfRange(result, 0, 20));
			devices.send(gatt, data, Arrays.copyOfRange(result, 20, 35));
		}
		// Only the first grade differs, 1 then 0. Glucose now reads "-" instead of "-+", so the
		// second result replaces the first rather than being dropped or joined to it.
		assertEquals("-", text(a, R.id.tv_putaotang));
	}

	@Test
	public void leavingTheScreenLeavesOnTheBluetoothThatWasOnBefore() {
		devices.bindable(BluetoothLeService.class);
		// The adapter is switched on before the screen opens, so the screen finds it already on.
		assertTrue(devices.adapter.enable());
		DataItems.Item item = DataItems.of("bloodsugar");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataAddActivity.class);
		intent.putExtra("title", item.name);
		intent.putExtra("type", "bloodsugar");
		// Built by hand rather than with openDataAdd, so the controller can drive pause, stop and
		// destroy.
		ActivityController<DataAddActivity> c = Robolectric.buildActivity(DataAddActivity.class, intent).setup();
		settle();
		c.pause().stop().destroy();
		assertTrue(devices.adapter.isEnabled());
	}

	@Test
	public void bloodPressureErrorFrameIsReportedAndAsksForARetry() {
		devices.bindable(BluetoothLeService.class);
		DataAddActivity a = openDataAdd("blood");
		devices.shake();
		BluetoothDevice monitor = devices.advertise("SZLSD SPPLE Module", "00:11:22:33:44:12");
		BluetoothGatt gatt = devices.accept(monitor, Devices.service("fff0", "fff1", "fff2"));
		BluetoothGattCharacteristic data = gatt.getService(Devices.uuid("fff0")).getCharacteristic(Devices.uuid("fff2"));
		devices.send(gatt, data, hex("FE8303"));
		assertEquals("充气失败", lastToast());
		assertEquals("测量失败，请重试", text(a, R.id.tv_shake_title));
		// The result panel stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.ll_blood_pressure).getVisibility());
	}

	@Test
	public void aPhoneWithoutBluetoothLeIsToldSoAndShakingDoesNothing() {
		// Turns off the LE feature that the Devices constructor turned on in phone(). No service
		// is made bindable in this test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		DataAddActivity a = openDataAdd("bloodsugar");
		assertEquals("不支持蓝牙4.0通信", lastToast());
		assertEquals("该设备不支持蓝牙4.0通信", text(a, R.id.tv_shake_title));
		devices.shake();
		assertFalse(devices.scanning());
	}

	@Test
	public void braceletScanListsEachBraceletOnceAndEndsAfterEightSeconds() {
		devices.bindable(com.selnorex.bleutils.BluetoothLeService.class);
		DataAddActivity a = openDataAdd("bracelet");
		devices.shake();
		devices.advertise("L28T", "00:11:22:33:44:13");
		// The same address twice gives a single row, and the scale's name is left out of the list.
		devices.advertise("L28T", "00:11:22:33:44:13");
		devices.advertise("Electronic Scale", "00:11:22:33:44:14");
		assertEquals(1, ((ListView) a.findViewById(R.id.listView_bracelet)).getAdapter().getCount());
		assertTrue(devices.scanning());
		// The scan stops by itself after eight seconds of looper time.
		Devices.wait(8000);
		assertFalse(devices.scanning());
	}

	@Test
	public void aPairingRequestIsConfirmedByTheAppsReceiver() {
		BluetoothDevice meter = devices.adapter.getRemoteDevice("00:11:22:33:44:09");
		// The broadcast goes to the application, so no screen needs to be open; idle delivers it
		// to the app's receiver.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, meter));
		Devices.idle();
		assertEquals(Boolean.TRUE, shadowOf(meter).getPairingConfirmation());
	}
}
