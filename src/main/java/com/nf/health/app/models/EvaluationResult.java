package com.nf.health.app.models;

public class EvaluationResult {
	private DisplayResult displayresult;
	private String title;
	private String type;
	private String updatetime;

	public DisplayResult getDisplayresult() {
		return displayresult;
	}

	public void setDisplayresult(DisplayResult displayresult) {
		this.displayresult = displayresult;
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

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public static class DisplayResult {
		private String result;
		private String score;

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
