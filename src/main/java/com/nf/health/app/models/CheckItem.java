/*
 * Holds one check item's title, type and descs strings plus a nested result object, each null
 * until set.
 */
package com.nf.health.app.models;

public class CheckItem {
	private String descs;
	private ItemResult result;
	private String title;
	private String type;

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public ItemResult getResult() {
		return result;
	}

	public void setResult(ItemResult result) {
		this.result = result;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Result text with an int score that reads 0 until set; the result string itself may stay
	 * null.
	 */
	public static class ItemResult {
		private String result;
		private int score;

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
	}
}
