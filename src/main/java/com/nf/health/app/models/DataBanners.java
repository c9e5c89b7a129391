/*
 * Wraps a list of DataBanner items under the single property data, and toString prints that list.
 */
package com.nf.health.app.models;

import java.util.List;

public class DataBanners {
	private List<DataBanner> data;

	public List<DataBanner> getData() {
		return data;
	}

	public void setData(List<DataBanner> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "DataBanners [data=" + data + "]";
	}

}
