/*
 * Carries one doctor's profile as strings: work time, fee, experience, specialties, image,
 * hospital, contact fields, title, rating, department, identifiers and an update time. It is
 * Serializable but declares no serialVersionUID, so changing any field changes the id the JVM
 * computes for it. Each accessor stores or returns its value as given. Numeric-looking values such
 * as the fee and the score stay text until a caller converts them.
 */
package com.nf.health.app.models;

import java.io.Serializable;

/**
 * 医师对象
 */
public class DoctorData implements Serializable {
	/**
	 * autoid and doctorid are two separate string fields, and nothing here ties their values
	 * together.
	 */
	private String autoid;
	/*上班时间*/
	private String worktime;
	/*出诊费*/
	private String evaprice;
	/*简介*/
	private String experience;
	/*擅长*/
	private String goodremedy;
	/*用户头像*/
	private String himg;
	/*所属医院*/
	private String hospital;
	/*电子邮箱*/
	private String mail;
	/*联系方式*/
	private String mobile;
	/*昵称*/
	private String nick;
	/*职称*/
	private String professional;
	/*个人主页链接地址*/
	private String prosonalweb;
	/*qq*/
	private String qq;
	/**
	 * show_mail is stored as given, separately from mail, and no check links the two fields.
	 */
	private String show_mail;
	/*手机*/
	private String show_mobile;
	/*固定电话*/
	private String telphone;
	/**
	 * The update time is a plain string with no format enforced by this class.
	 */
	private String updatetime;
	/*评分*/
	private String avgscore;
	/*所属科室*/
	private String department;
	/**
	 * doctorid is declared last, but its accessors come near the top; order has no effect on
	 * behaviour.
	 */
	private String doctorid;

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	/**
	 * The score comes back as the raw string. Callers that compare or average scores must parse it
	 * and handle a null or non-numeric value themselves.
	 */
	public String getAvgscore() {
		return avgscore;
	}

	public void setAvgscore(String avgscore) {
		this.avgscore = avgscore;
	}

	public String getDoctorid() {
		return doctorid;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}

	/**
	 * The fee is likewise a raw string, so any arithmetic on it needs parsing first, with a plan
	 * for text that is not a number.
	 */
	public String getEvaprice() {
		return evaprice;
	}

	public void setEvaprice(String evaprice) {
		this.evaprice = evaprice;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getGoodremedy() {
		return goodremedy;
	}

	public void setGoodremedy(String goodremedy) {
		this.goodremedy = goodremedy;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	/**
	 * The accessor name prosonalweb matches the field exactly, so code that maps this property by
	 * name must use that spelling.
	 */
	public String getProsonalweb() {
		return prosonalweb;
	}

	public void setProsonalweb(String prosonalweb) {
		this.prosonalweb = prosonalweb;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getShow_mail() {
		return show_mail;
	}

	public void setShow_mail(String show_mail) {
		this.show_mail = show_mail;
	}

	public String getShow_mobile() {
		return show_mobile;
	}

	public void setShow_mobile(String show_mobile) {
		this.show_mobile = show_mobile;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

}
