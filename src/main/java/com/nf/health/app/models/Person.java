/*
 * Holds a user's userHimg, userid and password strings; userHimg can only be read here, while
 * userid and password also have setters.
 */
package com.nf.health.app.models;

public class Person {
	private String userHimg;
	private String userid;
	private String password;

	public String getUserHimg() {
		return userHimg;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
