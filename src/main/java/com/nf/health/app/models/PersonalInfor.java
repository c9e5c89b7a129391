/*
 * Stores a profile of nine fields: birthday, card_id, national, nick, sex, sick_history and himg
 * as strings, with height and weight as ints. Every field has a plain getter and setter, and no
 * value is range-checked.
 */
package com.nf.health.app.models;

public class PersonalInfor {
	private String birthday;
	private String card_id;
	/**
	 * height is a primitive int, so it reads as 0 when never set, and that cannot be told apart
	 * from an explicit 0.
	 */
	private int height;
	private String himg;
	private String national;
	private String nick;
	private String sex;
	private String sick_history;
	/**
	 * Like height, weight defaults to 0, and the setter also accepts negative values because it
	 * does no checking.
	 */
	private int weight;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getNational() {
		return national;
	}

	public void setNational(String national) {
		this.national = national;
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

	public String getSick_history() {
		return sick_history;
	}

	public void setSick_history(String sick_history) {
		this.sick_history = sick_history;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
