/*
 * Groups lists of Cause, Clinical and Disease entries with one nested Define block; the four outer
 * fields have getters only, so no method in this class assigns them.
 */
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

	public List<Clinical> getClinical() {
		return clinical;
	}

	public Define getDefine() {
		return define;
	}

	public List<Disease> getDisease() {
		return disease;
	}

	/**
	 * Static nested type, so a Define can be created without a DiseaseTrend; it wraps a single
	 * description string.
	 */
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
