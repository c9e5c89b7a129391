/*
 * Holds one question with its num, question text, answer and a map of options keyed by string.
 * option has a getter only and is returned by reference, so callers can modify the map in place.
 */
package com.nf.health.app.models;

import java.util.Map;

public class Question {
	private String answer;
	private String num;
	private Map<String, String> option;
	private String question;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public Map<String, String> getOption() {
		return option;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
