/*
 * Links a boxno to a userid and a nick, all strings; nothing here checks that boxno or userid is
 * non-empty.
 */
package com.nf.health.app.models;

public class UserInDevice {
	private String boxno;
	private String nick;
	private String userid;

	public String getBoxno() {
		return boxno;
	}

	public void setBoxno(String boxno) {
		this.boxno = boxno;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
