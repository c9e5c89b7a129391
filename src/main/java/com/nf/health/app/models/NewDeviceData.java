/*
 * Pairs a data item string with a result string; toString prints both and shows unset fields as
 * null.
 */
package com.nf.health.app.models;

public class NewDeviceData {
	private String dataItem;
	private String result;
	public String getDataItem() {
		return dataItem;
	}
	public String getResult() {
		return result;
	}
	public void setDataItem(String dataItem) {
		this.dataItem = dataItem;
	}
	public void setResult(String result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "NewDeviceData [dataItem=" + dataItem + ", result=" + result
				+ "]";
	}
}
