/*
 * Describes one entry by name, description and imageurl string, all stored exactly as given;
 * imageurl is neither validated nor resolved here.
 */
package com.nf.health.app.models;

public class Judgecause {
	private String desc;
	private String imageurl;
	private String name;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
