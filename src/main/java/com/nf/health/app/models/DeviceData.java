/*
 * Describes one device reading: a nested NewDeviceData payload, plus a description, an image, a
 * name, a time and a type string. The only constructor needs all six values, and the setters can
 * replace any of them later. The Type constants list the type strings known to this class, though
 * nothing here checks deviceType against them.
 */
package com.nf.health.app.models;

public class DeviceData {
	private NewDeviceData deviceData;
	private String deviceDataDesc;
	private String deviceImg;
	private String deviceName;
	private String deviceTime;
	private String deviceType;

	public NewDeviceData getDeviceData() {
		return deviceData;
	}

	public void setDeviceData(NewDeviceData deviceData) {
		this.deviceData = deviceData;
	}

	public String getDeviceDataDesc() {
		return deviceDataDesc;
	}

	public void setDeviceDataDesc(String deviceDataDesc) {
		this.deviceDataDesc = deviceDataDesc;
	}

	public String getDeviceImg() {
		return deviceImg;
	}

	public void setDeviceImg(String deviceImg) {
		this.deviceImg = deviceImg;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceTime() {
		return deviceTime;
	}

	public void setDeviceTime(String deviceTime) {
		this.deviceTime = deviceTime;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Type is an inner class, but its members are compile-time constants, so they can be read as
	 * DeviceData.Type.BLOOD_PRESSURE without creating any instance.
	 */
	public class Type {
		public static final String BLOOD_PRESSURE = "blood";
		public static final String BLOOD_SUGAR = "bloodsugar";
		public static final String BALANCE = "balance";
		public static final String URINE = "urine";
		public static final String BRACELET = "bracelet";
	}

	@Override
	public String toString() {
		// The printed label is NewDeviceDataList rather than DeviceData, so log searches for these
		// objects must look for that label.
		return "NewDeviceDataList [deviceData=" + deviceData
				+ ", deviceDataDesc=" + deviceDataDesc + ", deviceImg="
				+ deviceImg + ", deviceName=" + deviceName + ", deviceTime="
				+ deviceTime + ", deviceType=" + deviceType + "]";
	}

	/**
	 * This is the only constructor, so every instance must be created with all six values. Any of
	 * them may be null, because none is checked.
	 */
	public DeviceData(NewDeviceData deviceData, String deviceDataDesc,
			String deviceImg, String deviceName, String deviceTime,
			String deviceType) {
		super();
		this.deviceData = deviceData;
		this.deviceDataDesc = deviceDataDesc;
		this.deviceImg = deviceImg;
		this.deviceName = deviceName;
		this.deviceTime = deviceTime;
		this.deviceType = deviceType;
	}

}
