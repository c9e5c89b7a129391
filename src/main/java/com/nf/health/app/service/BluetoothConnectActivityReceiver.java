/*
 * Answers Bluetooth pairing requests automatically. On a pairing-request broadcast it confirms
 * pairing for the device. Then, through ClsUtils, it sets a PIN, creates a bond, cancels the
 * pairing, and pairs with a fixed PIN on the default adapter.
 */
package com.nf.health.app.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lefu.bluetoothauotpair.ClsUtils;
import com.nf.health.app.util.Logger;

/**
 * 广播
 */
@SuppressLint("NewApi")
public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

	/**
	 * PIN passed to ClsUtils.setPin; the later pair call uses its own literal PIN.
	 */
	String pin = "0";

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
			BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Logger.logDebug("BluetoothConnectActivityReceiver", "ddd");
			mDevice.setPairingConfirmation(true);// 自动配对
			try {

				ClsUtils.setPin(mDevice.getClass(), mDevice, pin);// 设置pin
				ClsUtils.createBond(mDevice.getClass(), mDevice);// 配对
				ClsUtils.cancelPairing(mDevice.getClass(), mDevice);// 取消配对
				ClsUtils.pair(mDevice.getAddress(), "0000",
						BluetoothAdapter.getDefaultAdapter());

			} catch (Exception e) {
				// Reached when any ClsUtils step throws; the steps after the failing one are
				// skipped and the error is only printed.
				e.printStackTrace();
			}

		}
	}
}
