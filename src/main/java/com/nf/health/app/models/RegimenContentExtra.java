/*
 * Wraps a list of RegimenContent items that is passed in and out by reference.
 */
package com.nf.health.app.models;

import java.util.List;

public class RegimenContentExtra {
	private List<RegimenContent> list;

	public List<RegimenContent> getList() {
		return list;
	}

	public void setList(List<RegimenContent> list) {
		this.list = list;
	}
}
