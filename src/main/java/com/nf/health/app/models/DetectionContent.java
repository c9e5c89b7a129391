/*
 * Holds an int id, a choose string that can only be read, and detail as a list of string-to-string
 * maps.
 */
package com.nf.health.app.models;

import java.util.List;
import java.util.Map;

public class DetectionContent {
	private String choose;
	private List<Map<String, String>> detail;
	private int id;

	public String getChoose() {
		return choose;
	}

	public List<Map<String, String>> getDetail() {
		return detail;
	}

	public void setDetail(List<Map<String, String>> detail) {
		this.detail = detail;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
