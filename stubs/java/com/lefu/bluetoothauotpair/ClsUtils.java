// Stand-in for the lefu Bluetooth auto-pairing helper (not served as a jar): calls the pairing
// methods of BluetoothDevice by reflection on the class given.
package com.lefu.bluetoothauotpair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class ClsUtils {
	public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) throws Exception {
		return (Boolean) btClass.getMethod("setPin", byte[].class).invoke(device, pin.getBytes());
	}

	public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
		return (Boolean) btClass.getMethod("createBond").invoke(device);
	}

	public static boolean cancelPairing(Class<?> btClass, BluetoothDevice device) throws Exception {
		return (Boolean) btClass.getMethod("cancelBondProcess").invoke(device);
	}

	/** Pairs with the device at this address using the pin, unless it is already bonded. */
	public static boolean pair(String address, String pin, BluetoothAdapter adapter) throws Exception {
		BluetoothDevice device = adapter.getRemoteDevice(address);
		if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			return true;
		}
		setPin(device.getClass(), device, pin);
		return createBond(device.getClass(), device);
	}
}
