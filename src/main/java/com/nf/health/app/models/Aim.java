/*
 * Holds a single person-goal string as a plain bean, and toString prints it in brackets for
 * logging.
 */
package com.nf.health.app.models;

public class Aim {
	private String aim_person;

	public String getAim_person() {
		return aim_person;
	}

	public void setAim_person(String aim_person) {
		this.aim_person = aim_person;
	}

	@Override
	public String toString() {
		return "Aim [aim_person=" + aim_person + "]";
	}

}
