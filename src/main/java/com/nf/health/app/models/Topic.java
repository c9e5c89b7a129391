package com.nf.health.app.models;

import java.util.List;

public class Topic {
	private List<TopicItem> data;
	private String topicName;

	public List<TopicItem> getData() {
		return data;
	}

	public void setData(List<TopicItem> data) {
		this.data = data;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
