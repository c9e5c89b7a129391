/*
 * Stores six strings about one medicine entry, among them medicineName, medicineMethod,
 * medicineTime and type. medicineName has a getter but no setter, so no method here changes it;
 * the other five can be set freely.
 */
package com.nf.health.app.models;

public class MedicationmethodItem {
	/**
	 * medicineByDay and medicineByNum are strings, so any numeric use needs parsing first, and
	 * parsing fails on non-numeric or empty text.
	 */
	private String medicineByDay;
	private String medicineByNum;
	private String medicineMethod;
	private String medicineName;
	private String medicineTime;
	private String type;

	public String getMedicineByDay() {
		return medicineByDay;
	}

	public void setMedicineByDay(String medicineByDay) {
		this.medicineByDay = medicineByDay;
	}

	public String getMedicineByNum() {
		return medicineByNum;
	}

	public void setMedicineByNum(String medicineByNum) {
		this.medicineByNum = medicineByNum;
	}

	public String getMedicineMethod() {
		return medicineMethod;
	}

	public void setMedicineMethod(String medicineMethod) {
		this.medicineMethod = medicineMethod;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public String getMedicineTime() {
		return medicineTime;
	}

	public void setMedicineTime(String medicineTime) {
		this.medicineTime = medicineTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
