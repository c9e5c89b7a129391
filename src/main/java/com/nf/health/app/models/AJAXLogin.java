/*
 * Extends LoginInfo with code and userid strings; code can only be read, since it has no setter.
 */
package com.nf.health.app.models;

public class AJAXLogin extends LoginInfo {
	private static final long serialVersionUID = 1L;
	private String code;
	private String userid;

	public String getCode() {
		return code;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
