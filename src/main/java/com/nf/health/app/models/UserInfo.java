/*
 * Holds a user profile of eight strings, among them userid, nick, sex, birthday, type, himg,
 * height and weight, and implements Serializable so it can be written to an object stream.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * The id is fixed, so Java serialization treats edited versions of the class as compatible,
	 * and any field added later reads as its default when older data is loaded.
	 */
	private static final long serialVersionUID = 1L;
	private String birthday;
	/**
	 * height and weight are strings here, unlike the int fields in PersonalInfor, so arithmetic on
	 * them needs parsing first.
	 */
	private String height;
	private String himg;
	private String nick;
	private String sex;
	private String type;
	private String userid;
	private String weight;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
