/*
 * Carries four independent text fields, content, img, name and url, through unchecked getters and
 * setters; each stays null until its setter runs.
 */
package com.nf.health.app.models;

public class DetectionResultItem {
	private String content;
	private String img;
	private String name;
	private String url;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
