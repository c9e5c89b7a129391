/*
 * Wraps a list of Message entries that is returned by reference, not copied.
 */
package com.nf.health.app.models;

import java.util.List;

public class MyMessage {
	private List<Message> list;

	public List<Message> getList() {
		return list;
	}

	public void setList(List<Message> list) {
		this.list = list;
	}
}
