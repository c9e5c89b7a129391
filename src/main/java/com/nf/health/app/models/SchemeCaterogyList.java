/*
 * Holds one list entry's id, describe text, detail text and himg string; each field has a plain
 * getter and setter, and id is a string with no format check.
 */
package com.nf.health.app.models;

public class SchemeCaterogyList {
	private String describe;
	private String detail;
	private String himg;
	private String id;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
