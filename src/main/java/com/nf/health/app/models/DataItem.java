/*
 * Describes one device reading for display: its name, type, description, image, and a list of
 * KeyValue data points, all set through setters.
 */
package com.nf.health.app.models;

import java.util.List;

public class DataItem implements BaseModel {
	private static final long serialVersionUID = 4463831350533345719L;

	/* 数据对象所具有的以下属性 */
	private String deviceName;
	/**
	 * The getter returns this stored list itself, so any changes a caller makes to it show up
	 * here.
	 */
	private List<KeyValue> deviceData;
	private String deviceType;
	private String deviceDataDesc;
	private String deviceImg;

	public List<KeyValue> getDeviceData() {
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


	public String getDeviceType() {
		return deviceType;
	}


	public void setDeviceData(List<KeyValue> deviceData) {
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


	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Left empty, so any string passed in is ignored and the fields keep whatever the setters gave
	 * them.
	 */
	@Override
	public void parse(String strStream) {
		
	}

}
