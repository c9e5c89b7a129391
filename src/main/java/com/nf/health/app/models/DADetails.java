/*
 * Bundles one person's record details as strings, together with two nested lists for
 * evaluation-result entries and medication-method entries. It implements BaseModel, so it is
 * serializable, and its values are filled through the setters. Fields and accessors are
 * interleaved, but declaration order does not change how the class behaves.
 */
package com.nf.health.app.models;

import java.util.List;

public class DADetails implements BaseModel {

	/**
	 * The same serialVersionUID value appears in DataDetails. The two classes still serialize
	 * independently, because the stream also records the class name; this number must stay the
	 * same for older serialized data to read back.
	 */
	private static final long serialVersionUID = -5710729034369781838L;

	private String autoid;

	private String banfood;

	private String baseinfonum;

	private String birthday;

	private String bloodtype;

	private String presentillness;

	/**
	 * Each Evalresultinfo element is kept by reference, and the getter returns the same list, so
	 * changes a caller makes to it show up in this object.
	 */
	private List<Evalresultinfo> evalresultinfo;

	/**
	 * The medication entries are held the same way as the evaluation list: the getter and setter
	 * pass the list reference straight through.
	 */
	private List<MedicationmethodItem> medicationmethods;

	public List<Evalresultinfo> getEvalresultinfo() {

		return evalresultinfo;

	}

	public void setEvalresultinfo(List<Evalresultinfo> evalresultinfo) {

		this.evalresultinfo = evalresultinfo;

	}

	public List<MedicationmethodItem> getMedicationmethods() {

		return medicationmethods;

	}

	public void setMedicationmethods(List<MedicationmethodItem> medicationmethods) {

		this.medicationmethods = medicationmethods;

	}

	/**
	 * These fields are declared below some of the accessors. Java does not care about this order,
	 * so the setters above still reach them.
	 */
	private String identitynum;

	private String nation;

	private String username;

	private String evalresult;

	private String marry;

	private String allergy;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * All of these fields are plain strings with no format checks.
	 */
	private String suitablefood;

	private String recuperate;

	private String pasthistory;

	private String doctorname;

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getPresentillness() {
		return presentillness;
	}

	public void setPresentillness(String presentillness) {
		this.presentillness = presentillness;
	}

	public String getBaseinfonum() {
		return baseinfonum;
	}

	public void setBaseinfonum(String baseinfonum) {
		this.baseinfonum = baseinfonum;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getBloodtype() {
		return bloodtype;
	}

	public void setBloodtype(String bloodtype) {
		this.bloodtype = bloodtype;
	}

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	public String getBanfood() {
		return banfood;
	}

	public void setBanfood(String banfood) {
		this.banfood = banfood;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSuitablefood() {
		return suitablefood;
	}

	public void setSuitablefood(String suitablefood) {
		this.suitablefood = suitablefood;
	}

	public String getRecuperate() {
		return recuperate;
	}

	public void setRecuperate(String recuperate) {
		this.recuperate = recuperate;
	}

	public String getPasthistory() {
		return pasthistory;
	}

	public void setPasthistory(String pasthistory) {
		this.pasthistory = pasthistory;
	}

	public String getEvalresult() {
		return evalresult;
	}

	public void setEvalresult(String evalresult) {
		this.evalresult = evalresult;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getAllergy() {
		return allergy;
	}

	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}

	/**
	 * parse is required by BaseModel.
	 */
	@Override
	public void parse(String content) {

	}

}
