/*
 * Extends the serializable LoginInfo with a password and a token string; both are non-transient
 * instance fields, so both are written when the object is serialized.
 */
package com.nf.health.app.models;

public class OrderLogin extends LoginInfo {
	private static final long serialVersionUID = 1L;
	private String password;
	private String token;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
