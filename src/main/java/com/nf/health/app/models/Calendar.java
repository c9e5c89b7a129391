/*
 * Holds one day's calendar details as separate strings, covering solar, cyclical, lunar, festival,
 * week and hour values. Nothing here computes or checks any value: each field is stored and
 * returned exactly as its setter received it. The class has no toString, so printing an instance,
 * for example through DateVo's toString, shows only the default class-name-and-hash form.
 */
package com.nf.health.app.models;

/**
 * The simple name matches java.util.Calendar, but code in this package that writes Calendar
 * without importing the JDK class, such as DateVo, gets this class instead.
 */
public class Calendar {
	/**
	 * Every field is a String, so numeric parts such as day or year must be parsed by the caller,
	 * which must also handle null or non-numeric text.
	 */
	private String animalsYear;
	private String avoid;
	private String cyclicaDay;
	private String cyclicaDesc;
	private String cyclicaMonth;
	private String cyclicaYear;
	private String jixing;
	private String lFestival;
	private String lunar;
	private String sFestival;
	private String solarDay;
	private String solarMonth;
	private String solarSeason;
	private String solarTerm;
	private String solarYear;
	private String suit;
	private String weekDay;
	private String xiongxing;
	/**
	 * hour and weekyear are declared after the other fields, but their accessors come first; the
	 * order of declarations has no effect on behaviour.
	 */
	private String hour;
	private String weekyear;
	
	public String getHour() {
		return hour;
	}
	public void setHour(String hour) {
		this.hour = hour;
	}
	public String getWeekyear() {
		return weekyear;
	}
	public void setWeekyear(String weekyear) {
		this.weekyear = weekyear;
	}
	public String getAnimalsYear() {
		return animalsYear;
	}
	public void setAnimalsYear(String animalsYear) {
		this.animalsYear = animalsYear;
	}
	public String getAvoid() {
		return avoid;
	}
	public void setAvoid(String avoid) {
		this.avoid = avoid;
	}
	public String getCyclicaDay() {
		return cyclicaDay;
	}
	public void setCyclicaDay(String cyclicaDay) {
		this.cyclicaDay = cyclicaDay;
	}
	public String getCyclicaDesc() {
		return cyclicaDesc;
	}
	public void setCyclicaDesc(String cyclicaDesc) {
		this.cyclicaDesc = cyclicaDesc;
	}
	public String getCyclicaMonth() {
		return cyclicaMonth;
	}
	public void setCyclicaMonth(String cyclicaMonth) {
		this.cyclicaMonth = cyclicaMonth;
	}
	public String getCyclicaYear() {
		return cyclicaYear;
	}
	public void setCyclicaYear(String cyclicaYear) {
		this.cyclicaYear = cyclicaYear;
	}
	public String getJixing() {
		return jixing;
	}
	public void setJixing(String jixing) {
		this.jixing = jixing;
	}
	/**
	 * The accessor name keeps the lower-case letter straight after get, exactly as in the field
	 * name lFestival.
	 */
	public String getlFestival() {
		return lFestival;
	}
	public void setlFestival(String lFestival) {
		this.lFestival = lFestival;
	}
	public String getLunar() {
		return lunar;
	}
	public void setLunar(String lunar) {
		this.lunar = lunar;
	}
	/**
	 * The same naming pattern is used for sFestival: the letter after get stays lower-case to
	 * match the field.
	 */
	public String getsFestival() {
		return sFestival;
	}
	public void setsFestival(String sFestival) {
		this.sFestival = sFestival;
	}
	public String getSolarDay() {
		return solarDay;
	}
	public void setSolarDay(String solarDay) {
		this.solarDay = solarDay;
	}
	public String getSolarMonth() {
		return solarMonth;
	}
	public void setSolarMonth(String solarMonth) {
		this.solarMonth = solarMonth;
	}
	public String getSolarSeason() {
		return solarSeason;
	}
	public void setSolarSeason(String solarSeason) {
		this.solarSeason = solarSeason;
	}
	public String getSolarTerm() {
		return solarTerm;
	}
	public void setSolarTerm(String solarTerm) {
		this.solarTerm = solarTerm;
	}
	public String getSolarYear() {
		return solarYear;
	}
	public void setSolarYear(String solarYear) {
		this.solarYear = solarYear;
	}
	public String getSuit() {
		return suit;
	}
	public void setSuit(String suit) {
		this.suit = suit;
	}
	public String getWeekDay() {
		return weekDay;
	}
	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
	public String getXiongxing() {
		return xiongxing;
	}
	public void setXiongxing(String xiongxing) {
		this.xiongxing = xiongxing;
	}

}
