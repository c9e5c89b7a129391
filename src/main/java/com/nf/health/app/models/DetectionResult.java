/*
 * Holds two text values, an analysis and a name, each read and written through a plain getter and
 * setter with no checks.
 */
package com.nf.health.app.models;

public class DetectionResult {
	private String analysis;
	private String name;

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
