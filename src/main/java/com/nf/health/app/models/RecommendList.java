/*
 * Holds desc, himg, schemename and sign as strings; schemename and sign have getters only, so this
 * class never assigns them.
 */
package com.nf.health.app.models;

public class RecommendList {
	private String desc;
	private String himg;
	private String schemename;
	private String sign;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getHimg() {
		return himg;
	}

	public void setHimg(String himg) {
		this.himg = himg;
	}

	public String getSchemename() {
		return schemename;
	}

	public String getSign() {
		return sign;
	}
}
