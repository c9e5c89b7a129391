/*
 * Maps standard Bluetooth GATT UUIDs to readable names. It also exposes the heart rate measurement
 * characteristic UUID and the client characteristic configuration descriptor UUID as fields.
 */
package com.nf.health.app.service;

import java.util.HashMap;

public class SampleGattAttributes {
    private static HashMap<String, String> attributeNames = new HashMap<String, String>();
    /**
     * Declared above the static block, so it is already set when the block uses it as a map key.
     * Reassigning it later does not change the map.
     */
    public static String heartRateMeasurementUuid = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String clientConfigUuid="00002902-0000-1000-8000-00805f9b34fb";

    static {
        // Sample Services.
        attributeNames.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        attributeNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        // Sample Characteristics.
        attributeNames.put(heartRateMeasurementUuid, "Heart Rate Measurement");
        attributeNames.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
    }
}
