/*
 * Groups two lists, quick and sos, into one serializable holder. It can be built with both lists
 * through the constructor, or empty and then filled through the setters.
 */
package com.nf.health.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the shape of the class. Adding or
 * changing a field therefore changes that id.
 */
public class Data implements Serializable {

	private List<Quick> quick;
	private List<Sos> sos;
	
	public Data(List<Quick> quick, List<Sos> sos) {
		this.quick = quick;
		this.sos = sos;
	}

	public Data() {
	}

	public List<Quick> getQuick() {
		return quick;
	}

	public void setQuick(List<Quick> quick) {
		this.quick = quick;
	}

	public List<Sos> getSos() {
		return sos;
	}

	public void setSos(List<Sos> sos) {
		this.sos = sos;
	}

	@Override
	public String toString() {
		return "Data [quick=" + quick + ", sos=" + sos + "]";
	}

}
