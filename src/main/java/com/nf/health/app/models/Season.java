/*
 * Holds a title, content and img string for one entry, each with a plain getter and setter and no
 * checks.
 */
package com.nf.health.app.models;

public class Season {
	private String content;
	private String img;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
