/*
 * Holds a health description, an integer health score and a health type. parse ignores its input,
 * so values come only through the setters.
 */
package com.nf.health.app.models;

public class HealthInfo implements BaseModel {

	private String health_descs;
	/**
	 * A primitive int, so a score that was never set reads as 0 rather than null.
	 */
	private int health_score;
	private String health_type;

	public String getHealth_descs() {
		return health_descs;
	}

	public void setHealth_descs(String health_descs) {
		this.health_descs = health_descs;
	}

	public int getHealth_score() {
		return health_score;
	}

	public void setHealth_score(int health_score) {
		this.health_score = health_score;
	}

	public String getHealth_type() {
		return health_type;
	}

	public void setHealth_type(String health_type) {
		this.health_type = health_type;
	}

	@Override
	public void parse(String response) {
		
	}

}
