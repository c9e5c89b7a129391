/*
 * Pairs a boxno with a userno, both kept as strings, so leading zeros are preserved.
 */
package com.nf.health.app.models;

public class MyDeviceList {
	private String boxno;
	private String userno;

	public String getBoxno() {
		return boxno;
	}

	public void setBoxno(String boxno) {
		this.boxno = boxno;
	}

	public String getUserno() {
		return userno;
	}

	public void setUserno(String userno) {
		this.userno = userno;
	}
}
