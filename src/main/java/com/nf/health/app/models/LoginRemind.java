/*
 * Holds a log entry's log_title, log_content and post_time as three strings. post_time is plain
 * text, and nothing here parses, orders or formats it.
 */
package com.nf.health.app.models;

public class LoginRemind {
	private String log_content;
	private String log_title;
	private String post_time;

	public String getLog_content() {
		return log_content;
	}

	public void setLog_content(String log_content) {
		this.log_content = log_content;
	}

	public String getLog_title() {
		return log_title;
	}

	public void setLog_title(String log_title) {
		this.log_title = log_title;
	}

	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
}
