/*
 * Wraps a list of Remind entries that is passed through by reference.
 */
package com.nf.health.app.models;

import java.util.List;

public class RemindList {
	private List<Remind> list;

	public List<Remind> getList() {
		return list;
	}

	public void setList(List<Remind> list) {
		this.list = list;
	}
}
