/*
 * Holds one history entry: content and createtime strings, plus id and status ints that read 0
 * until set. islook is a String with only a getter, so nothing in this class sets it.
 */
package com.nf.health.app.models;

public class ConsultHistoryItem {
	private String content;
	private String createtime;
	private int id;
	private String islook;
	private int status;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIslook() {
		return islook;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
