/*
 * Holds a name, desc and img string for one entry, all freely settable with no validation.
 */
package com.nf.health.app.models;

public class SportInfo {
	private String desc;
	private String img;
	private String name;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
