/*
 * Holds account, touserid and type, each a String with a plain getter and setter and no checks, so
 * each is null until set.
 */
package com.nf.health.app.models;

public class Account {
	private String account;
	private String touserid;
	private String type;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
