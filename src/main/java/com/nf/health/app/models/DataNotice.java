/*
 * Wraps one desc string with a plain getter and setter.
 */
package com.nf.health.app.models;

public class DataNotice {
	private String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
