package com.selnorex.bleutils;

// One sport record of the bracelet, filled by ReplyFrameParser.parseSummary / parseDetail.
public class SportRecord {
    public long time;// 时间，设备本地时间的秒数
    public int steps;// 步数
    public int calories;// 卡路里
}
