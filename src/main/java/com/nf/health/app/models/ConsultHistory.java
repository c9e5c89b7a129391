/*
 * Holds a list of ConsultHistoryItem entries plus totalPage, which has no setter and reads 0
 * unless filled from outside this class.
 */
package com.nf.health.app.models;

import java.util.List;

public class ConsultHistory {
	private List<ConsultHistoryItem> data;
	private int totalPage;

	public List<ConsultHistoryItem> getData() {
		return data;
	}

	public void setData(List<ConsultHistoryItem> data) {
		this.data = data;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
