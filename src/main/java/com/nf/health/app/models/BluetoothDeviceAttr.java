package com.nf.health.app.models;

/**
 * 尿液分析仪结果对照表：按设备返回的档位序号取显示文字（HealthyDataFragment.onUrineData）。
 */
public class BluetoothDeviceAttr {
	/** 定性项目（葡萄糖、胆红素、酮体、潜血、蛋白质、维生素C、白细胞）的档位 */
	public static final String[] valueArray = { "-", "-+", "+", "++", "+++", "++++" };
	/** 比重，末档显示为 ">=" */
	public static final String[] scaleArray = { "1.005", "1.010", "1.015", "1.020", "1.025", "1.030" };
	/** 酸碱度 */
	public static final String[] phArray = { "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0" };
	/** 尿胆原（EU/dL），首档显示为 "<=" */
	public static final String[] niaoDanYuanArray = { "0.2", "1", "2", "4", "8", "12" };
}
