/*
 * Carries one family-member or bound-account record as a Serializable bean with thirty String
 * properties. Values such as score, weight and height are Strings too, so any arithmetic on them
 * requires parsing first. A record is built either empty through the no-argument constructor and
 * filled by setters, or in one call through the thirty-argument constructor, whose parameters
 * match the field declaration order. toString joins every field into a single line.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public class Family implements Serializable {
	/**
	 * These three values are static final Strings, which makes them compile-time constants. The
	 * compiler copies them into any class that reads them, so changing a value here needs those
	 * classes recompiled as well.
	 */
	public static final String TYPE_SIMPLE = "simple";
	public static final String TYPE_FAMILY = "family";
	public static final String TYPE_OLD_MOBILE = "oldMobile";
	/**
	 * The first fourteen fields, account through userno, map to the first fourteen constructor
	 * parameters. The remaining sixteen follow in order from birthday to cellphone.
	 */
	private String account;
	private String binduserid;
	private String boxid;
	private String boxno;
	private String health;
	private String himg;
	private String id;
	private String nick;
	/**
	 * Stored as the raw String the caller set. No date parsing or format check happens in this
	 * class.
	 */
	private String post_time;
	private String score;
	private String touserid;
	private String type;
	private String userid;
	private String userno;
	
	/**用户生日*/
	private String birthday;
	/**性别*/
	private String sex;
	/**当前的体质分名称*/
	private String current_score;
	/**体重*/
	private String weight;
	/**下一次的体质分名称*/
	private String next_score;
	private String userkeys;
	/**疾病*/
	private String sick_history;
	/**身份证号*/
	private String card_id;
	/**城市*/
	private String city;
	private String judgecause;
	/**当前的体质级别*/
	private String current_grade;
	/**身高*/
	private String height;
	/**用户token*/
	private String token;
	/**省份*/
	private String provice;
	private String national;
	
	/**
	 * cellphone is the last field, the last constructor parameter and the last value toString
	 * prints. A new field should be added at the matching position in all three places.
	 */
	private String cellphone;
	
	
	
	
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}

	public String getBinduserid() {
		return binduserid;
	}


	public void setBinduserid(String binduserid) {
		this.binduserid = binduserid;
	}


	public String getBoxid() {
		return boxid;
	}


	public void setBoxid(String boxid) {
		this.boxid = boxid;
	}


	public String getBoxno() {
		return boxno;
	}


	public void setBoxno(String boxno) {
		this.boxno = boxno;
	}


	public String getHealth() {
		return health;
	}


	public void setHealth(String health) {
		this.health = health;
	}


	public String getHimg() {
		return himg;
	}


	public void setHimg(String himg) {
		this.himg = himg;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getNick() {
		return nick;
	}


	public void setNick(String nick) {
		this.nick = nick;
	}


	public String getPost_time() {
		return post_time;
	}


	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}


	public String getScore() {
		return score;
	}


	public void setScore(String score) {
		this.score = score;
	}


	public String getTouserid() {
		return touserid;
	}


	public void setTouserid(String touserid) {
		this.touserid = touserid;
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


	public String getUserno() {
		return userno;
	}


	public void setUserno(String userno) {
		this.userno = userno;
	}
	
	
	

	public String getBirthday() {
		return birthday;
	}


	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public String getSex() {
		return sex;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public String getCurrent_score() {
		return current_score;
	}


	public void setCurrent_score(String current_score) {
		this.current_score = current_score;
	}


	public String getWeight() {
		return weight;
	}


	public void setWeight(String weight) {
		this.weight = weight;
	}


	public String getNext_score() {
		return next_score;
	}


	public void setNext_score(String next_score) {
		this.next_score = next_score;
	}


	public String getUserkeys() {
		return userkeys;
	}


	public void setUserkeys(String userkeys) {
		this.userkeys = userkeys;
	}


	public String getSick_history() {
		return sick_history;
	}


	public void setSick_history(String sick_history) {
		this.sick_history = sick_history;
	}


	public String getCard_id() {
		return card_id;
	}


	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getJudgecause() {
		return judgecause;
	}


	public void setJudgecause(String judgecause) {
		this.judgecause = judgecause;
	}


	public String getCurrent_grade() {
		return current_grade;
	}


	public void setCurrent_grade(String current_grade) {
		this.current_grade = current_grade;
	}


	public String getHeight() {
		return height;
	}


	public void setHeight(String height) {
		this.height = height;
	}


	public String getToken() {
		return token;
	}


	public void setToken(String token) {
		this.token = token;
	}


	public String getProvice() {
		return provice;
	}


	public void setProvice(String provice) {
		this.provice = provice;
	}


	public String getNational() {
		return national;
	}


	public void setNational(String national) {
		this.national = national;
	}
	
	
	
	
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}



	/**
	 * All thirty parameters are Strings, so the compiler cannot catch two arguments passed in the
	 * wrong order. For example, swapping weight and height quietly stores the height value as
	 * weight. When adding a field, extend the parameter list and the assignments below at the same
	 * position.
	 */
	public Family(String account, String binduserid, String boxid,
			String boxno, String health, String himg, String id, String nick,
			String post_time, String score, String touserid, String type,
			String userid, String userno, String birthday, String sex,
			String current_score, String weight, String next_score,
			String userkeys, String sick_history, String card_id, String city,
			String judgecause, String current_grade, String height,
			String token, String provice, String national, String cellphone) {
		super();
		this.account = account;
		this.binduserid = binduserid;
		this.boxid = boxid;
		this.boxno = boxno;
		this.health = health;
		this.himg = himg;
		this.id = id;
		this.nick = nick;
		this.post_time = post_time;
		this.score = score;
		this.touserid = touserid;
		this.type = type;
		this.userid = userid;
		this.userno = userno;
		this.birthday = birthday;
		this.sex = sex;
		this.current_score = current_score;
		this.weight = weight;
		this.next_score = next_score;
		this.userkeys = userkeys;
		this.sick_history = sick_history;
		this.card_id = card_id;
		this.city = city;
		this.judgecause = judgecause;
		this.current_grade = current_grade;
		this.height = height;
		this.token = token;
		this.provice = provice;
		this.national = national;
		this.cellphone = cellphone;
	}
	/**
	 * Every field is left null, including type, so a record built this way equals none of the
	 * TYPE_ constants until setType is called.
	 */
	public Family() {
		super();
	}
	@Override
	public String toString() {
		// The output includes token, card_id and cellphone as well as the other fields, so these
		// values appear wherever the string is printed or logged. Unset fields appear as "null".
		return "Family [account=" + account + ", binduserid=" + binduserid
				+ ", boxid=" + boxid + ", boxno=" + boxno + ", health="
				+ health + ", himg=" + himg + ", id=" + id + ", nick=" + nick
				+ ", post_time=" + post_time + ", score=" + score
				+ ", touserid=" + touserid + ", type=" + type + ", userid="
				+ userid + ", userno=" + userno + ", birthday=" + birthday
				+ ", sex=" + sex + ", current_score=" + current_score
				+ ", weight=" + weight + ", next_score=" + next_score
				+ ", userkeys=" + userkeys + ", sick_history=" + sick_history
				+ ", card_id=" + card_id + ", city=" + city + ", judgecause="
				+ judgecause + ", current_grade=" + current_grade + ", height="
				+ height + ", token=" + token + ", provice=" + provice
				+ ", national=" + national + ", cellphone=" + cellphone + "]";
	}
	
	
	
	
}
