/*
 * Stores a title, a type and an update time, all as strings; updatetime is kept as raw text, and
 * nothing here parses or checks it.
 */
package com.nf.health.app.models;

public class EvaluationResult {
	private String title;
	private String type;
	private String updatetime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
