/*
 * Wraps one msg string that can be read but not set through this class.
 */
package com.nf.health.app.models;

public class SecurityData {
	private String msg;

	public String getMsg() {
		return msg;
	}
}
