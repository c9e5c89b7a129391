/*
 * Wraps a list of MessageList entries; the getter and setter pass the same list reference through.
 */
package com.nf.health.app.models;

import java.util.List;

public class MyDoctorMeassageDetails {
	private List<MessageList> list;

	public List<MessageList> getList() {
		return list;
	}

	public void setList(List<MessageList> list) {
		this.list = list;
	}
}
