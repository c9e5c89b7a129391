package com.nf.health.app.models;

public class Remind {
	private String remindinfo;
	private String remindtime;

	public String getRemindinfo() {
		return remindinfo;
	}

	public void setRemindinfo(String remindinfo) {
		this.remindinfo = remindinfo;
	}

	public String getRemindtime() {
		return remindtime;
	}

	public void setRemindtime(String remindtime) {
		this.remindtime = remindtime;
	}
}
