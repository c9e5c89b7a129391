/*
 * Describes one detail record with hospitalname, username, time, type, remarks and a list of
 * Question entries. remarks has a getter only, and every other field has a setter. The question
 * list is stored and returned by reference, so edits made through the getter change this object.
 */
package com.nf.health.app.models;

import java.util.List;

public class RemindDetail {
	private String hospitalname;
	private List<Question> question;
	private String remarks;
	/**
	 * time is plain text; nothing here parses or validates it.
	 */
	private String time;
	private String type;
	private String username;

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public List<Question> getQuestion() {
		return question;
	}

	public void setQuestion(List<Question> question) {
		this.question = question;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
