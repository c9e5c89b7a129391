/*
 * One entry of ConsultDetail's data list: content, himg, updatetime and userid, each a String with
 * a plain getter and setter and no checks.
 */
package com.nf.health.app.models;

public class ConsultDetails {
	private String content;
	private String himg;
	private String updatetime;
	private String userid;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
