/*
 * Holds a single device record: one nested NewDeviceData plus description, image, name, time and
 * type strings, read and written through plain getters and setters with no checks.
 */
package com.nf.health.app.models;

public class NewDeviceDataList {
	/**
	 * Holds an object, not a string, so toString prints it through NewDeviceData.toString, or as
	 * null when it is unset.
	 */
	private NewDeviceData deviceData;
	private String deviceDataDesc;
	private String deviceImg;
	private String deviceName;
	/**
	 * Kept as an unparsed string; no time format is enforced here.
	 */
	private String deviceTime;
	private String deviceType;
	@Override
	public String toString() {
		return "NewDeviceDataList [deviceData=" + deviceData
				+ ", deviceDataDesc=" + deviceDataDesc + ", deviceImg="
				+ deviceImg + ", deviceName=" + deviceName + ", deviceTime="
				+ deviceTime + ", deviceType=" + deviceType + "]";
	}
	public NewDeviceData getDeviceData() {
		return deviceData;
	}
	public String getDeviceDataDesc() {
		return deviceDataDesc;
	}
	public String getDeviceImg() {
		return deviceImg;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getDeviceTime() {
		return deviceTime;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceData(NewDeviceData deviceData) {
		this.deviceData = deviceData;
	}
	public void setDeviceDataDesc(String deviceDataDesc) {
		this.deviceDataDesc = deviceDataDesc;
	}
	public void setDeviceImg(String deviceImg) {
		this.deviceImg = deviceImg;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setDeviceTime(String deviceTime) {
		this.deviceTime = deviceTime;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
}
