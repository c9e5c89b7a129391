/*
 * Pairs two lists of DataDetails, deviceData and afterdeviceData, with a single description
 * string. Each getter hands back the stored reference without copying it.
 */
package com.nf.health.app.models;

import java.util.List;

public class DataDetailExtra {
	private List<DataDetails> deviceData;
	private List<DataDetails> afterdeviceData;

	public List<DataDetails> getDeviceData() {
		return deviceData;
	}

	public void setDeviceData(List<DataDetails> deviceData) {
		this.deviceData = deviceData;
	}

	public String getDeviceDesc() {
		return deviceDesc;
	}

	public void setDeviceDesc(String deviceDesc) {
		this.deviceDesc = deviceDesc;
	}

	/**
	 * deviceDesc is declared after its accessors. Field order does not matter in Java, so those
	 * accessors still work.
	 */
	private String deviceDesc;

	public List<DataDetails> getAfterdeviceData() {
		return afterdeviceData;
	}

	public void setAfterdeviceData(List<DataDetails> afterdeviceData) {
		this.afterdeviceData = afterdeviceData;
	}

}
