/*
 * Groups a name and a type with a list of ValueData entries, each a value and unit string pair;
 * the list is stored and returned by reference.
 */
package com.nf.health.app.models;

import java.util.List;

public class Recommend {
	private String name;
	private String type;
	private List<ValueData> value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ValueData> getValue() {
		return value;
	}

	public void setValue(List<ValueData> value) {
		this.value = value;
	}
}
