package com.selnorex.bleutils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

// Parses the bracelet's reply frames 6E .. 8F. Numbers come low byte first, the order in which
// the service sends them.
public class ReplyFrameParser {

    // DN frame 6E 01 04 <20 bytes> 8F: the device number as hex text.
    public static String deviceNumber(byte[] data) {
        return ByteFormatter.toHexString(Arrays.copyOfRange(data, 3, data.length - 1));
    }

    // Sport summary 6E 01 0F ..: time, steps and calories, four bytes each from byte 3.
    public static SportRecord parseSummary(byte[] data) {
        SportRecord record = new SportRecord();
        record.time = readInt(data, 3) & 0xFFFFFFFFL;
        record.steps = readInt(data, 7);
        record.calories = readInt(data, 11);
        return record;
    }

    // Sport detail 6E .. 05 ..: laid out like the summary.
    public static SportRecord parseDetail(byte[] data) {
        return parseSummary(data);
    }

    // The device clock is set from local time fields, so its seconds are read as UTC to give the
    // same wall time back; 0 gives "1970-01-01 00:00:00".
    public static String formatTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000L));
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
            | (data[offset + 3] & 0xFF) << 24;
    }
}
