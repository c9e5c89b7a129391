/*
 * Holds current_grade, current_score and next_score, all as strings, so comparing scores requires
 * parsing first; compared as text, "80" sorts after "100" because '8' comes after '1'.
 */
package com.nf.health.app.models;

public class Score {
	private String current_grade;
	private String current_score;
	private String next_score;

	public String getCurrent_grade() {
		return current_grade;
	}

	public void setCurrent_grade(String current_grade) {
		this.current_grade = current_grade;
	}

	public String getCurrent_score() {
		return current_score;
	}

	public void setCurrent_score(String current_score) {
		this.current_score = current_score;
	}

	public String getNext_score() {
		return next_score;
	}

	public void setNext_score(String next_score) {
		this.next_score = next_score;
	}
}
