/*
 * Holds a result string, a url, an int score and a list of string-to-string maps, each with a
 * plain getter and setter.
 */
package com.nf.health.app.models;

import java.util.List;
import java.util.Map;

public class Result {
	private List<Map<String, String>> list;
	private String result;
	/**
	 * score is a primitive int, so an unset score reads as 0, and the setter enforces no range.
	 */
	private int score;
	private String url;

	public List<Map<String, String>> getList() {
		return list;
	}

	public void setList(List<Map<String, String>> list) {
		this.list = list;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
