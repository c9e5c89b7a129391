/*
 * Describes one item by id, title, description and img, all strings with plain getters and
 * setters; id is not checked for format or uniqueness.
 */
package com.nf.health.app.models;

public class TopicItem {
	private String description;
	private String id;
	private String img;
	private String title;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
