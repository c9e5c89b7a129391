/*
 * String constants for Bluetooth LE GATT service, characteristic and descriptor UUIDs, each a
 * 16-bit value placed in the Bluetooth base UUID. Primary and Secondary share service fff0 and
 * notify characteristic fff1 and differ only in the write characteristic (fff4 versus fff2).
 * Fallback reuses that same service with fff1 as its single characteristic.
 */
package com.nf.health.app.service;

public class BleUuids {
    public static final class PrimaryUuids {
        public static final String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
        public static final String writeCharUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
        public static final String notifyCharUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    public static final class SecondaryUuids {
        public static final String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
        public static final String writeCharUuid = "0000fff2-0000-1000-8000-00805f9b34fb";
        public static final String notifyCharUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    public static final class FallbackUuids {
        public static final String fallbackServiceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
        public static final String fallbackCharUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    public static final class VendorUuids {
        public static final String vendorServiceUuid = "0000fc00-0000-1000-8000-00805f9b34fb";
        public static final String vendorReadCharUuid = "0000fca0-0000-1000-8000-00805f9b34fb";
        public static final String vendorNotifyCharUuid = "0000fca1-0000-1000-8000-00805f9b34fb";
    }

    public static final class StatusUuids {
        public static final String statusServiceUuid = "00006006-0000-1000-8000-00805f9b34fb";
        public static final String statusNotifyUuid = "00008001-0000-1000-8000-00805f9b34fb";
        public static final String statusWriteUuid = "00008002-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 00002902 is the standard Client Characteristic Configuration Descriptor, which a client
     * writes to turn on notifications or indications for a characteristic.
     */
    public static String clientConfigDescriptor = "00002902-0000-1000-8000-00805f9b34fb";
}
