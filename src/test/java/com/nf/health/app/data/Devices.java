package com.nf.health.app.data;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The host's part for the measuring screens: the accelerometer, the Bluetooth LE adapter and the
 * devices themselves (advertising, GATT services, characteristic values), played through
 * Robolectric's shadows.
 */
final class Devices {
	private final Application app = RuntimeEnvironment.getApplication();
	final BluetoothAdapter adapter;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final List<ServiceController<?>> services = new ArrayList<>();
	/** Every value written to a characteristic, in order. */
	final List<byte[]> written = new ArrayList<>();

	/** A phone with Bluetooth LE and an accelerometer; the app may scan and connect. */
	Devices() {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** Lets bindService hand out this local service's binder, as Android does for the app's own service. */
	<T extends Service> void bindable(Class<T> type) {
		ServiceController<T> c = Robolectric.buildService(type).create();
		Intent intent = new Intent(app, type);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
				c.get().onBind(intent));
		services.add(c);
	}

	void destroyServices() {
		for (ServiceController<?> c : services) {
			c.destroy();
		}
		services.clear();
	}

	/** A shake well above gravity on one axis. */
	void shake() {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {3f, 18f, 9.8f}).setTimestamp(System.nanoTime()).build());
		idle();
	}

	boolean scanning() {
		return !shadowOf(adapter).getLeScanCallbacks().isEmpty();
	}

	/** A device named name advertises at address: every running LE scan sees it. */
	BluetoothDevice advertise(String name, String address) {
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			cb.onLeScan(device, -50, new byte[0]);
		}
		idle();
		return device;
	}

	/** The connection the app opened to device (asserting there is one). */
	BluetoothGatt gatt(BluetoothDevice device) {
		List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
		assertFalse("the app opened no GATT connection to " + device.getName(), gatts.isEmpty());
		return gatts.get(gatts.size() - 1);
	}

	/**
	 * The device accepts the connection and offers its services: the app's callback sees it
	 * connected and then discovers them. Values the app writes are recorded in written.
	 */
	BluetoothGatt accept(BluetoothDevice device, BluetoothGattService... offered) {
		BluetoothGatt gatt = gatt(device);
		BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
		shadowOf(gatt).setGattCallback(new Recording(app));
		for (BluetoothGattService s : offered) {
			shadowOf(gatt).addDiscoverableService(s);
		}
		shadowOf(gatt).notifyConnection(device.getAddress());
		idle();
		return gatt;
	}

	/** The device notifies a new value of characteristic ch. */
	void send(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
		ch.setValue(value);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch, value);
		idle();
	}

	/**
	 * A primary service with the given characteristics (16-bit UUIDs as hex): each can be read,
	 * written and notified, with its client configuration descriptor 0x2902.
	 */
	static BluetoothGattService service(String uuid, String... characteristics) {
		BluetoothGattService s = new BluetoothGattService(uuid(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		for (String c : characteristics) {
			BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c),
					BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
							| BluetoothGattCharacteristic.PROPERTY_NOTIFY,
					BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
			ch.addDescriptor(new BluetoothGattDescriptor(uuid("2902"),
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
			s.addCharacteristic(ch);
		}
		return s;
	}

	static UUID uuid(String short16) {
		return UUID.fromString(String.format("0000%4s-0000-1000-8000-00805f9b34fb", short16).replace(' ', '0'));
	}

	static byte[] hex(String hex) {
		hex = hex.replace(" ", "");
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass on the main looper (delayed reads, subscriptions, animations). */
	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The app's GATT callback, with the values written through the connection recorded. */
	private final class Recording extends BluetoothGattCallback {
		private final BluetoothGattCallback app;

		Recording(BluetoothGattCallback app) {
			this.app = app;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			app.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			app.onServicesDiscovered(gatt, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
			app.onCharacteristicRead(gatt, ch, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
			written.add(ch.getValue().clone());
			app.onCharacteristicWrite(gatt, ch, status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
			app.onCharacteristicChanged(gatt, ch, value);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
			app.onDescriptorWrite(gatt, d, status);
		}
	}
}
