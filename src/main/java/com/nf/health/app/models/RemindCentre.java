/*
 * Holds a hospital string and a nick string plus an int type, which reads as 0 when unset and is
 * not range-checked.
 */
package com.nf.health.app.models;

public class RemindCentre {
	private String hospital;
	private String nick;
	private int type;

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
