/*
 * Wraps a list of TopicItem entries under data, passed by reference.
 */
package com.nf.health.app.models;

import java.util.List;

public class Topic {
	private List<TopicItem> data;

	public List<TopicItem> getData() {
		return data;
	}

	public void setData(List<TopicItem> data) {
		this.data = data;
	}
}
