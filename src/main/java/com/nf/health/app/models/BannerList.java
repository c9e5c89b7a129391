/*
 * Holds b_id, b_image, b_name and type as Strings with plain accessors, except b_id, which has
 * only a getter.
 */
package com.nf.health.app.models;

public class BannerList {
	private String b_id;
	private String b_image;
	private String b_name;
	private String type;

	public String getB_id() {
		return b_id;
	}

	public String getB_image() {
		return b_image;
	}

	public void setB_image(String b_image) {
		this.b_image = b_image;
	}

	public String getB_name() {
		return b_name;
	}

	public void setB_name(String b_name) {
		this.b_name = b_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
