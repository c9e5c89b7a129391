/*
 * Holds content, them and time strings; them has a getter only, while content and time can also be
 * set.
 */
package com.nf.health.app.models;

public class SystemInfor {
	private String content;
	private String them;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThem() {
		return them;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
