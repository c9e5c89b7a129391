/*
 * Describes a detection project by its id, name and img strings, with a list of DetectionContent
 * entries. mStatus is an int that reads 0 until set, reached through getmStatus and setmStatus.
 */
package com.nf.health.app.models;

import java.util.List;

public class DetectionProject {
	private String id;
	private String img;
	private List<DetectionContent> list;
	private String name;
	private int mStatus;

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

	public List<DetectionContent> getList() {
		return list;
	}

	public void setList(List<DetectionContent> list) {
		this.list = list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}
}
