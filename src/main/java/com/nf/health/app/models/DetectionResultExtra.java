/*
 * Pairs a DetectionResultDetail with the OrderInfo user information, both stored and returned by
 * reference.
 */
package com.nf.health.app.models;

public class DetectionResultExtra {
	private DetectionResultDetail data;
	private OrderInfo userinfo;

	public DetectionResultDetail getData() {
		return data;
	}

	public void setData(DetectionResultDetail data) {
		this.data = data;
	}

	public OrderInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(OrderInfo userinfo) {
		this.userinfo = userinfo;
	}

}
