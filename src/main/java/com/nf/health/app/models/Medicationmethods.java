/*
 * Holds one medication plan as six int settings plus a type string and a unit string. Every int
 * field defaults to 0 until it is set. Nothing in this class checks ranges or the relations
 * between fields, such as totalDay against medicineNum, so whatever the caller stores is returned
 * unchanged.
 */
package com.nf.health.app.models;

public class Medicationmethods {

    private int medicineNum;
    private int totalDay;
    private int medicineByDay;
    private int medicineByNum;
    /**
     * medicineTime and medicineMethod are plain int codes. This class does not define what each
     * number stands for, so any mapping lives with the code that sets and reads them.
     */
    private int medicineTime;
    private int medicineMethod;
    private String type;
    private String unit;

    public int getMedicineNum() {
        return medicineNum;
    }

    public void setMedicineNum(int medicineNum) {
        this.medicineNum = medicineNum;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public int getMedicineByDay() {
        return medicineByDay;
    }

    public void setMedicineByDay(int medicineByDay) {
        this.medicineByDay = medicineByDay;
    }

    public int getMedicineByNum() {
        return medicineByNum;
    }

    public void setMedicineByNum(int medicineByNum) {
        this.medicineByNum = medicineByNum;
    }

    public int getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(int medicineTime) {
        this.medicineTime = medicineTime;
    }

    public int getMedicineMethod() {
        return medicineMethod;
    }

    public void setMedicineMethod(int medicineMethod) {
        this.medicineMethod = medicineMethod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
