/*
 * Holds the values behind an account's health index: score, health, hour, describe, a notice
 * value, and counts of major evaluations and recommended sports. complete, recommend and total are
 * marked @Deprecated, which makes the compiler warn where they are used but does not change how
 * they are stored or returned.
 */
package com.nf.health.app.models;

import java.util.List;

/**
 * 账号的索引对象，记录着健康指数等信息
 */
public class HealthyIndext {

	/**
	 * Both fields are declared in one statement as Strings and are never converted to numbers
	 * here.
	 */
	private String score, health;
	private String hour;
	@Deprecated
	private int complete;
	/**
	 * Stored as an int, not a boolean, and no range check limits the values a caller may set.
	 */
	private int notice;//是否有通知
	private String describe;
	@Deprecated
	private List<Recommend> recommend;
	@Deprecated
	private int total;//（个数）
	private int majoreval;//重大评估个数
	private int recomsport;//今日推荐运动个数

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public String getDescribe() {
		return describe;
	}

	public int getMajoreval() {
		return majoreval;
	}

	public void setMajoreval(int majoreval) {
		this.majoreval = majoreval;
	}

	public int getRecomsport() {
		return recomsport;
	}

	public void setRecomsport(int recomsport) {
		this.recomsport = recomsport;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public int getNotice() {
		return notice;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public List<Recommend> getRecommend() {
		return recommend;
	}

	public void setRecommend(List<Recommend> recommend) {
		this.recommend = recommend;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
