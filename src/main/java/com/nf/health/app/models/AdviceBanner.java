/*
 * Holds a banner's b_content, b_image, b_name and post_time as Strings. b_content has only a
 * getter, and post_time is kept as text, not parsed.
 */
package com.nf.health.app.models;

public class AdviceBanner {
	private String b_content;
	private String b_image;
	private String b_name;
	private String post_time;

	public String getB_content() {
		return b_content;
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

	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
}
