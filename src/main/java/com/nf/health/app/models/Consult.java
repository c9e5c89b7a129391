/*
 * Holds a consultation's title, content, createtime and status, all as Strings with plain getters
 * and setters. None are checked or parsed, so each stays null until set.
 */
package com.nf.health.app.models;

public class Consult {
	private String content;
	private String createtime;
	private String status;
	private String title;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
