/*
 * Carries one question as a number, a title and a list of answer maps. It is built either all at
 * once through the three-argument constructor or field by field through the no-argument
 * constructor and setters.
 */
package com.nf.health.app.models;

import java.util.List;
import java.util.Map;

public class AppraisalQuestion {
	private String qnumber;
	private String title;
	/**
	 * Each answer is one string-keyed map, and this class fixes no key names, so readers and
	 * writers of the list must agree on them.
	 */
	private List<Map<String,String>>  answer;
	
	public String getQnumber() {
		return qnumber;
	}

	public void setQnumber(String qnumber) {
		this.qnumber = qnumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Map<String, String>> getAnswer() {
		return answer;
	}

	public void setAnswer(List<Map<String, String>> answer) {
		this.answer = answer;
	}

	public AppraisalQuestion(String qnumber, String title, List<Map<String, String>> answer) {
		this.qnumber = qnumber;
		this.title = title;
		this.answer = answer;
	}

	public AppraisalQuestion() {
	}

	@Override
	public String toString() {
		// The answer list is printed through the list's and maps' own toString, so every answer
		// entry appears inline.
		return "AppraisalQuestion [qnumber=" + qnumber + ", title=" + title
				+ ", answer=" + answer + "]";
	}
}
