/*
 * Holds one order's details as eight Strings: risk evaluation, order number, acceptance, user
 * name, phone, doctor name, card number and hospital. It has no constructor with arguments, no
 * toString and no logic, so values arrive only through the setters. is_accept is a String rather
 * than a boolean, so it holds whatever text was set, and nothing in this class interprets it.
 */
package com.nf.health.app.models;

public class OrderInfo {
	private String risk_evaluation;
	private String orderno;
	private String is_accept;
	private String username;
	private String phone;
	private String doctorname;
	private String cardno;
	private String hospital;

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRisk_evaluation() {
		return risk_evaluation;
	}

	public void setRisk_evaluation(String risk_evaluation) {
		this.risk_evaluation = risk_evaluation;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getIs_accept() {
		return is_accept;
	}

	public void setIs_accept(String is_accept) {
		this.is_accept = is_accept;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

}
