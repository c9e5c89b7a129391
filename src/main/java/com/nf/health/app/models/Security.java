/*
 * Holds analysis text, img, nickname, telphone and a list of SecurityData entries under
 * log_content. nickname has a getter only, and the rest can also be set. Here log_content is a
 * list of objects, unlike the plain-string log_content in Message and LoginRemind.
 */
package com.nf.health.app.models;

import java.util.List;

public class Security {
	private String analysis;
	private String img;
	private List<SecurityData> log_content;
	private String nickname;
	private String telphone;

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public List<SecurityData> getLog_content() {
		return log_content;
	}

	public void setLog_content(List<SecurityData> log_content) {
		this.log_content = log_content;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
}
