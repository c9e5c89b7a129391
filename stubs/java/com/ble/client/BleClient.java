// Stand-in for the com.ble.client BLE library (not served as a jar): only its callback interface is used.
package com.ble.client;

public class BleClient {
	public interface Callback {
		void onConnected(BleClient client);

		void onDisconnected(BleClient client);

		void onGattDiscovered(BleClient client);

		void onTiGattDiscovered(BleClient client);
	}
}
