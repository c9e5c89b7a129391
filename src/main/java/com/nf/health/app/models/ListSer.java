/*
 * One Serializable pair of Strings, eavl_name and eavl_value. It is built through the two-argument
 * constructor or created empty and filled by setters, and toString prints both values.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public class ListSer implements Serializable {
	private String eavl_name;
	private String eavl_value;

	public String getEavl_name() {
		return eavl_name;
	}

	public void setEavl_name(String eavl_name) {
		this.eavl_name = eavl_name;
	}

	public String getEavl_value() {
		return eavl_value;
	}

	public void setEavl_value(String eavl_value) {
		this.eavl_value = eavl_value;
	}

	public ListSer(String eavl_name, String eavl_value) {
		super();
		this.eavl_name = eavl_name;
		this.eavl_value = eavl_value;
	}

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public ListSer() {
		super();
	}

	@Override
	public String toString() {
		return "ListSer [eavl_name=" + eavl_name + ", eavl_value="
				+ eavl_value + "]";
	}

}
