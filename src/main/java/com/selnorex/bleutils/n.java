package com.selnorex.bleutils;

// One sport record of the bracelet, filled by m.g / m.h.
public class n {
    public long a;// 时间，设备本地时间的秒数
    public int b;// 步数
    public int c;// 卡路里
}
