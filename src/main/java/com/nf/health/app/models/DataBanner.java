/*
 * Holds a banner's img and title with setters. articleid has only a getter, so this class never
 * writes it.
 */
package com.nf.health.app.models;

public class DataBanner {
	private String img;
	private String title;
	private String articleid;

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

	public String getArticleid() {
		return articleid;
	}
}
