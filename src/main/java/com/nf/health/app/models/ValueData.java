/*
 * Pairs a value with its unit, both strings; the value is neither parsed nor checked.
 */
package com.nf.health.app.models;

public class ValueData {
	private String unit;
	private String value;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
