/*
 * Holds eight strings for one content item, including title, two description fields, img,
 * mediaPath and mediaType. dataid, docid, mediaPath and mediaType have getters only; the other
 * four can also be set.
 */
package com.nf.health.app.models;

public class RegimenContent {
	private String dataid;
	/**
	 * description and descs are separate fields with separate accessors, so setting one leaves the
	 * other unchanged.
	 */
	private String description;
	private String descs;
	private String docid;
	private String img;
	private String mediaPath;
	private String mediaType;
	private String title;

	public String getDataid() {
		return dataid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public String getDocid() {
		return docid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
