/*
 * Holds one title string behind a plain getter and setter.
 */
package com.nf.health.app.models;

public class Evaluation {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
