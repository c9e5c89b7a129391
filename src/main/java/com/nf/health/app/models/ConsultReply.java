/*
 * Holds a reply's content, createtime and usernick, each a String with a plain getter and setter.
 * createtime is stored as given, without parsing.
 */
package com.nf.health.app.models;

public class ConsultReply {
	private String content;
	private String createtime;
	private String usernick;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUsernick() {
		return usernick;
	}

	public void setUsernick(String usernick) {
		this.usernick = usernick;
	}
}
