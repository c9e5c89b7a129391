package com.nf.health.app.models;

public class Version {
	private String downloadurl;
	private String isnecessary;
	private String version;

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getIsnecessary() {
		return isnecessary;
	}

	public void setIsnecessary(String isnecessary) {
		this.isnecessary = isnecessary;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
