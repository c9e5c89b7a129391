/*
 * Holds one advice entry as strings: food lists, recuperation text, the doctor's name, a
 * date-time, an id and the evalMjaor value. It is a plain bean with no checks, and the setters
 * take values exactly as they are given.
 */
package com.nf.health.app.models;

public class DoctorAdviceItem {

	/**
	 * The class does not implement Serializable, so this value has no effect on serialization; it
	 * only reaches callers through getSerialversionuid.
	 */
	private static final long serialVersionUID = 4463831350533345719L;

	private String autoid;

	private String banfood;

	/**
	 * datetime is kept as text, so callers that sort or compare entries must parse it themselves.
	 */
	private String datetime;

	private String doctorname;

	private String recuperate;

	private String suitablefood;

	/**
	 * The field and its accessors keep the spelling evalMjaor, so any code that maps this property
	 * by name must use that exact spelling.
	 */
	private String evalMjaor;

	public String getEvalMjaor() {

		return evalMjaor;

	}

	public void setEvalMjaor(String evalMjaor) {

		this.evalMjaor = evalMjaor;

	}

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	public String getSuitablefood() {
		return suitablefood;
	}

	public void setSuitablefood(String suitablefood) {
		this.suitablefood = suitablefood;
	}

	public String getBanfood() {
		return banfood;
	}

	public void setBanfood(String banfood) {
		this.banfood = banfood;
	}

	public String getRecuperate() {
		return recuperate;
	}

	public void setRecuperate(String recuperate) {
		this.recuperate = recuperate;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
