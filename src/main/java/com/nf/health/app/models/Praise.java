/*
 * Holds eleven string fields for one record, including doctorname, hospital, mobile, orderno,
 * ordernum, price, risk_evaluation and update_time. Nine fields have setters; ordernum and price
 * have getters only, so no method in this class assigns them.
 */
package com.nf.health.app.models;

public class Praise {
	private String accept_desc;
	private String doctorname;
	private String hospital;
	/**
	 * is_accept is a string rather than a boolean, so callers compare text; no allowed values are
	 * defined here.
	 */
	private String is_accept;
	private String major_id;
	private String mobile;
	/**
	 * orderno and ordernum are separate fields, and only orderno can be set through this class.
	 */
	private String orderno;
	private String ordernum;
	/**
	 * price is kept as text, so turning it into a number needs parsing, which fails on non-numeric
	 * or empty content.
	 */
	private String price;
	private String risk_evaluation;
	private String update_time;

	public String getAccept_desc() {
		return accept_desc;
	}

	public void setAccept_desc(String accept_desc) {
		this.accept_desc = accept_desc;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getIs_accept() {
		return is_accept;
	}

	public void setIs_accept(String is_accept) {
		this.is_accept = is_accept;
	}

	public String getMajor_id() {
		return major_id;
	}

	public void setMajor_id(String major_id) {
		this.major_id = major_id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getPrice() {
		return price;
	}

	public String getRisk_evaluation() {
		return risk_evaluation;
	}

	public void setRisk_evaluation(String risk_evaluation) {
		this.risk_evaluation = risk_evaluation;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
