/*
 * Describes one entry by id, name, desc, img and status, all strings with plain getters and
 * setters. status is free text with no defined values here, and id is not checked for format or
 * uniqueness.
 */
package com.nf.health.app.models;

public class RecommendSport {
	private String desc;
	private String id;
	private String img;
	private String name;
	private String status;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
