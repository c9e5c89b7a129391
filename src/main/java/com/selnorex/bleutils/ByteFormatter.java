package com.selnorex.bleutils;

public class ByteFormatter {
    private static DeviceConfig.BraceletType model = DeviceConfig.BraceletType.L11;

    // Big-endian: [0] is the high byte and [3] the low byte, so the commands send [3] first.
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes();
    }

    // Upper-case hex, two characters per byte and no separators: {0x6E, 0x01} gives "6E01".
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static void setModel(DeviceConfig.BraceletType braceletType) {
        model = braceletType;
    }
}
