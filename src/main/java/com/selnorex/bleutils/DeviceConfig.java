package com.selnorex.bleutils;

public class DeviceConfig {
    // One name per BraceletType, in the same order: modelNames[type.ordinal()].
    public static String[] modelNames = new String[]{"L11", "L28T", "L28W", "L28H", "L28S"};

    public enum BraceletType {
        L11, L28T, L28W, L28H, L28S
    }
}
