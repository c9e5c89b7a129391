/*
 * Holds remindinfo and remindtime strings; both are read-only here because neither has a setter.
 */
package com.nf.health.app.models;

public class Remind {
	private String remindinfo;
	private String remindtime;

	public String getRemindinfo() {
		return remindinfo;
	}

	public String getRemindtime() {
		return remindtime;
	}
}
