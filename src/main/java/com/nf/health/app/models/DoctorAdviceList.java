/*
 * Wraps one list of DoctorAdviceItem entries; the getter returns the stored list itself, not a
 * copy.
 */
package com.nf.health.app.models;

import java.util.List;

public class DoctorAdviceList {
	private List<DoctorAdviceItem> list;

	public List<DoctorAdviceItem> getList() {
		return list;
	}

	public void setList(List<DoctorAdviceItem> list) {
		this.list = list;
	}
}
