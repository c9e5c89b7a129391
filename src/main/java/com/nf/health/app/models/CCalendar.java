/*
 * Holds the era, period and solar term of a lunar date as plain strings.
 */
package com.nf.health.app.models;

/**
 * 农历信息实体类
 */
public class CCalendar  implements BaseModel{
	private String era;
	private String period;
	// 节气
	private String solarTerm;

	public String getEra() {
		return era;
	}

	public String getPeriod() {
		return period;
	}

	public String getSolarTerm() {
		return solarTerm;
	}

	public void setEra(String era) {
		this.era = era;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setSolarTerm(String solarTerm) {
		this.solarTerm = solarTerm;
	}

	/**
	 * Does nothing, so instances are filled only through the setters.
	 */
	@Override
	public void parse(String strStream) {
		
	}

}
