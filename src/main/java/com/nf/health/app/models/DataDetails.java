/*
 * Describes one measured series: a name, a unit, limits, a normal range, a column key and x/y
 * value lists, all as strings. getyValueDou is the only method that does real work. It turns the y
 * strings into doubles in the same order, using 0 for any entry it cannot parse, so a chart-style
 * caller always gets one number per y entry.
 */
package com.nf.health.app.models;

import java.util.ArrayList;

public class DataDetails implements BaseModel {

	/**
	 * This value matches the one in DADetails; the class name in the serialized stream keeps the
	 * two apart.
	 */
	private static final long serialVersionUID = -5710729034369781838L;

	private String isSpecial;

	private String max;

	private String min;

	private String name;

	private String unit;

	private ArrayList<String> xValue;

	private ArrayList<String> yValue;

	public String getNormal_max() {
		return normal_max;
	}

	public void setNormal_max(String normal_max) {
		this.normal_max = normal_max;
	}

	public String getNormal_min() {
		return normal_min;
	}

	public void setNormal_min(String normal_min) {
		this.normal_min = normal_min;
	}

	//正常上限
	private String normal_max;
	//正常下限
	private String normal_min;

	public String getColumn_key() {
		return column_key;
	}

	public void setColumn_key(String column_key) {
		this.column_key = column_key;
	}

	private String column_key;

	public String getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public ArrayList<String> getxValue() {
		return xValue;
	}

	public void setxValue(ArrayList<String> xValue) {
		this.xValue = xValue;
	}

	public ArrayList<String> getyValue() {
		return yValue;
	}

	public void setyValue(ArrayList<String> yValue) {
		this.yValue = yValue;
	}

	public ArrayList<String> getY_array() {
		return y_array;
	}

	public void setY_array(ArrayList<String> y_array) {
		this.y_array = y_array;
	}

	/**
	 * A static getter that simply exposes the constant serialVersionUID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns null when yValue is null; otherwise it returns a new list the same length as yValue.
	 * Worked example: ["1.5", "abc", null] gives [1.5, 0.0, 0.0]. For "abc", Double.parseDouble
	 * throws a NumberFormatException, and for null it throws a NullPointerException. Both are
	 * caught, their stack traces are printed, and 0 is kept for that entry.
	 */
	public ArrayList<Double> getyValueDou() {
		ArrayList<Double> outDatas = null;
		if (yValue != null) {
			outDatas = new ArrayList<Double>();
			for (String d : yValue) {
				// The entry is reset to 0 before each parse, so a failed entry never carries over
				// the previous entry's value.
				double tmpD = 0;
				try {
					tmpD = Double.parseDouble(d);
				} catch (Exception e) {
					e.printStackTrace();
				}

				outDatas.add(tmpD);

			}

		}

		return outDatas;

	}

	public DataDetails() {
	}

	/**
	 * y_array is a separate list from yValue, and getyValueDou reads only yValue.
	 */
	private ArrayList<String> y_array;

	@Override
	public void parse(String content) {

	}

	@Override
	public String toString() {
		// The printed text leaves out normal_max, normal_min and column_key, so those values never
		// appear in log output produced by toString.
		return "DataDetails [isSpecial=" + isSpecial + ", max=" + max
				+ ", min=" + min + ", name=" + name + ", unit=" + unit
				+ ", xValue=" + xValue + ", yValue=" + yValue + ", y_array="
				+ y_array + "]";
	}

}
