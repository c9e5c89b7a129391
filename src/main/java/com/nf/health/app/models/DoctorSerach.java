/*
 * Holds one doctor search entry as a mutable, Serializable bean: doctor id, hospital name,
 * goodremedy, professional, nick, himg, mobile and a store flag. Values enter either all at once
 * through the eight-argument constructor or one at a time through the setters. toString prints
 * every field on one line.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public class DoctorSerach implements Serializable {

	private String doctorid;
	private String hospitalname;
	private String goodremedy;
	private String professional;
	private String nick;
	private String himg;
	private String mobile;
	/**
	 * This is a boxed Boolean, so it can be null as well as true or false. Unboxing getIsstore()
	 * into a plain boolean before it has been set throws NullPointerException.
	 */
	private Boolean isstore;



	public String getDoctorid() {
		return doctorid;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public String getGoodremedy() {
		return goodremedy;
	}

	public void setGoodremedy(String goodremedy) {
		this.goodremedy = goodremedy;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Boolean getIsstore() {
		return isstore;
	}

	public void setIsstore(Boolean isstore) {
		this.isstore = isstore;
	}

	/**
	 * Arguments follow the field declaration order. All of them are Strings except the last, so
	 * passing two String arguments in swapped order still compiles and stores each value in the
	 * wrong field.
	 */
	public DoctorSerach(String doctorid, String hospitalname,
			String goodremedy, String professional, String nick, String himg,
			String mobile, Boolean isstore) {
		super();
		this.doctorid = doctorid;
		this.hospitalname = hospitalname;
		this.goodremedy = goodremedy;
		this.professional = professional;
		this.nick = nick;
		this.himg = himg;
		this.mobile = mobile;
		this.isstore = isstore;
	}

	/**
	 * Leaves every field null, including isstore. Values must then be supplied through the
	 * setters.
	 */
	public DoctorSerach() {
		super();
	}

	@Override
	public String toString() {
		// A field that was never set prints as the text "null" rather than being left out.
		return "DoctorSerach [doctorid=" + doctorid + ", hospitalname="
				+ hospitalname + ", goodremedy=" + goodremedy
				+ ", professional=" + professional + ", nick=" + nick
				+ ", himg=" + himg + ", mobile=" + mobile + ", isstore="
				+ isstore + "]";
	}


}
