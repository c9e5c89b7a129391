/*
 * Collects the result of one detection: a list of result items, one analysis object, a second list
 * of items under improve, and an advice string. Every accessor hands back the stored reference
 * unchanged.
 */
package com.nf.health.app.models;

import java.util.List;

public class DetectionResultDetail {
	private List<DetectionResultItem> list;
	/**
	 * The field name analiysis is spelled exactly the same in the getter and the setter.
	 */
	private DetectionResult analiysis;
	/**
	 * improve holds the same item type as list but is kept as a separate field, so the two lists
	 * never share entries unless a caller sets them that way.
	 */
	private List<DetectionResultItem> improve;
	private String advice;

	public List<DetectionResultItem> getList() {
		return list;
	}

	public void setList(List<DetectionResultItem> list) {
		this.list = list;
	}

	public DetectionResult getAnaliysis() {
		return analiysis;
	}

	public void setAnaliysis(DetectionResult analiysis) {
		this.analiysis = analiysis;
	}

	public List<DetectionResultItem> getImprove() {
		return improve;
	}

	public void setImprove(List<DetectionResultItem> improve) {
		this.improve = improve;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

}
