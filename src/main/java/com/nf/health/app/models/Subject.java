/*
 * Takes all three fields in its constructor and keeps the map by reference, so later changes to
 * the caller's map show through getMap. The setters replace fields one at a time with no null
 * checks.
 */
package com.nf.health.app.models;

import java.util.Map;

/**
 * 检测项目列表的一项（图片、名称、已选的检测内容）。
 */
public class Subject {
	private String img;
	private String name;
	private Map<String, String> map;

	public Subject(String img, String name, Map<String, String> map) {
		this.img = img;
		this.name = name;
		this.map = map;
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

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
