/*
 * Holds eight string fields for one message entry, among them img, log_title, log_content,
 * post_time, status and type. log_id and msgid have getters only, so no method in this class
 * assigns them; the other six each have a setter.
 */
package com.nf.health.app.models;

public class Message {
	private String img;
	private String log_content;
	private String log_id;
	private String log_title;
	private String msgid;
	private String post_time;
	/**
	 * status is an opaque string; no allowed values are checked or listed here.
	 */
	private String status;
	private String type;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLog_content() {
		return log_content;
	}

	public void setLog_content(String log_content) {
		this.log_content = log_content;
	}

	public String getLog_id() {
		return log_id;
	}

	public String getLog_title() {
		return log_title;
	}

	public void setLog_title(String log_title) {
		this.log_title = log_title;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
