package com.nf.health.app.models;

import java.util.List;

public class DiseaseTrend {
	private List<Cause> cause;
	private List<Clinical> clinical;
	private Define define;
	private List<Disease> disease;

	public List<Cause> getCause() {
		return cause;
	}

	public void setCause(List<Cause> cause) {
		this.cause = cause;
	}

	public List<Clinical> getClinical() {
		return clinical;
	}

	public void setClinical(List<Clinical> clinical) {
		this.clinical = clinical;
	}

	public Define getDefine() {
		return define;
	}

	public void setDefine(Define define) {
		this.define = define;
	}

	public List<Disease> getDisease() {
		return disease;
	}

	public void setDisease(List<Disease> disease) {
		this.disease = disease;
	}

	public static class Define {
		private String desc;

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
}
