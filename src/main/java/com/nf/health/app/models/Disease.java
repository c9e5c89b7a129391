/*
 * Pairs a description with a disease_name string; the setters store whatever they receive, null
 * included.
 */
package com.nf.health.app.models;

public class Disease {
	private String desc;
	private String disease_name;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDisease_name() {
		return disease_name;
	}

	public void setDisease_name(String disease_name) {
		this.disease_name = disease_name;
	}
}
