/*
 * Holds downloadurl, isnecessary and version strings, all of them readable only through this
 * class.
 */
package com.nf.health.app.models;

public class Version {
	private String downloadurl;
	private String isnecessary;
	private String version;

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getIsnecessary() {
		return isnecessary;
	}

	public String getVersion() {
		return version;
	}
}
