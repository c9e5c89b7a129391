/*
 * Holds one scheme's details: a list of Aim entries plus strings for del, describe, detail,
 * friendship, num and person_num. aim, friendship and person_num have getters only, while del,
 * describe, detail and num can also be set.
 */
package com.nf.health.app.models;

import java.util.List;

public class SchemeDetails {
	private List<Aim> aim;
	private String del;
	private String describe;
	private String detail;
	private String friendship;
	/**
	 * num and person_num are strings, so any counting with them needs parsing first.
	 */
	private String num;
	private String person_num;

	public List<Aim> getAim() {
		return aim;
	}

	public String getDel() {
		return del;
	}

	public void setDel(String del) {
		this.del = del;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFriendship() {
		return friendship;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPerson_num() {
		return person_num;
	}
}
