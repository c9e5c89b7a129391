/*
 * Holds three strings, medic, safety and sound, which can only be read: the class has no setters.
 */
package com.nf.health.app.models;

public class CheckMessage {
	private String medic;
	private String safety;
	private String sound;

	public String getMedic() {
		return medic;
	}

	public String getSafety() {
		return safety;
	}

	public String getSound() {
		return sound;
	}
}
