/*
 * Bundles three lists, of Judgecause, Notice and SickTende entries; the first two have setters,
 * while sickTende can only be read through this class.
 */
package com.nf.health.app.models;

import java.util.List;

public class HealthyInfo {
	private List<Judgecause> judgecause;
	private List<Notice> notice;
	private List<SickTende> sickTende;

	public List<Judgecause> getJudgecause() {
		return judgecause;
	}

	public void setJudgecause(List<Judgecause> judgecause) {
		this.judgecause = judgecause;
	}

	public List<Notice> getNotice() {
		return notice;
	}

	public void setNotice(List<Notice> notice) {
		this.notice = notice;
	}

	public List<SickTende> getSickTende() {
		return sickTende;
	}
}
