/*
 * Describes a doctor record linked to a user as a Serializable bean: numeric id and count, text
 * fields, a hospital and department, a store flag and a mobile number. It shares the doctorid,
 * nick, himg, goodremedy, professional, hospitalname, mobile and isstore properties with
 * DoctorSerach. Here, though, isstore is a primitive boolean, so it defaults to false instead of
 * null. Instances are created empty and filled by setters, or built in one call through the
 * sixteen-argument constructor. MyDoctorList holds lists of these records.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public class MyDoctor implements Serializable{


	/**
	 * Because the id is fixed, editing the fields does not change it. On deserialization, a field
	 * that was removed is dropped, and a field that was added takes its default value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id and count are ints that default to 0. doctorid is a separate String field, and nothing in
	 * this class keeps id and doctorid in step.
	 */
	private int  id;
	private int  count;
	private String  doctorid;
	private String  nick;
	private String  userid;
	private String  experience;
	private String  himg;
	private String  del;
	private String  goodremedy;//擅长
	private String  stauts;
	private String  professional;//专业
	/**
	 * hospital and hospitalname are stored independently, and no method here derives one from the
	 * other.
	 */
	private String  hospital;
	private String  hospitalname;//医院
	private String  department;//科室
	private boolean isstore;//是否被收藏
	private String  mobile;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getDoctorid() {
		return doctorid;
	}
	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getExperience() {
		return experience;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public String getHimg() {
		return himg;
	}
	public void setHimg(String himg) {
		this.himg = himg;
	}
	public String getDel() {
		return del;
	}
	public void setDel(String del) {
		this.del = del;
	}
	public String getGoodremedy() {
		return goodremedy;
	}
	public void setGoodremedy(String goodremedy) {
		this.goodremedy = goodremedy;
	}
	public String getStauts() {
		return stauts;
	}
	public void setStauts(String stauts) {
		this.stauts = stauts;
	}
	public String getProfessional() {
		return professional;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * Under the JavaBeans is-prefix rule for primitive booleans, this getter exposes the property
	 * under the name isstore.
	 */
	public boolean isIsstore() {
		return isstore;
	}
	public void setIsstore(boolean isstore) {
		this.isstore = isstore;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Sixteen parameters follow the field order: two ints, thirteen Strings and one boolean. The
	 * int and boolean types catch some misplaced arguments, but two of the thirteen String
	 * arguments can be swapped without any compiler error.
	 */
	public MyDoctor(int id, int count, String doctorid, String nick,
			String userid, String experience, String himg, String del,
			String goodremedy, String stauts, String professional,
			String hospital, String hospitalname, String department,
			boolean isstore, String mobile) {
		super();
		this.id = id;
		this.count = count;
		this.doctorid = doctorid;
		this.nick = nick;
		this.userid = userid;
		this.experience = experience;
		this.himg = himg;
		this.del = del;
		this.goodremedy = goodremedy;
		this.stauts = stauts;
		this.professional = professional;
		this.hospital = hospital;
		this.hospitalname = hospitalname;
		this.department = department;
		this.isstore = isstore;
		this.mobile = mobile;
	}
	public MyDoctor() {
		super();
	}
	@Override
	public String toString() {
		// Prints all sixteen fields in declaration order, with unset String fields shown as
		// "null".
		return "MyDoctor [id=" + id + ", count=" + count + ", doctorid="
				+ doctorid + ", nick=" + nick + ", userid=" + userid
				+ ", experience=" + experience + ", himg=" + himg + ", del="
				+ del + ", goodremedy=" + goodremedy + ", stauts=" + stauts
				+ ", professional=" + professional + ", hospital=" + hospital
				+ ", hospitalname=" + hospitalname + ", department="
				+ department + ", isstore=" + isstore + ", mobile=" + mobile
				+ "]";
	}


	
}
