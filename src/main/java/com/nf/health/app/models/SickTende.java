/*
 * Holds a disease_name, an imageurl string and one DataNotice object as data; the DataNotice is
 * stored and returned by reference, not copied.
 */
package com.nf.health.app.models;

public class SickTende {
	private DataNotice data;
	private String disease_name;
	private String imageurl;

	public DataNotice getData() {
		return data;
	}

	public void setData(DataNotice data) {
		this.data = data;
	}

	public String getDisease_name() {
		return disease_name;
	}

	public void setDisease_name(String disease_name) {
		this.disease_name = disease_name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
