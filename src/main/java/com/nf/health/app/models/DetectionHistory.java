/*
 * Holds one detection record as seven Strings, including update_time and is_accept, which are kept
 * as text and not parsed. Every field except hospitalid has a setter. hospitalid can only be read,
 * so nothing in this class writes it.
 */
package com.nf.health.app.models;

public class DetectionHistory {
	private String accept_desc;
	private String hospitalid;
	private String is_accept;
	private String major_id;
	private String risk_evaluation;
	private String type;
	private String update_time;

	public String getAccept_desc() {
		return accept_desc;
	}

	public void setAccept_desc(String accept_desc) {
		this.accept_desc = accept_desc;
	}

	public String getHospitalid() {
		return hospitalid;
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

	public String getRisk_evaluation() {
		return risk_evaluation;
	}

	public void setRisk_evaluation(String risk_evaluation) {
		this.risk_evaluation = risk_evaluation;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
