/*
 * Groups a disease name with a list of DataNotice items. Both stay null until set, and toString
 * prints the list through the toString of its elements.
 */
package com.nf.health.app.models;

import java.util.List;

public class Notice {
	private String disease_name;
	private List<DataNotice> data;

	public String getDisease_name() {
		return disease_name;
	}

	public void setDisease_name(String disease_name) {
		this.disease_name = disease_name;
	}

	public List<DataNotice> getData() {
		return data;
	}

	public void setData(List<DataNotice> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Notice [disease_name=" + disease_name + ", data=" + data + "]";
	}
	
	
	

}
