/*
 * Holds one element of the list kept by MyDoctorMeassageDetails: content, createtime, himg and
 * touserid, all strings set and read without checks.
 */
package com.nf.health.app.models;

public class MessageList {
	private String content;
	private String createtime;
	private String himg;
	private String touserid;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}
}
