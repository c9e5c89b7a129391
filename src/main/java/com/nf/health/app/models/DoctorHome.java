/*
 * Bundles a doctor's page text, made up of attention, two pyament fields and relevant_clause, with
 * one MyDoctor object. It is a plain holder, and every value passes through its accessors
 * unchanged.
 */
package com.nf.health.app.models;

public class DoctorHome {
	private String attention;
	/**
	 * The pyament_ prefix is spelled the same in the fields and in all their accessors.
	 */
	private String pyament_evaprice;
	private String pyament_infomaion;
	private String relevant_clause;

	/**
	 * This field holds a MyDoctor, not the DoctorData class from this package, so code filling it
	 * must supply that type.
	 */
	private MyDoctor doctorData;

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getRelevant_clause() {
		return relevant_clause;
	}

	public void setRelevant_clause(String relevant_clause) {
		this.relevant_clause = relevant_clause;
	}

	public String getPyament_evaprice() {
		return pyament_evaprice;
	}

	public void setPyament_evaprice(String pyament_evaprice) {
		this.pyament_evaprice = pyament_evaprice;
	}

	public String getPyament_infomaion() {
		return pyament_infomaion;
	}

	public void setPyament_infomaion(String pyament_infomaion) {
		this.pyament_infomaion = pyament_infomaion;
	}

	public MyDoctor getDoctorData() {
		return doctorData;
	}

	public void setDoctorData(MyDoctor doctorData) {
		this.doctorData = doctorData;
	}
}
